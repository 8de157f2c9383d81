package com.talbero.xpscache.util;

import static org.junit.Assert.assertEquals;

import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.talbero.xpscache.yardmodel.impl.SampleYardTestSupport;

import org.junit.Test;

public class YardModelPositionHandlerTest {

    @Test
    public void convertsYardPositionToRefIdAndBack() throws Exception {
        YardModelPositionHandler handler = new YardModelPositionHandler(SampleYardTestSupport.readSampleYard());
        String refId = handler.getPositionRefId('Y', "SMPL", "A1B02.C", EquipBasicLengthEnum.BASIC20);
        assertEquals("Y.SMPL:A1.B.02.C", refId);
        assertEquals("A1B02.C", handler.getSlotNameByRefID(refId));
    }
}
