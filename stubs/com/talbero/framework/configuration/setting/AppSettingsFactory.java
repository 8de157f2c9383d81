// Stand-in for the maker's framework class (not served): com.talbero.framework.configuration.setting.AppSettingsFactory
package com.talbero.framework.configuration.setting;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.springframework.core.io.DefaultResourceLoader;

/**
 * Resolves setting paths, such as "classpath:/yards/a.yard" or a file path, to files.
 */
public class AppSettingsFactory {

    private AppSettingsFactory() {
    }

    /**
     * A path that names no existing resource gives a File that does not exist, so reading it
     * fails with an IOException.
     */
    public static File getFile(String inPath) {
        try {
            return new DefaultResourceLoader().getResource(inPath).getFile();
        } catch (IOException e) {
            LOGGER.warn("No file for >" + inPath + "<: " + e.getMessage());
            return new File(inPath);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(AppSettingsFactory.class);
}
