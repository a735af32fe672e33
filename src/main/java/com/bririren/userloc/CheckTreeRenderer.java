/*
 * Paints each tree cell by returning the CheckTreeNode stored as the cell's user object, so that
 * node's panel is the component drawn. The node rendered last is kept, and bInCheckBox tests a
 * mouse event against that node's check box.
 */
package com.bririren.userloc;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class CheckTreeRenderer extends JPanel  implements TreeCellRenderer {

    private CheckTreeNode checkTreeNode;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        // value must be a DefaultMutableTreeNode whose user object is a CheckTreeNode; any other
        // type throws ClassCastException.
        checkTreeNode = (CheckTreeNode)((DefaultMutableTreeNode)value).getUserObject();
        return checkTreeNode;
    }
    
    
    public boolean bInCheckBox(MouseEvent e) {
        if (checkTreeNode.isInCheckBox(e.getX(), e.getY())) {
            return true;
        } else {
            return false;
        }
    }
}
