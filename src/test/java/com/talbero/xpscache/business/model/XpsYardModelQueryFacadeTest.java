package com.talbero.xpscache.business.model;

import static org.junit.Assert.assertEquals;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.util.ValueObject;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpscacheApiMappingConsts;
import com.talbero.xpscache.XpscacheBizMetafield;
import com.talbero.xpscache.util.MiscCacheHelper;
import com.talbero.xpscache.yardmodel.impl.SampleYardTestSupport;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class XpsYardModelQueryFacadeTest {

    @Test
    public void answersFindersFromCachedYard() throws Exception {
        Map<String, XpsObject> cache = new HashMap<String, XpsObject>();
        MiscCacheHelper.putYardFile(SampleYardTestSupport.resource("sample.yard"), Originator.TEST, "test", cache);
        MiscCacheHelper.putSparcsSettings(SampleYardTestSupport.resource("sample_settings.txt"), Originator.TEST, "test", cache);
        new XpsYardModelQueryFacade(cache).registerFinders();

        ValueObject yard = (ValueObject) find(XpscacheApiMappingConsts.xpscacheGetYardModelInfo, null).getQueryResult().getValueHolder(0);
        assertEquals("SMPL", yard.getFieldAsString(XpscacheBizMetafield.YRDM_YARD_CODE));
        assertEquals(11, find(XpscacheApiMappingConsts.xpscacheGetYardModelBlocks, null).getQueryResult().getTotalResultCount());
        // the GUI passes a block's bin name and a section's bin name
        ValueObject section = (ValueObject) find(XpscacheApiMappingConsts.xpscacheGetYardBlockSections, "SMPL-R2").getQueryResult().getValueHolder(0);
        assertEquals("SMPL-R2-01", section.getFieldAsString(XpscacheBizMetafield.YRDM_SECTION_NAME20));
        assertEquals(2, find(XpscacheApiMappingConsts.xpscacheGetYardSectionStacks, "SMPL-R2-01").getQueryResult().getTotalResultCount());
        assertEquals(1, find(XpscacheApiMappingConsts.xpscacheReloadYardModel, null).getMessages().size());
    }

    private static BizResponse find(String inFinderName, String inBinName) {
        FinderQuery query = new FinderQuery();
        query.setFinderApiName(inFinderName);
        query.setQueryParameter(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20.getFieldId(), inBinName);
        return CrudDelegate.doFinderQuery(null, query);
    }
}
