package com.ipt.epbett.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;

/**
 * Stand-in for the ERP framework's organization entity.
 */
@Entity
public class EpOrg {

    @Id
    private String orgId;
    private String orgName;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }
}
