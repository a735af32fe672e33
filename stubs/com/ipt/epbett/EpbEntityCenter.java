package com.ipt.epbett;

import com.ipt.epbett.entity.EpLoc;
import com.ipt.epbett.entity.EpOrg;
import com.ipt.epbett.entity.EpUserLoc;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.Persistence;
import jakarta.persistence.PersistenceConfiguration;
import java.util.List;

/**
 * Stand-in for the ERP framework's entity center: runs the given JPQL through EclipseLink on an
 * H2 database. The system property userloc.jdbc.url names the database; by default it is the file
 * database userloc in the working directory.
 */
public class EpbEntityCenter {

    private static EntityManagerFactory factory;

    public static synchronized EntityManager createEntityManager() {
        if (factory == null) {
            factory = Persistence.createEntityManagerFactory(new PersistenceConfiguration("userloc")
                    .managedClass(EpOrg.class)
                    .managedClass(EpLoc.class)
                    .managedClass(EpUserLoc.class)
                    .property(PersistenceConfiguration.JDBC_URL, System.getProperty("userloc.jdbc.url", "jdbc:h2:./userloc"))
                    .property(PersistenceConfiguration.JDBC_DRIVER, "org.h2.Driver")
                    // every query reads the rows as the database holds them now
                    .property("eclipselink.cache.shared.default", "false")
                    .property("eclipselink.logging.level", "WARNING"));
        }
        return factory.createEntityManager();
    }

    public static <T> List<T> getResultList(String query, int maxResults) {
        EntityManager entityManager = createEntityManager();
        try {
            return entityManager.createQuery(query).setMaxResults(maxResults).getResultList();
        } finally {
            entityManager.close();
        }
    }

    /**
     * Returns the first matching entity, or null when no row matches; the two flags are taken and
     * not acted on.
     */
    public static Object getSingleResult(String query, boolean flag1, boolean flag2) {
        List<Object> results = getResultList(query, 1);
        return results.isEmpty() ? null : results.get(0);
    }
}
