/*
 * Builds a three-row JTree whose nodes wrap CheckTreeNode panels, draws it with CheckTreeRenderer
 * and sends clicks through CheckNodeSelectionListener. It then reads the check state straight from
 * the panels after each click.
 */
package com.bririren.userloc;

import static com.bririren.userloc.ui.UserLocDialogTest.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

/**
 * A tree that a program builds from CheckTreeNode panels, shown in a frame.
 */
class CheckTreeTest {

    /**
     * org also lists loc1 and loc2 in its own child list, filled in during setup, and that list is
     * what an organization click acts on.
     */
    private final CheckTreeNode org = new CheckTreeNode("Org");
    private final CheckTreeNode loc1 = new CheckTreeNode("Loc 1");
    private final CheckTreeNode loc2 = new CheckTreeNode("Loc 2");
    private JTree tree;

    @Test
    void clickOnCheckBoxFlipsRowAndOrganizationChecksItsLocations() throws Exception {
        JFrame frame = new JFrame();
        // Builds, shows and paints the tree on the event thread before any click is sent.
        SwingUtilities.invokeAndWait(() -> {
            org.getChildrenCheckTreeNode().add(loc1);
            org.getChildrenCheckTreeNode().add(loc2);
            // JTree shows and expands the root, giving rows 0 to 2 as Org, Loc 1 and Loc 2.
            DefaultMutableTreeNode root = new DefaultMutableTreeNode(org);
            root.add(new DefaultMutableTreeNode(loc1));
            root.add(new DefaultMutableTreeNode(loc2));
            tree = new JTree(root);
            tree.setCellRenderer(new CheckTreeRenderer());
            tree.addMouseListener(new CheckNodeSelectionListener(tree));
            frame.add(tree);
            frame.pack();
            frame.setVisible(true);
            tree.paintImmediately(tree.getBounds());
        });
        // x = 10 lands on the check box at the left of the row, so the first click on Loc 1 checks
        // it and the second clears it.
        click(tree, 1, 10, MouseEvent.BUTTON1);
        assertEquals("false true false", states());
        click(tree, 1, 10, MouseEvent.BUTTON1);
        assertEquals("false false false", states());
        // Clicking the organization checks it and every panel in its child list.
        click(tree, 0, 10, MouseEvent.BUTTON1);
        assertEquals("true true true", states());
        // At x = 60 the click falls on the text past the box, so nothing changes.
        click(tree, 2, 60, MouseEvent.BUTTON1);
        assertEquals("true true true", states());
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    private String states() {
        return org.isIsSelected() + " " + loc1.isIsSelected() + " " + loc2.isIsSelected();
    }
}
