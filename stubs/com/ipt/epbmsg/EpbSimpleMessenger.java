package com.ipt.epbmsg;

import javax.swing.JOptionPane;

/**
 * Stand-in for the ERP framework's messenger: shows the text in a message dialog.
 */
public class EpbSimpleMessenger {

    public static void showSimpleMessage(String message) {
        JOptionPane.showMessageDialog(null, message);
    }
}
