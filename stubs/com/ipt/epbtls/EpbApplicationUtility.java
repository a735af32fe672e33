package com.ipt.epbtls;

/**
 * Plain stand-in for the ERP transfer service, a server that copies data to the other sites: it
 * only reports that a transfer was asked for.
 */
public class EpbApplicationUtility {

    public static void runTransferServiceChannel2(String userId) {
        System.out.println("Transfer service asked for by " + userId);
    }
}
