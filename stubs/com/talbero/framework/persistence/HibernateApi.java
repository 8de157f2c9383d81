// Stand-in for the maker's framework class (not served): com.talbero.framework.persistence.HibernateApi
package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueObject;
import com.talbero.host.HostTransaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.hibernate.FlushMode;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.classic.Session;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.Type;

/**
 * Hibernate access of the framework. The session factory is built from /hibernate.cfg.xml; the
 * connection comes from the system properties xpscache.db.url, xpscache.db.user and
 * xpscache.db.password (defaults: database xpscache of PostgreSQL on loopback). Each thread has a
 * stack of sessions, each with its own transaction; the top one is the current session. A session
 * audits the host's entities (those HiberCache names) that it saves, updates and deletes.
 */
public class HibernateApi {

    public static HibernateApi getInstance() {
        return INSTANCE;
    }

    public synchronized SessionFactory getSessionFactory() {
        if (_sessionFactory == null) {
            Configuration cfg = new Configuration().configure();
            cfg.setProperty(Environment.URL, System.getProperty("xpscache.db.url", "jdbc:postgresql://127.0.0.1:5432/xpscache"));
            cfg.setProperty(Environment.USER, System.getProperty("xpscache.db.user", "xpscache"));
            cfg.setProperty(Environment.PASS, System.getProperty("xpscache.db.password", "xpscache"));
            _sessionFactory = cfg.buildSessionFactory();
        }
        return _sessionFactory;
    }

    /**
     * Opens a session, begins its transaction and makes it the current session of this thread.
     */
    public Session openSession() {
        Session session = getSessionFactory().openSession();
        session.beginTransaction();
        SESSIONS.get().addFirst(session);
        AUDITS.get().addFirst(new ArrayList<AuditEvent>());
        return session;
    }

    /**
     * Ends the current session: commits (flushing it) or rolls back, then closes it and makes the
     * one opened before current again. A session that commits audit events hands them to the host's
     * transaction before the commit, which posts its message tasks after it; a failure there rolls
     * back and is thrown.
     */
    public void closeSession(boolean inCommit) {
        List<AuditEvent> events = AUDITS.get().getFirst();
        HostTransaction transaction = inCommit && !events.isEmpty() ? new HostTransaction() : null;
        boolean commit = transaction == null && inCommit;
        try {
            if (transaction != null) {
                transaction.createTasksBeforeCompletion(new ArrayList<AuditEvent>(events));
                commit = true;
            }
        } finally {
            AUDITS.get().removeFirst();
            Session session = SESSIONS.get().removeFirst();
            try {
                if (session.getTransaction().isActive()) {
                    if (commit) {
                        session.getTransaction().commit();
                    } else {
                        session.getTransaction().rollback();
                    }
                }
            } finally {
                session.close();
            }
        }
        if (transaction != null) {
            transaction.postTasksAfterCompletion();
        }
    }

    public boolean hasCurrentSession() {
        return !SESSIONS.get().isEmpty();
    }

    public Session getCurrentSession() {
        if (!hasCurrentSession()) {
            throw new IllegalStateException("No session: call inside a PersistenceTemplate");
        }
        return SESSIONS.get().getFirst();
    }

    public void setFlushMode(FlushMode inFlushMode) {
        getCurrentSession().setFlushMode(inFlushMode);
    }

    public Serializable save(Object inEntity) {
        Serializable key = getCurrentSession().save(inEntity);
        audit(1, inEntity, null);
        return key;
    }

    public void update(Object inEntity) {
        update(inEntity, null);
    }

    /** Updates the entity; its audit event carries the changed fields. */
    public void update(Object inEntity, FieldChanges inChanges) {
        getCurrentSession().update(inEntity);
        audit(2, inEntity, inChanges);
    }

    public void delete(Object inEntity) {
        getCurrentSession().delete(inEntity);
        audit(3, inEntity, null);
    }

    private void audit(int inTask, Object inEntity, FieldChanges inChanges) {
        if (inEntity instanceof Entity && HiberCache.entityName2EntityClass(((Entity) inEntity).getEntityName()) != null) {
            TransactionParms parms = TransactionParms.getBoundParms();
            String user = parms == null || parms.getUserContext() == null ? null : parms.getUserContext().getUserId();
            AUDITS.get().getFirst().add(new AuditEvent(new Date(), user, inTask, ((Entity) inEntity).getEntityName(), (Entity) inEntity, inChanges));
        }
    }

    public Object get(Class inClass, Serializable inPrimaryKey) {
        return getCurrentSession().get(inClass, inPrimaryKey);
    }

    public Object load(Class inClass, Serializable inPrimaryKey) {
        return getCurrentSession().load(inClass, inPrimaryKey);
    }

    public Object load(String inEntityName, Serializable inPrimaryKey) {
        return getCurrentSession().load(getMappedEntityName(inEntityName), inPrimaryKey);
    }

    public List findEntitiesByDomainQuery(DomainQuery inDq) {
        return createQuery(inDq, "select e").list();
    }

    public Object getUniqueEntityByDomainQuery(DomainQuery inDq) {
        return createQuery(inDq, "select e").uniqueResult();
    }

    public Serializable[] findPrimaryKeysByDomainQuery(DomainQuery inDq) {
        List keys = createQuery(inDq, "select e.id").list();
        return (Serializable[]) keys.toArray(new Serializable[keys.size()]);
    }

    public boolean existsByDomainQuery(DomainQuery inDq) {
        return !createQuery(inDq, "select e.id").setMaxResults(1).list().isEmpty();
    }

    /**
     * Rows of the query's fields, one value object per row.
     */
    public QueryResult findValuesByDomainQuery(DomainQuery inDq) {
        List<MetafieldId> fields = inDq.getDqFields();
        StringBuilder select = new StringBuilder("select ");
        for (int i = 0; i < fields.size(); i++) {
            select.append(i == 0 ? "" : ", ").append(getPath(fields.get(i)));
        }
        List<ValueObject> rows = new ArrayList<ValueObject>();
        for (Object row : createQuery(inDq, select.toString()).list()) {
            Object[] values = fields.size() == 1 ? new Object[]{row} : (Object[]) row;
            ValueObject vao = new ValueObject(inDq.getEntityName());
            for (int i = 0; i < fields.size(); i++) {
                vao.setFieldValue(fields.get(i), values[i]);
            }
            rows.add(vao);
        }
        return new QueryResultImpl(rows);
    }

    /**
     * The mapped entity name for a name, a short (imported) name or a name registered in HiberCache.
     */
    public String getMappedEntityName(String inEntityName) {
        SessionFactoryImplementor sf = (SessionFactoryImplementor) getSessionFactory();
        if (sf.getClassMetadata(inEntityName) != null) {
            return inEntityName;
        }
        Class registered = HiberCache.entityName2EntityClass(inEntityName);
        return registered != null ? registered.getName() : sf.getImportedClassName(inEntityName);
    }

    private Query createQuery(DomainQuery inDq, String inSelect) {
        String entityName = getMappedEntityName(inDq.getEntityName());
        ClassMetadata meta = getSessionFactory().getClassMetadata(entityName);
        StringBuilder hql = new StringBuilder(inSelect).append(" from ").append(entityName).append(" as e");
        List<PredicateIntf> predicates = inDq.getDqPredicates();
        for (int i = 0; i < predicates.size(); i++) {
            PredicateIntf p = predicates.get(i);
            hql.append(i == 0 ? " where " : " and ").append(getPath(p.getFieldId()));
            if (p.getValue() == null) {
                hql.append(" is null");
            } else if ("in".equals(p.getOperator())) {
                hql.append(" in (:p").append(i).append(')');
            } else {
                hql.append(' ').append(p.getOperator()).append(" :p").append(i);
            }
        }
        Query query = getCurrentSession().createQuery(hql.toString());
        for (int i = 0; i < predicates.size(); i++) {
            PredicateIntf p = predicates.get(i);
            if (p.getValue() == null) {
                continue;
            }
            String path = getPath(p.getFieldId());
            Type type = "e.id".equals(path) ? meta.getIdentifierType() : meta.getPropertyType(path.substring(2));
            if (p.getValue() instanceof Object[]) {
                query.setParameterList("p" + i, (Object[]) p.getValue(), type);
            } else if (p.getValue() instanceof Collection) {
                query.setParameterList("p" + i, (Collection) p.getValue(), type);
            } else {
                query.setParameter("p" + i, p.getValue(), type);
            }
        }
        return query;
    }

    private static String getPath(MetafieldId inFieldId) {
        return MetafieldId.PRIMARY_KEY.equals(inFieldId) ? "e.id" : "e." + inFieldId.getFieldId();
    }

    private static final HibernateApi INSTANCE = new HibernateApi();
    private static final ThreadLocal<LinkedList<Session>> SESSIONS = new ThreadLocal<LinkedList<Session>>() {
        @Override
        protected LinkedList<Session> initialValue() {
            return new LinkedList<Session>();
        }
    };
    private static final ThreadLocal<LinkedList<List<AuditEvent>>> AUDITS = new ThreadLocal<LinkedList<List<AuditEvent>>>() {
        @Override
        protected LinkedList<List<AuditEvent>> initialValue() {
            return new LinkedList<List<AuditEvent>>();
        }
    };
    private SessionFactory _sessionFactory;
}
