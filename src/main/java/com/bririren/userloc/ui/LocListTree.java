/*
 * Builds a two-level check tree of organizations and their locations for one user and shows it in
 * a scroll pane. initNodeListTree loads every organization that has a location, then, through
 * addChildLoc, each of its locations. A location starts checked when a user-location record with a
 * rec key exists for that user, and that key is stored on the node so a later save can tell
 * existing rows from new ones. The tree is drawn with CheckRenderer, toggled by
 * NodeSelectionListener, fully expanded and shown with its root hidden. getTree returns null until
 * initNodeListTree has run.
 */
package com.bririren.userloc.ui;

import com.bririren.userloc.CheckNode;
import com.bririren.userloc.CheckRenderer;
import com.bririren.userloc.CheckTreeNode;
import com.bririren.userloc.NodeSelectionListener;
import com.ipt.epbett.EpbEntityCenter;
import com.ipt.epbett.entity.EpLoc;
import com.ipt.epbett.entity.EpOrg;
import com.ipt.epbett.entity.EpUserLoc;

import java.util.Enumeration;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class LocListTree extends JPanel {

    private JTree tree;
    private String userID;
    /**
     * The root's own label is never shown, because the tree hides its root row.
     */
    private CheckNode rootCheckNode= new CheckNode("Organization", true, false);
    private String charSet;

    public LocListTree() {
        initComponents();
    }

    public CheckNode getRootCheckNode() {
        return rootCheckNode;
    }

    public JTree getTree() {
        return tree;
    }

    public void setTree(JTree tree) {
        this.tree = tree;
    }

    /**
     * userID picks which locations start checked; it is the user being edited, not necessarily the
     * signed-in one.
     */
    public void initNodeListTree(String userID, String charSet) {
        this.userID = userID;
        this.charSet = charSet;
        // Replaces the GroupLayout set in initComponents and any layout a container set on this
        // panel before the call.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        rootCheckNode.setTreeLeafType(CheckTreeNode.ORG_LEAF);
        //添加Organization
        List<EpOrg> epOrgs = EpbEntityCenter.getResultList("SELECT e FROM EpOrg e WHERE e.orgId in (select d.orgId from EpLoc d) order by e.orgName", 1000);
        // The query keeps only organizations that appear in the location table and sorts them by
        // name, so rows appear alphabetically.
        for (int i = 0; i < epOrgs.size(); i++) {
            EpOrg epOrg = epOrgs.get(i);
            String orgName = epOrg.getOrgName();
            CheckNode parentCheckNode = new CheckNode(orgName,true,false);
            parentCheckNode.setOrgID(epOrg.getOrgId());
            parentCheckNode.setSelectionMode(CheckTreeNode.DIG_IN_SELECTION);
            parentCheckNode.setTreeLeafType(CheckTreeNode.ORG_LEAF);
            addChildLoc(epOrg.getOrgId(), parentCheckNode);
            rootCheckNode.add(parentCheckNode);
        }
        // The JTree is created only after every node has been added, so it starts from the
        // complete structure.
        tree = new JTree(rootCheckNode);
        CheckRenderer checkRenderer = new CheckRenderer();
        tree.setCellRenderer(checkRenderer);
        tree.addMouseListener(new NodeSelectionListener(tree));
        expandAll(tree, new TreePath(rootCheckNode), true);
        add(new JScrollPane(tree));
        tree.putClientProperty("JTree.lineStyle", "Angled");
        // A row height of 21 matches the width of the click strip that NodeSelectionListener
        // tests.
        tree.setRowHeight(21);
        // With the root hidden, the organizations appear as the top-level rows.
        tree.setRootVisible(false);
    }

    /**
     * Adds one child per location of orgID, sorted by location name; each location needs its own
     * lookup for the user's record.
     */
    private void addChildLoc(String orgID, CheckNode parentCheckNode) {
        List<EpLoc> epLocs = EpbEntityCenter.getResultList("SELECT e FROM EpLoc e WHERE e.orgId='" + escapeLiteral(orgID) + "' order by e.locName", 1000);
        for (int i = 0; i < epLocs.size(); i++) {
            EpLoc epLoc = epLocs.get(i);
            String locName = epLoc.getName();
            CheckNode childCheckNode = new CheckNode(locName, false,false);
            childCheckNode.setTreeLeafType(CheckTreeNode.LOC_LEAF);
            childCheckNode.setLocID(epLoc.getLocId());
            EpUserLoc epUserLoc = (EpUserLoc) EpbEntityCenter.getSingleResult("SELECT e FROM EpUserLoc e WHERE e.locId='" + escapeLiteral(epLoc.getLocId()) + "' " + "AND e.userId='" + escapeLiteral(userID) + "'", false, false);
            if (epUserLoc != null && epUserLoc.getRecKey() != null) {
                // A non-null rec key marks the location as already stored; UserLocDialog's save
                // reads it to choose between insert and delete.
                childCheckNode.setSelected(true);
                childCheckNode.setRecKey(epUserLoc.getRecKey().toString());
            } else {
                childCheckNode.setSelected(false);
            }
            parentCheckNode.add(childCheckNode);
        }

    }

    // doubles single quotes so a value cannot break out of a quoted query literal
    private static String escapeLiteral(String value) {
        // A null value stays null, and concatenation then writes the word null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Walks the subtree depth-first, extending the path by one child at each step, and expands or
     * collapses each path only after its children; expandPath has no effect on a leaf.
     */
    private void expandAll(JTree tree, TreePath parent, boolean expand) {
        // Traverse children
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        if (node.getChildCount() >= 0) {
            for (Enumeration e = node.children(); e.hasMoreElements();) {
                TreeNode n = (TreeNode) e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                expandAll(tree, path, expand);
            }
        }

        // Expansion or collapse must be done bottom-up
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }

    /**
     * These gaps only give an empty panel a 430 by 420 preferred size; initNodeListTree later
     * replaces this layout.
     */
    private void initComponents() {
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 430, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 420, Short.MAX_VALUE)
        );
    }
}
