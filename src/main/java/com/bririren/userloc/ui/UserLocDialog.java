/*
 * Lets a signed-in user choose which locations another user may access and saves the changes
 * through a web service. The constructor reads the character set, site number and signed-in user
 * id from EpbSharedObjects, takes the edited user's id from epUser, and only then fills the
 * location tree for that user. Save walks every organization's location nodes and compares each
 * check state with whether the node has a rec key. It inserts or deletes a user-location row as
 * needed and stops at the first failure with a message. Once every change succeeds, it runs the
 * transfer channel and hides the dialog. Cancel only hides it. main launches the dialog alone with
 * fixed settings.
 */
package com.bririren.userloc.ui;

import com.bririren.ap.ReturnValueManager;
import com.bririren.userloc.CheckNode;
import com.ipt.epbett.entity.EpUser;
import com.ipt.epbfrw.EpbSharedObjects;
import com.ipt.epbmsg.EpbSimpleMessenger;
import com.ipt.epbtls.EpbApplicationUtility;
import com.ipt.epbwsc.EpbWebServiceConsumer;
import com.ipt.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class UserLocDialog extends JDialog {

    /**
     * The id of the user being edited, as opposed to userID, which holds the signed-in user.
     */
    private String pUserID;
    private String userID;
    private String userRecKey;
    private String timeStamp;
    private String charSet;
    private String siteNum;
    private EpUser epUser;

    /**
     * Builds only the components; the tree stays empty, and the id fields stay null for Save.
     */
    @Deprecated
    public UserLocDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * epUser and its rec key must be non-null, or toString throws. initComponents must come first
     * so locListTree exists when the tree is filled.
     */
    public UserLocDialog(EpUser epUser, Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.epUser = epUser;
        charSet = EpbSharedObjects.getCharset();
        siteNum = EpbSharedObjects.getSiteNum();
        userID = EpbSharedObjects.getUserId();
        pUserID = epUser.getUserId();
        userRecKey = epUser.getRecKey().toString();
        timeStamp = epUser.getTimeStamp();
        // Must follow the field assignments, since it reads pUserID and charSet.
        InitNodeListTree();
    }

    /**
     * Checks locations by pUserID, so the tree reflects the edited user and not the signed-in one.
     */
    public void InitNodeListTree() {
        locListTree.initNodeListTree(pUserID, charSet);
    }

    private void initComponents() {
        locListTree = new LocListTree();
        btnCancel = new JButton();
        btnSave = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        {
            // This GroupLayout gives the panel a 467 by 426 preferred size while it is empty;
            // initNodeListTree later swaps it for a BoxLayout.
            locListTree.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

            GroupLayout locListTreeLayout = new GroupLayout(locListTree);
            locListTree.setLayout(locListTreeLayout);
            locListTreeLayout.setHorizontalGroup(
                    locListTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 467, Short.MAX_VALUE)
            );
            locListTreeLayout.setVerticalGroup(
                    locListTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 426, Short.MAX_VALUE)
            );
        }

        //---- btnCancel ----
        btnCancel.setText("Cancel");
        // Fixed at 81 by 23 so both buttons match in size.
        btnCancel.setMaximumSize(new Dimension(81, 23));
        btnCancel.setMinimumSize(new Dimension(81, 23));
        btnCancel.setPreferredSize(new Dimension(81, 23));
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        //---- btnSave ----
        btnSave.setText("Save");
        btnSave.setMaximumSize(new Dimension(81, 23));
        btnSave.setMinimumSize(new Dimension(81, 23));
        btnSave.setPreferredSize(new Dimension(81, 23));
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        // The tree stretches across the width, with Save and then Cancel aligned to the right
        // below it; the flexible vertical gap takes any extra height, so the tree keeps its
        // preferred height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(locListTree, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(btnSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(locListTree, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // pack runs before the constructor fills the tree, so the packed size comes from the empty
        // placeholder layout on locListTree.
        pack();
    }

    /**
     * Hides without saving; check boxes toggled since the last Save are left unwritten.
     */
    private void btnCancelActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Compares each location's check state with its loaded state. A checked node with no rec key
     * is inserted, and an unchecked node with a rec key is deleted. Each saved node's rec key is
     * set or cleared to match, so a later Save sends only what is still unsaved.
     */
    private void btnSaveActionPerformed(ActionEvent evt) {

        // Only location nodes, the root's grandchildren, are compared; the root and organization
        // nodes are never sent.
        CheckNode root = locListTree.getRootCheckNode();

        Enumeration eOrg = root.children();
        EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
        // Each service call replaces this instance, so only the most recent result is checked.
        ReturnValueManager returnValueManager = new ReturnValueManager();
        while (eOrg.hasMoreElements()) {
            CheckNode orgNode = (CheckNode) eOrg.nextElement();
            Enumeration eLoc = orgNode.children();
            while (eLoc.hasMoreElements()) {
                CheckNode locNode = (CheckNode) eLoc.nextElement();
                // Four cases: no key and checked inserts; no key and unchecked does nothing; a key
                // and unchecked deletes; a key and checked does nothing.
                if (locNode.getRecKey() == null) {
                    if (locNode.isSelected()) {
                        // Sends both the signed-in user id and the edited user's id along with the
                        // location.
                        returnValueManager = consumer.consumeInsertUserLoc(charSet, siteNum, userID, pUserID, locNode.getLocID());
                        // Any message id other than OK ends the save. Rows already written stay
                        // written with updated keys; e.g. if the second of three changes fails,
                        // the first is kept and a retry sends only the second and third.
                        if (!returnValueManager.getMsgID().equals("OK")) {// insert error
                            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                            return;
                        }
                        // the service returns no rec key; any non-null key marks the row as saved
                        locNode.setRecKey("");
                    }
                } else {
                    if (!locNode.isSelected()) {
                        returnValueManager = consumer.consumeDeleteUserLoc(charSet, siteNum, userID, pUserID, locNode.getLocID());
                        if (!returnValueManager.getMsgID().equals("OK")) {// delete error
                            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                            return;
                        }
                        locNode.setRecKey(null);
                    }
                }
            }
        }
        // Reached only when every call returned OK, since each failure returns first; it runs
        // under the signed-in user's id.
        EpbApplicationUtility.runTransferServiceChannel2(userID);
        // Hides rather than disposes, so the same dialog can be shown again.
        setVisible(false);
    }

    /**
     * Setup failures are only printed, and the dialog still opens with whatever settings were
     * applied.
     */
    public static void main(String args[]) {

        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            EpbWebServiceConsumer.redirect("http://203.0.113.10:4474/EPB_AP_WS/EPB_APService?wsdl");
            EpbSharedObjects.setSiteNum("24");
            EpbSharedObjects.setOrgId("0002");
            EpbSharedObjects.setLocId("0002");
            EpbSharedObjects.setUserId("Admin");
            EpbSharedObjects.setCharset("eng");
            EpbSharedObjects.setHomeName("EPB");
            EpbSharedObjects.setTransferWsdl("http://203.0.113.10:4474/EPB_TRANS_EPB/EPB_TRANSService?wsdl");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                //Dummy Data.. Testing Purposes..
                EpUser epUser = new EpUser();
                epUser.setRecKey(new BigDecimal("28"));
                epUser.setUserId("Admin");
                epUser.setName("Admin");

                // Because the dialog is modal, setVisible(true) below blocks until Save or Cancel
                // hides it or the window closes.
                UserLocDialog dialog = new UserLocDialog(epUser, new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {
                        // Closing the window ends the whole JVM, not just the dialog.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
                // Save and Cancel only hide the modal dialog; releasing its frame lets the
                // launcher end.
                dialog.getOwner().dispose();
            }
        });
    }
    /**
     * Assigned in initComponents, which the constructors call before anything reads these fields.
     */
    private LocListTree locListTree;
    private JButton btnCancel;
    private JButton btnSave;
}
