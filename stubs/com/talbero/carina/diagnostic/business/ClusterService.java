// Stand-in for the maker's framework class (not served): com.talbero.carina.diagnostic.business.ClusterService
package com.talbero.carina.diagnostic.business;

import com.talbero.framework.SystemField;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.EntityMode;
import org.hibernate.metadata.ClassMetadata;

/**
 * One node of the cluster, a row of cluster_services (ClusterService.hbm.xml). Its fields are named
 * by the SystemField.CLUSTER_SERVICE_* field ids; call inside a transaction.
 */
public class ClusterService implements Entity, Serializable {

    /**
     * The node of that scope and key (the key is taken from the changes), created when missing;
     * the changes are applied to it.
     */
    public static ClusterService findOrCreateClusterService(Long inScopeLevel, String inScopeGkey, FieldChanges inChanges) {
        String key = (String) inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_KEY).getNewValue();
        ClusterService service = findClusterService(inScopeLevel, inScopeGkey, key);
        if (service == null) {
            service = new ClusterService();
            service.clusterServiceScopeLevel = inScopeLevel;
            service.clusterServiceScopeGkey = inScopeGkey;
            service.applyFieldChanges(inChanges);
            HibernateApi.getInstance().save(service);
        } else {
            service.applyFieldChanges(inChanges);
        }
        return service;
    }

    public static ClusterService findClusterService(Long inScopeLevel, String inScopeGkey, String inKey) {
        DomainQuery dq = QueryUtils.createDomainQuery("ClusterService")
                .addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_SCOPE_LEVEL, inScopeLevel))
                .addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_SCOPE_GKEY, inScopeGkey))
                .addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_KEY, inKey));
        return (ClusterService) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public void applyFieldChanges(FieldChanges inChanges) {
        ClassMetadata meta = getMetadata();
        for (FieldChange change : inChanges.getFieldChanges()) {
            meta.setPropertyValue(this, change.getFieldId().getFieldId(), change.getNewValue(), EntityMode.POJO);
        }
    }

    /**
     * All fields, by their field ids.
     */
    public ValueObject getValueObject() {
        ClassMetadata meta = getMetadata();
        ValueObject vao = new ValueObject(getEntityName());
        String[] names = meta.getPropertyNames();
        Object[] values = meta.getPropertyValues(this, EntityMode.POJO);
        for (int i = 0; i < names.length; i++) {
            vao.setFieldValue(MetafieldIdFactory.valueOf(names[i]), values[i]);
        }
        return vao;
    }

    public Serializable getPrimaryKey() {
        return clusterServiceGkey;
    }

    public String getHumanReadableKey() {
        return clusterServiceKey;
    }

    public String getEntityName() {
        return "ClusterService";
    }

    private static ClassMetadata getMetadata() {
        return HibernateApi.getInstance().getSessionFactory().getClassMetadata(ClusterService.class);
    }

    private Long clusterServiceGkey;
    private Long clusterServiceScopeLevel;
    private String clusterServiceScopeGkey;
    private String clusterServiceKey;
    private String clusterServiceName;
    private String clusterServiceType;
    private String clusterServiceIPAddress;
    private Integer clusterServicePort;
    private String clusterServiceVersion;
    private String clusterServiceInfo;
    private String clusterServiceStatus;
    private String clusterServiceUserName;
    private Long clusterServiceMemoryMax;
    private Long clusterServiceMemoryUsed;
    private Date clusterServiceStartupTime;
    private Date clusterServiceActivityTime;
    private Date clusterServiceHeartBeatTime;
    private Date clusterServiceShutdownTime;
}
