/*
 * Gives the purge framework one named query that deletes cached-object records whose action is
 * DELETE and whose changed time is older than a cutoff. The cutoff comes from the current time and
 * a configured number of days to retain, and that same setting is passed along with the query.
 */
package com.talbero.xpscache.business;

import com.talbero.framework.business.model.AbstractPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.xpscache.XpscacheConfig;
import com.talbero.xpscache.XpscacheField;
import com.talbero.xpscache.XpscachePropertyKeys;
import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class XpsCachePurgeManager extends AbstractPurgeManager {

	public static final String XPS_PURGE_CACHED_OBJECT = "XpsPurgeCachedObject";

	public Map<String, PurgeQuery> getPurgeQueries(UserContext inUc, long inNowInMilliSeconds) {
		// A LinkedHashMap keeps the queries in the order they are put in.
		Map<String, PurgeQuery> purgeQueries = new LinkedHashMap<String, PurgeQuery>();

		purgeQueries.put(XPS_PURGE_CACHED_OBJECT, purgeXpsCachedObjects(inUc, inNowInMilliSeconds));

		return purgeQueries;
	}

	private PurgeQuery purgeXpsCachedObjects(UserContext inUc, long inNowInMilliSeconds) {
		// The inherited getCutoffDate turns the current time and the retention-days setting into
		// the cutoff date.
		Date cutOffDate = getCutoffDate(inUc, inNowInMilliSeconds, XpscacheConfig.PURGE_DBCACHE_DELETION_DAYS_TO_RETAIN);
		// Both predicates are added to the same query, so a record must have the DELETE action and
		// have changed before the cutoff to be selected.
		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject").addDqPredicate(PredicateFactory.eq(XpscacheField.XPSOBJ_ACTION, XpsCachedObjectActionEnum.DELETE))
				.addDqPredicate(PredicateFactory.lt(XpscacheField.XPSOBJ_CHANGED, cutOffDate));
		// The list holds the one setting the query depends on, and it goes to PurgeQuery along
		// with the description key.
		List<Config> settings = Stream.of(XpscacheConfig.PURGE_DBCACHE_DELETION_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(dq, XpscachePropertyKeys.PURGE_DESCRIPTION_XPS_CACHED_OBJECT, settings);
	}
}
