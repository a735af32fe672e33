package com.ipt.epbett.entity;

import java.math.BigDecimal;

/**
 * Stand-in for the ERP framework's user entity.
 */
public class EpUser {

    private BigDecimal recKey;
    private String userId;
    private String name;
    private String timeStamp;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
