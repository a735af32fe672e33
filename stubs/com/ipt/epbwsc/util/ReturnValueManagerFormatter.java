package com.ipt.epbwsc.util;

import com.bririren.ap.ReturnValueManager;

/**
 * Stand-in for the ERP framework's formatter of web service results.
 */
public class ReturnValueManagerFormatter {

    public static String getFormattedReturnValueManagerInformation(ReturnValueManager returnValueManager) {
        return returnValueManager.getMsgID() + ": " + returnValueManager.getMessage();
    }
}
