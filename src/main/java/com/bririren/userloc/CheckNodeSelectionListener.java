/*
 * Toggles a row's check state when the left button clicks inside that row's check box. The click
 * is mapped to a row and path, and the CheckTreeNode held as the user object of the path's
 * DefaultMutableTreeNode is asked whether the point lies in its box. If it does, the state flips,
 * which also flips every child that node lists. The model is then told the node changed, and the
 * tree is laid out again so the new state is painted.
 */
package com.bririren.userloc;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Timer;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class CheckNodeSelectionListener extends MouseAdapter {

    JTree tree;
    int clickCount = 0;
    private Timer timer = new Timer(true);
    protected int intX = 0;
    protected int intY = 0;

    public CheckNodeSelectionListener(JTree tree) {
        this.tree = tree;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        clickCount++;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getButton() != MouseEvent.BUTTON1) return;
         intX = e.getX();
         intY = e.getY();
         int row = tree.getRowForLocation(intX, intY);
         TreePath path = tree.getPathForRow(row);
         if (path != null) {
         DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
         CheckTreeNode node = (CheckTreeNode) selectedNode.getUserObject();
         Rectangle rectPath = tree.getPathBounds(path);
         // Subtracting the row origin makes the point relative to the row; e.g. a click at (130,
         // 50) on a row whose bounds start at (120, 42) is tested as (10, 8).
         if (!node.isInCheckBox(intX - rectPath.x, intY - rectPath.y)) return;

         if (!node.isIsSelected()) {// select node
         node.setIsSelected(true);
         } else {// deselect node
         node.setIsSelected(false);
         }
         ((DefaultTreeModel) tree.getModel()).nodeChanged(selectedNode);
         // force a re-layout so the changed node is repainted
         this.refreshTree();
         }
    }

    private void refreshTree() {
        int iWidth = tree.getWidth();
        int iHeight = tree.getHeight();
        tree.setSize(iWidth + 1, iHeight + 1);
        tree.setSize(iWidth, iHeight);
        tree.validate();
        tree.repaint();
    }
}
