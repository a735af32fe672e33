/*
 * Toggles a row's check state when the left button clicks within a 21-pixel strip at the row's
 * left edge. The tree's nodes are CheckNode objects themselves, so the path's last component is
 * cast and flipped directly. The model is then told the node changed, and the tree is laid out
 * again so the new state is painted.
 */
package com.bririren.userloc;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Timer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class NodeSelectionListener extends MouseAdapter {

    JTree tree;
    int clickCount = 0;
    private Timer timer = new Timer(true);
    protected int intX = 0;
    protected int intY = 0;

    public NodeSelectionListener(JTree tree) {
        this.tree = tree;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        clickCount++;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getButton() != MouseEvent.BUTTON1) {
            return;
        }
        intX = e.getX();
        intY = e.getY();

        // A click below the last row gives row -1, for which getPathForRow returns null, so the
        // null check below skips it.
        int row = tree.getRowForLocation(intX, intY);
        TreePath path = tree.getPathForRow(row);
        if (path != null) {
            // only react to clicks inside the check box area at the start of the row
            Rectangle rectPath = tree.getPathBounds(path);
            // Only the width changes; e.g. bounds (40, 63, 200, 21) become (40, 63, 21, 21), so a
            // click at x = 70 is ignored. The 21 matches the row height LocListTree sets.
            rectPath.setSize(21, (int) rectPath.getHeight());
            if (!rectPath.contains(intX, intY)) {
                return;
            }

            CheckNode node = (CheckNode) path.getLastPathComponent();

            if (!node.isSelected()) {// select node
                node.setSelected(true);
            } else {// deselect node
                node.setSelected(false);
            }

            ((DefaultTreeModel) tree.getModel()).nodeChanged(node);
            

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
