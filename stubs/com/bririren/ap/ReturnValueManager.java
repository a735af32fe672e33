package com.bririren.ap;

/**
 * Stand-in for the ERP web service's result type: a message id ("OK" on success) and a message
 * saying why when it is not.
 */
public class ReturnValueManager {

    private String msgID;
    private String message;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
