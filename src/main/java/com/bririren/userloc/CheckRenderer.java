package com.bririren.userloc;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * Renderer for trees built from CheckNode: draws each node as a CheckTreeNode panel, its check box
 * first, then its text with the icon of its leaf type.
 */
public class CheckRenderer implements TreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        // Every node of the tree must be a CheckNode; any other value throws ClassCastException.
        CheckNode checkNode = (CheckNode) value;
        // A fresh panel is made for each row, and the selected and focus flags are ignored.
        CheckTreeNode checkTreeNode = new CheckTreeNode(String.valueOf(checkNode.getUserObject()), checkNode.isSelected());
        checkTreeNode.setTreeLeafType(checkNode.getTreeLeafType());
        return checkTreeNode;
    }
}
