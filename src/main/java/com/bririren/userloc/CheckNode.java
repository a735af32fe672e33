/*
 * Extends DefaultMutableTreeNode with a check flag plus a leaf type and three id strings that
 * callers set and read back. setSelected writes the flag and, only when selectionMode is dig-in,
 * calls setSelected on each direct child, so the change spreads further down only through children
 * in that mode as well.
 */
package com.bririren.userloc;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node for LocListTree: a check state, a leaf type (CheckTreeNode.ORG_LEAF or LOC_LEAF) and
 * the org/location ids it stands for.
 */
public class CheckNode extends DefaultMutableTreeNode {

    /**
     * Starts in single selection, so setSelected changes this node alone until setSelectionMode
     * switches the mode.
     */
    protected int selectionMode = CheckTreeNode.SINGLE_SELECTION;
    private boolean isSelected;
    protected int treeLeafType;

    private String recKey;
    private String locID;
    private String orgID;

    public CheckNode(Object userObject, boolean allowsChildren, boolean isSelected) {
        super(userObject, allowsChildren);
        this.isSelected = isSelected;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * In CheckTreeNode.DIG_IN_SELECTION mode the state is passed down to every child.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        if (selectionMode == CheckTreeNode.DIG_IN_SELECTION) {
            // Each child applies its own selectionMode, so grandchildren follow only if their
            // parent is also in dig-in mode. A child that is not a CheckNode makes the cast throw
            // ClassCastException.
            for (Enumeration e = children(); e.hasMoreElements();) {
                ((CheckNode) e.nextElement()).setSelected(isSelected);
            }
        }
    }

    public int getTreeLeafType() {
        return treeLeafType;
    }

    public void setTreeLeafType(int treeLeafType) {
        this.treeLeafType = treeLeafType;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public String getLocID() {
        return locID;
    }

    public void setLocID(String locID) {
        this.locID = locID;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String recKey) {
        this.recKey = recKey;
    }
}
