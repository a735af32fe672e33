/*
 * Acts both as the data of one organization or location row and as the panel drawn for it: a check
 * box followed by an icon label. The check state lives in isSelected and is mirrored into the box.
 * setIsSelected pushes the same state down through childrenCheckTreeNode recursively, so checking
 * a parent checks its whole subtree. Ticking the box directly takes the same path through the
 * box's action listener. The leaf type only picks which icon the label shows, and the record,
 * location and organization ids are plain values carried for the caller.
 */
package com.bririren.userloc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class CheckTreeNode extends JPanel{
    public final static int SINGLE_SELECTION = 0;
    
    public final static int DIG_IN_SELECTION = 4;
    protected int selectionMode;
    private boolean isSelected;
    
    protected boolean expanded;

    public final static int ORG_LEAF = 0;
    public final static int LOC_LEAF = 1;

    protected int treeLeafType;

    private String recKey;
    private String locID;
    private String orgID;
    /**
     * Only these nodes receive a cascaded state; the list starts empty, and the setter stores the
     * caller's list itself rather than a copy.
     */
    private ArrayList<CheckTreeNode> childrenCheckTreeNode = new ArrayList<CheckTreeNode>();

    public ArrayList<CheckTreeNode> getChildrenCheckTreeNode() {
        return childrenCheckTreeNode;
    }

    public void setChildrenCheckTreeNode(ArrayList<CheckTreeNode> childrenCheckTreeNode) {
        this.childrenCheckTreeNode = childrenCheckTreeNode;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public String getOrgID() {
        return orgID;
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

    public int getTreeLeafType() {
        return treeLeafType;
    }

    /**
     * Any value other than ORG_LEAF or LOC_LEAF is stored but leaves the icon unchanged.
     */
    public void setTreeLeafType(int treeLeafType) {
        this.treeLeafType = treeLeafType;
        if (treeLeafType == ORG_LEAF) {
            treeLabel.setIcon(new ImageIcon(getClass().getResource("/res/orgnization.png")));
        }
        if (treeLeafType == LOC_LEAF) {
            treeLabel.setIcon(new ImageIcon(getClass().getResource("/res/location.png")));
        }
    }

    public boolean isIsSelected() {
        return isSelected;
    }


    /**
     * Recursion stops at nodes whose child list is empty; a list that leads back to an ancestor
     * would recurse without end.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        treeCheckBox.setSelected(isSelected);
        for(int i=0;i<childrenCheckTreeNode.size();i++){
            childrenCheckTreeNode.get(i).setIsSelected(isSelected);
        }
    }

    /**
     * The point goes straight to the check box's contains, so it must be given in the check box's
     * own coordinate space.
     */
    public boolean isInCheckBox(int x, int y) {
        if (treeCheckBox.contains(x, y)) {
            return true;
        } else {
            return false;
        }
    }

    public CheckTreeNode(){
        initComponents();
    }
    /**
     * Sets the box and the field directly, so the children are not touched here, unlike
     * setIsSelected.
     */
    public CheckTreeNode(String leafText, boolean isSelected) {
        initComponents();
        treeLabel.setText(leafText);
        treeCheckBox.setSelected(isSelected);
        this.isSelected=isSelected;
    }

    public CheckTreeNode(String leafText) {
        initComponents();
        treeLabel.setText(leafText);
    }

    /**
     * The label follows the box after an unrelated-style gap and stretches to fill the row, with a
     * preferred width of 268 and a height of 21.
     */
    private void initComponents() {
        treeCheckBox = new JCheckBox();
        treeLabel = new JLabel();

        treeCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                treeCheckBoxActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(treeCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(treeLabel, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE))
            );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(treeCheckBox)
                    .addComponent(treeLabel, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
            );
    }
    /**
     * Runs when the box itself is toggled; copying its new state and calling setIsSelected carries
     * that state to every child.
     */
    private void treeCheckBoxActionPerformed(ActionEvent evt) {
        isSelected = treeCheckBox.isSelected();
        setIsSelected(isSelected);
    }

    private JCheckBox treeCheckBox;
    private JLabel treeLabel;
}
