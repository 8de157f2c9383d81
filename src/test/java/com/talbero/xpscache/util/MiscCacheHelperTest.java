package com.talbero.xpscache.util;

import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.*;

public class MiscCacheHelperTest {

    @Test
    public void keepsYardFileSettingsAndBerthFileApart() {
        Map<String, XpsObject> cache = new HashMap<>();
        MiscCacheHelper.putYardFile(new byte[] {1}, Originator.UNKNOWN, "test", cache);
        MiscCacheHelper.putSparcsSettings(new byte[] {2, 2}, Originator.UNKNOWN, "test", cache);
        try {
            MiscCacheHelper.getBerthsFile(cache);
            fail("no berth file yet");
        } catch (IllegalStateException expected) {
        }
        MiscCacheHelper.putBerthsFile(new byte[] {3}, Originator.UNKNOWN, "test", cache);

        assertArrayEquals(new byte[] {1}, MiscCacheHelper.getYardFile(cache));
        assertArrayEquals(new byte[] {2, 2}, MiscCacheHelper.getSparcsSettings(cache));
        assertArrayEquals(new byte[] {3}, MiscCacheHelper.getBerthsFile(cache));
    }
}
