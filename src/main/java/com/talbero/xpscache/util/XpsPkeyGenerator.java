package com.talbero.xpscache.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpscachePropertyKeys;

import java.io.Serializable;
import java.util.Random;

/**
 * A utility class for generating domain pkeys with special handling for XPS-related entities relative to
 * the treatment of surrogate pkeys.  The method signatures are a bit daunting, but they offer plenty of
 * flexibility if needed.
 *
 */
public class XpsPkeyGenerator
{
    // Static utility class; not meant to be instantiated.
    private XpsPkeyGenerator() {}

    /**
     * See documentation on generate(int, int, int, String, MetafieldId, MetafieldId, Serializable).
     *
     * @param inEntityName    Name of the type of entity to be created
     * @param inPkeyMetafield The pkey metafield in the entity
     * @param inScopeMetafield Field that defines the scope within which a new pkey is needed
     * @param inScopeKey       Value uniquely identifying the scope instance within which a new pkey is needed
     * @return  The new pkey
     * @throws BizFailure   Indicating that the entity has no manager ID or that an unique pkey cannot be found
     *                      for the domain entity
     *
     */
    public static Long generate(String inEntityName, MetafieldId inPkeyMetafield, MetafieldId inScopeMetafield, Serializable inScopeKey)
            throws BizFailure
    {
        // Find the entity class from the entity name
        Class entityClass = HiberCache.entityName2EntityClass(inEntityName);

        // Find the manager ID from the entity class
        int theManagerID = XpsDbManagerId.getTableId(entityClass);
        // A negative ID means the entity class has no managed table, so no key is tried at all.
        if (theManagerID < 0) {
            // Only entities that resolve to a managed table ID can be handled here.
            throw BizFailure.create(XpscachePropertyKeys.FAILED_GEN_UNIQUE_PKEY_ATTEMPT,
                                    null, inEntityName, inScopeMetafield.getFieldId(), inScopeKey);
        }

        return generate(theManagerID, inEntityName, inPkeyMetafield, inScopeMetafield, inScopeKey);
    }

    /**
     * See documentation on generate(int, int, int, String, MetafieldId, MetafieldId, Serializable).
     *
     * @param inManagerID     The managerId of the entity which is to be created
     * @param inEntityName    Name of the type of entity to be created
     * @param inPkeyMetafield The pkey metafield in the entity
     * @param inScopeMetafield Field that defines the scope within which a new pkey is needed
     * @param inScopeKey       Value uniquely identifying the scope instance within which a new pkey is needed
     * @return  The new pkey
     * @throws BizFailure   Indicating that an unique pkey cannot be found for the domain entity
     *
     */
    public static Long generate(int inManagerID, String inEntityName, MetafieldId inPkeyMetafield, MetafieldId inScopeMetafield, Serializable inScopeKey)
            throws BizFailure
    {
        // The base is drawn from the whole non-negative int range.
        return generate(0, Integer.MAX_VALUE, inManagerID, inEntityName, inPkeyMetafield, inScopeMetafield, inScopeKey);
    }

    /**
     * Randomly generates a pkey for an XPS object relative to the inputted scope metafield and its associated value.
     *
     * A random base value in the range [<tt>inMinBaseValue</tt>, <tt>inMaxBaseValue</tt>) is made negative
     * (<tt>0</tt> becomes <tt>-1</tt>), and its lowest byte is then replaced by the lowest byte of the manager ID.
     * Keys containing a zero byte are rejected.
     *
     * @param inMinBaseValue Minimum base value (inclusive)
     * @param inMaxBaseValue Maximum base value (exclusive)
     * @param inManagerID    Manager ID associated to the entity name inputted
     * @param inEntityName   Named domain entity
     * @param inPkeyMetafield Field that needs a value
     * @param inScopeMetafield Field that defines the scope within which a new pkey is needed
     * @param inScopeKey Value uniquely identifying the scope instance within which a new pkey is needed
     * @return The generated pkey, or throw {@link BizFailure} if one could not be generated
     * @throws BizFailure if one could not be generated
     */
    public static Long generate(int inMinBaseValue,
                                int inMaxBaseValue,
                                int inManagerID,
                                String inEntityName,
                                MetafieldId inPkeyMetafield,
                                MetafieldId inScopeMetafield,
                                Serializable inScopeKey)
            throws BizFailure
    {
        // Max numberOfTries to keep attempting to generate a unique pkey
        int numberOfTries = 10000;
        Long result = null;

        Random generator = new Random();

        // Each attempt that passes the byte check costs one existence query, up to 10000 queries
        // in total.
        for (int attempts = 1; attempts <= numberOfTries; attempts++) {
            // Keep within the min and max base values
            int theKey = generator.nextInt(inMaxBaseValue - inMinBaseValue) + inMinBaseValue;

            // Make sure we have a negative base key
            if (theKey > 0) {
                // Every key ends up negative, so the sign bit keeps the top byte nonzero.
                theKey = -theKey;
            } else if (theKey == 0) {
                theKey = -1;
            }

            // Replace the lowest 8 bits of the key with the manager ID
            int mgrIdMasked = inManagerID & 0xFF;
            // Example: base 300 gives -300 (0xFFFFFED4). With manager ID 5 this becomes
            // 0xFFFFFE05, which is -507. A manager ID whose low byte is zero makes every candidate
            // fail the check below, so generation ends in a BizFailure.
            theKey = (theKey & 0xFFFFFF00) | mgrIdMasked;

            // None of the four bytes of the pkey may be zero; otherwise try again.
            boolean noNullChar = (theKey & 0x000000FF) != 0 &&
                                 (theKey & 0x0000FF00) != 0 &&
                                 (theKey & 0x00FF0000) != 0 &&
                                 (theKey & 0xFF000000) != 0;

            // Make sure the key wasn't a zero and that we don't have any null bytes
            if (theKey == 0 || !noNullChar) {
                // Rejected candidates still count against the attempt limit.
                continue;
            }

            // Uniqueness is checked only within the given scope, so the same pkey may already
            // exist under another scope key.
            DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
            dq.addDqPredicate(PredicateFactory.eq(inPkeyMetafield, theKey));
            dq.addDqPredicate(PredicateFactory.eq(inScopeMetafield, inScopeKey));
            boolean keyIsAvailable = !HibernateApi.getInstance().existsByDomainQuery(dq);
            if (keyIsAvailable) {
                result = new Long(theKey);
                break;
            }
        }

        // The result is still null only if every attempt was rejected or already taken.
        if (result == null) {
            throw BizFailure.create(XpscachePropertyKeys.FAILURE_GENERATE_UNIQUE_PKEY,
                                    null, inEntityName, inScopeMetafield.getFieldId(), inScopeKey);
        }
        return result;
    }
}
