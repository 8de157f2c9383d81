package com.talbero.xpscache.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a registry of SPARCS settings.
 */
public final class SparcsSettings {
    /**
     * Creates a {@linkplain SparcsSettings} from a SPARCS settings file and returns it.
     * @param inSettingsFile the SPARCS settings file
     * @return a {@link SparcsSettings} from a SPARCS settings file
     */
    @NotNull
    public static SparcsSettings createFromFile(@NotNull final File inSettingsFile) {
        FileInputStream settingsStream = null;
        try {
            settingsStream = new FileInputStream(inSettingsFile);
            return createFromStream(settingsStream);
        }
        catch (FileNotFoundException fnfe) {
            // Only failing to open the file throws here. Read errors during parsing are logged
            // inside parse and still return a settings object.
            throw new RuntimeException("Cannot read settings file: " + fnfe.toString(), fnfe);
        }
        finally {
            // createFromStream has already closed its reader, which closes this stream as well. A
            // second close on a FileInputStream has no further effect.
            if (settingsStream != null) {
                try {
                    settingsStream.close();
                }
                catch (IOException ioe) {
                    LOGGER.error("error closing stream: " + ioe.toString(), ioe);
                }
            }
        }
    }


    /**
     * Creates a {@linkplain SparcsSettings} from a SPARCS settings stream and returns it.
     * @param inSettingsStream the SPARCS settings stream
     * @return a {@link SparcsSettings} from a SPARCS settings stream
     */
    @NotNull
    public static SparcsSettings createFromStream(@NotNull final InputStream inSettingsStream) {
        BufferedReader settingsReader = null;
        try {
            // Bytes outside ASCII do not fail the read. The decoder replaces them with the
            // replacement character.
            settingsReader = new BufferedReader(new InputStreamReader(inSettingsStream, ASCII_CHARSET));
            final SparcsSettings settings = new SparcsSettings();
            settings.parse(settingsReader);
            return settings;
        }
        catch (UnsupportedEncodingException uee) {
            // should never reach here
            throw new RuntimeException("ASCII encoding not supported: " + uee.toString(), uee);
        }
        finally {
            if (settingsReader != null) {
                try {
                    settingsReader.close();
                }
                catch (IOException ioe) {
                    LOGGER.error("error closing stream: " + ioe.toString(), ioe);
                }
            }
        }
    }

    
    /**
     * Callers get a copy, so changes to it never reach the registry. A section that never appeared
     * yields an immutable empty list.
     */
    @NotNull
    public List<SparcsSetting> getSettings(@NotNull final SparcsSettingSectionKey inKey) {
        final List<SparcsSetting> sectionSettings = _settings.get(inKey);
        return (sectionSettings != null ? new ArrayList<SparcsSetting>(sectionSettings) : Collections.<SparcsSetting>emptyList());
    }

    
    public boolean getBooleanConfigSetting(final String inConfigCode) {
        // config codes are matched case-insensitively; only "Y" counts as true
        boolean result = false;
        final List<SparcsSetting> sectionSettings = getConfigSettings();

        // The first row whose code matches wins. A code absent from the file, or a missing
        // SETTINGS section, yields false.
        for (final SparcsSetting setting : sectionSettings) {
            final String code = setting.getValue(SparcsSettingAttribute.SETTINGS_CODE);
            // A row with a null code never matches. A null inConfigCode throws
            // NullPointerException.
            if (inConfigCode.equalsIgnoreCase((code))) {
                return convertToBoolean(setting.getValue(SparcsSettingAttribute.SETTINGS_VALUE));
            }
        }
        return result;
    }
    
    public List<SparcsSetting> getConfigSettings() {
        return getSettings(SparcsSettingSectionKey.SETTINGS);
    }
    

    /**
     * The match is exact and case-sensitive, so "y", "Yes" and null all give false.
     */
    private boolean convertToBoolean(final String inYesOrNo) {
        return "Y".equals(inYesOrNo);
    }
    

    /**
     * This counts recognised sections that had a header line, including empty ones. Unrecognised
     * headers are never counted.
     */
    public int getSectionCount() {
        final int sectionCount = _settings.size();
        return sectionCount;
    }

    /**
     * Parses the input stream to obtain sparcs settings
     * @param inReader The reader that provides the stream of input
     */
    private void parse(@NotNull final BufferedReader inReader) {
        try {
            String line;
            SparcsSettingSectionKey currentSection = null;
            while ((line = inReader.readLine()) != null) {
                currentSection = parseLine(line, currentSection);
            }
        }
        catch (IOException e) {
            // An IOException mid-read is swallowed here. Everything parsed up to that point is
            // kept, so the result can be partial.
            LOGGER.error("error reading from settings input stream: " + e.toString(), e);
        }
    }


    /**
     * Parses an individual line from a SPARCS settings stream and returns the new current section.
     * @param inLine the line that was read
     * @param inCurrentSection the current active section
     * @return the current section to start the next line with
     */
    @Nullable
    private SparcsSettingSectionKey parseLine(@NotNull final String inLine, @Nullable final SparcsSettingSectionKey inCurrentSection) {
        if (inLine.startsWith(SECTION_NAME_START)) {
            // a new section definition
            SparcsSettingSectionKey newSection = beginNewSection(inLine);
            // An unrecognised header returns null, so its data lines are dropped until the next
            // recognised header.
            return newSection;
        }
        else if (inLine.startsWith(COMMENT_START)) {
            // a comment line
            return inCurrentSection;
        }
        else {
            // not a comment line; parse the data in the columns
            // data lines continue for as long as the last header line still applies
            parseColumns(inLine, inCurrentSection);

            return inCurrentSection;
        }
    }


    /**
     * Parses a line as the start of a new section, otherwise, upon failure, returns <i>null</i><br>
     * <br>
     * Line will look something like:
     * #workqueues	code	mew	doAutoStart	NA	NA	NA
     * Where the first column is the section pointer, the second is the section's name, and the remaining datapoints
     * are in order and define the attributes supported by that section.
     * @param inLine the top line defining a new section
     * @return the section that this line defines, or null if non-recognized
     */
    @Nullable
    private SparcsSettingSectionKey beginNewSection(@NotNull final String inLine) {
        // The split regex is "(#|\t)" and the leading '#' yields an empty first element. For
        // example, "#SETTINGS\tcode" gives ["", "SETTINGS", "code"], so the name sits at index 1.
        // A bare "#" leaves an empty array and is treated as an unrecognised header.
        final String[] columnNames = inLine.split(SECTION_NAME_SEPARATOR);
        if (columnNames.length <= SECTION_NAME_COLUMN_NUM) {
            return null;
        }
        final String sectionName = columnNames[SECTION_NAME_COLUMN_NUM];

        final SparcsSettingSectionKey sparcsSettingKey = SparcsSettingSectionKey.mappedValueOf(sectionName);
        if (sparcsSettingKey != null) {
            // A repeated header for the same section replaces its list, discarding the rows parsed
            // for it earlier.
            _settings.put(sparcsSettingKey, new ArrayList<SparcsSetting>());
        }

        return sparcsSettingKey;
    }


    /**
     * Parses the columns for the current line, if we are in a section that will be returning a value.<br>
     * <br>
     * The section headers and data column values are positionally dependent, not named-column dependent.
     * @param inLine the line that was read for the SPARCS settings
     * @param inCurrentSection the current section grouping that the parsing is within
     */
    private void parseColumns(@NotNull final String inLine, @Nullable final SparcsSettingSectionKey inCurrentSection) {
        // Data lines before the first recognised header are ignored.
        if (inCurrentSection != null) {
            // String.split drops trailing empty fields, so a row ending in empty columns gives a
            // shorter array. A blank line gives [""] and still adds a setting.
            final String[] columns = inLine.split(SECTION_DATA_COLUMN_SEPARATOR);
            
            // This is never null: a non-null section comes only from beginNewSection, which has
            // already put a list for it.
            final List<SparcsSetting> settings = _settings.get(inCurrentSection);
            final SparcsSetting setting = new SparcsSetting(columns);
            settings.add(setting);
        }
    }


    /**
     * Holds only sections whose header appeared. The EnumMap iterates them in enum declaration
     * order, not file order.
     */
    @NotNull
    private final Map<SparcsSettingSectionKey, List<SparcsSetting>> _settings = new EnumMap<SparcsSettingSectionKey, List<SparcsSetting>>(SparcsSettingSectionKey.class);

    private static final Logger LOGGER = Logger.getLogger(SparcsSettings.class);

    /** Lines starting with this are comments. */
    private static final String COMMENT_START = "*";
    /** Lines starting with this begin a new section. */
    private static final String SECTION_NAME_START = "#";
    private static final String SECTION_DATA_COLUMN_SEPARATOR = "\t";
    /**
     * This builds the regex "(#|\t)". The '#' has no special meaning here, so it matches
     * literally.
     */
    private static final String SECTION_NAME_SEPARATOR = "(" + SECTION_NAME_START + "|" + SECTION_DATA_COLUMN_SEPARATOR + ")";
    private static final int SECTION_NAME_COLUMN_NUM = 1;

    private static final String ASCII_CHARSET = "ASCII";
}
