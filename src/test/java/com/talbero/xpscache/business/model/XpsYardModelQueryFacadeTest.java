/*
 * Checks what a yard model query returns to a user whose scope matches no started yard. The query
 * goes through the finder delegate with the yard-model API name, for a user scoped at facility
 * level above the sample yard. The expected answer is no result and a single severe message.
 */
package com.talbero.xpscache.business.model;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.xpscache.XpscacheApiMappingConsts;
import com.talbero.xpscache.XpscacheStartup;
import com.talbero.xpscache.business.api.IScopeAware;

import junit.framework.TestCase;

/**
 * What the screen's tests don't reach: a request of a user whose scope is no started yard's.
 */
public class XpsYardModelQueryFacadeTest extends TestCase {

    public void testUserOfAScopeWithoutAYardGetsAMessageInsteadOfAYard() {
        XpscacheStartup.start(); // the sample yard, at OPR1/CPX1/FCY1/YRD1
        // A null yard level makes the scope a facility scope, which holds no started yard of its
        // own.
        ScopeCoordinates facility = ((IScopeAware) Roastery.getBean(IScopeAware.BEAN_ID)).buildScopeCoordinates("OPR1", "CPX1", "FCY1", null);
        FinderQuery query = new FinderQuery();
        query.setFinderApiName(XpscacheApiMappingConsts.xpscacheGetYardModelInfo);
        BizResponse response = CrudDelegate.doFinderQuery(UserContextUtils.createUserContext(1L, "planner", facility), query);
        // Instead of a query result, the answer carries exactly one SEVERE message.
        assertNull(response.getQueryResult());
        assertEquals(1, response.getMessageCount(MessageLevel.SEVERE));
    }
}
