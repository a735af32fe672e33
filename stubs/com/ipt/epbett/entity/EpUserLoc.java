package com.ipt.epbett.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import java.math.BigDecimal;

/**
 * Stand-in for the ERP framework's entity that gives one user one location.
 */
@Entity
public class EpUserLoc {

    @Id
    private BigDecimal recKey;
    private String userId;
    private String locId;

    public EpUserLoc() {
    }

    public EpUserLoc(BigDecimal recKey, String userId, String locId) {
        this.recKey = recKey;
        this.userId = userId;
        this.locId = locId;
    }

    public BigDecimal getRecKey() {
        return recKey;
    }
}
