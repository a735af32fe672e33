package com.ipt.epbwsc;

import com.bririren.ap.ReturnValueManager;
import com.ipt.epbett.EpbEntityCenter;
import com.ipt.epbett.entity.EpUserLoc;

import jakarta.persistence.EntityManager;
import java.math.BigDecimal;

/**
 * Stand-in for the ERP web service client: does the service's work on the database of
 * EpbEntityCenter itself. It records the address that redirect names and never contacts it.
 */
public class EpbWebServiceConsumer {

    private static String wsdl;

    public static void redirect(String wsdl) {
        EpbWebServiceConsumer.wsdl = wsdl;
    }

    /**
     * Gives user pUserID location locID, with a new rec key, on behalf of userID.
     */
    public ReturnValueManager consumeInsertUserLoc(String charSet, String siteNum, String userID, String pUserID, String locID) {
        EntityManager entityManager = EpbEntityCenter.createEntityManager();
        try {
            long held = entityManager.createQuery("SELECT COUNT(e) FROM EpUserLoc e WHERE e.userId = :userId AND e.locId = :locId", Long.class)
                    .setParameter("userId", pUserID)
                    .setParameter("locId", locID)
                    .getSingleResult();
            if (held > 0) {
                return result("ERR", "User " + pUserID + " already holds location " + locID);
            }
            BigDecimal lastRecKey = entityManager.createQuery("SELECT MAX(e.recKey) FROM EpUserLoc e", BigDecimal.class).getSingleResult();
            BigDecimal recKey = lastRecKey == null ? BigDecimal.ONE : lastRecKey.add(BigDecimal.ONE);
            entityManager.getTransaction().begin();
            entityManager.persist(new EpUserLoc(recKey, pUserID, locID));
            entityManager.getTransaction().commit();
            return result("OK", "");
        } finally {
            entityManager.close();
        }
    }

    /**
     * Takes location locID from user pUserID, on behalf of userID.
     */
    public ReturnValueManager consumeDeleteUserLoc(String charSet, String siteNum, String userID, String pUserID, String locID) {
        EntityManager entityManager = EpbEntityCenter.createEntityManager();
        try {
            entityManager.getTransaction().begin();
            int deleted = entityManager.createQuery("DELETE FROM EpUserLoc e WHERE e.userId = :userId AND e.locId = :locId")
                    .setParameter("userId", pUserID)
                    .setParameter("locId", locID)
                    .executeUpdate();
            entityManager.getTransaction().commit();
            if (deleted == 0) {
                return result("ERR", "User " + pUserID + " holds no location " + locID);
            }
            return result("OK", "");
        } finally {
            entityManager.close();
        }
    }

    private static ReturnValueManager result(String msgID, String message) {
        ReturnValueManager returnValueManager = new ReturnValueManager();
        returnValueManager.setMsgID(msgID);
        returnValueManager.setMessage(message);
        return returnValueManager;
    }
}
