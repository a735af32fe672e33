package com.ipt.epbett.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;

/**
 * Stand-in for the ERP framework's stock location entity.
 */
@Entity
public class EpLoc {

    @Id
    private String locId;
    private String orgId;
    private String locName;

    public String getLocId() {
        return locId;
    }

    public String getName() {
        return locName;
    }
}
