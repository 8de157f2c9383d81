/*
 * Checks AbstractPositionHandler's conversion between slot names and position ref ids on the
 * sample yard, and on a yard whose A1 bin names carry the tier.
 */
package com.talbero.xpscache.util;

import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;
import com.talbero.xpscache.yardmodel.SampleYardWriter;
import com.talbero.xpscache.yardmodel.api.IXpsYardModel;
import com.talbero.xpscache.yardmodel.impl.SampleYardTestSupport;
import com.talbero.xpscache.yardmodel.impl.XpsYardModelReader;

import junit.framework.TestCase;

public class YardModelPositionHandlerTest extends TestCase {

    /** The handler as its host makes it: a subclass handing in the yard model. */
    private static AbstractPositionHandler handler(final IXpsYardModel inYardModel) {
        return new AbstractPositionHandler() {
            @Override
            public IXpsYardModel getYardModel() {
                return inYardModel;
            }
        };
    }

    public void testConvertsYardPositionToRefIdAndBack() throws Exception {
        // Slot A1B02.C splits into block A1, row B, column 02 and tier C. With yard type 'Y' and
        // yard code SMPL, that gives Y.SMPL:A1.B.02.C. The reverse conversion must rebuild the
        // same slot name.
        AbstractPositionHandler handler = handler(SampleYardTestSupport.readSampleYard());
        String refId = handler.getPositionRefId('Y', "SMPL", "A1B02.C", EquipBasicLengthEnum.BASIC20);
        assertEquals("Y.SMPL:A1.B.02.C", refId);
        assertEquals("A1B02.C", handler.getSlotNameByRefID(refId));
    }

    public void testRefIdToSlotWhereBinNamesHoldTheTier() throws Exception {
        // The null is cast to String to choose that overload of buildYardModel.
        IXpsYardModel yardModel = new XpsYardModelReader().buildYardModel(SampleYardWriter.yard(true), (String) null);
        assertEquals("A1B02.C", handler(yardModel).getSlotNameByRefID("Y.SMPL:A1.B.02.C"));
        // the tier in the name is still checked: A1A02 is elevated to start at tier B
        assertTrue(yardModel.isValidYardSlot("A1A02.B"));
        assertFalse(yardModel.isValidYardSlot("A1A02.A"));
    }
}
