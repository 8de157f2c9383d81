/*
 * Loads the sample yard file and its settings from the /yards classpath folder and builds them
 * into an XpsYardModel through XpsYardModelReader, for the tests to share.
 */
package com.talbero.xpscache.yardmodel.impl;

import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Reads the sample yard and its settings shipped in src/main/resources/yards.
 */
public final class SampleYardTestSupport {

    private SampleYardTestSupport() {
    }

    public static byte[] resource(String inName) throws IOException {
        return IOUtils.toByteArray(SampleYardTestSupport.class.getResourceAsStream("/yards/" + inName));
    }

    public static XpsYardModel readSampleYard() throws IOException {
        return (XpsYardModel) new XpsYardModelReader().buildYardModel(resource("sample.yard"), resource("sample_settings.txt"));
    }
}
