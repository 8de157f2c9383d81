package com.talbero.xpscache.util;

import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.AbstractXpsCacheObject;
import com.talbero.xpscache.cache.CacheXmlParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;

import net.jcip.annotations.GuardedBy;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.springframework.util.StopWatch;
import org.xml.sax.SAXException;

/**
 * Utility class for persisting and un-persisting the cache data.
 */

public final class CachePersister {

    //~ Static Fields ----------------------------------------------------------

    /** Logger for this class. */
    private static final Logger LOGGER = Logger.getLogger(CachePersister.class);

    /** Cache for the entries of read resources. */
    @GuardedBy("ENTRIES_CACHE")
    private static final Map<String, Map<String, XpsObject>> ENTRIES_CACHE =
        new HashMap<String, Map<String, XpsObject>>();

    @NonNls
    public static final String COM_NAVIS_SHARED_TEST_FILES_OBJ = "com.talbero.shared.test.files.OBJ";

    @NonNls
    public static final String COM_NAVIS_SHARED_TEST_FILES_MISC = "com.talbero.shared.test.files.MISC";

    @NonNls
    public static final String COM_NAVIS_SHARED_TEST_FILES_SEED = "com.talbero.shared.test.files.SEED";

    @NonNls
    public static final String COM_NAVIS_SHARED_TEST_FILES_YARD = "com.talbero.shared.test.files.YARD";


    //~ Methods ----------------------------------------------------------------

    /**
     * Write a cache of XpsObjects to file 'inFile' in binary format.
     *
     * @param inObjCache
     *            the cache
     * @param inFile
     *            file to write the cache to
     * @throws java.io.IOException
     *             if the cache could not successfully be written
     */

    public void writeObjectCacheToFile(
	@NotNull final Map<String, XpsObject> inObjCache,
	@NotNull final File inFile) throws IOException {
	writeObjectCacheToFile(inObjCache, inFile,
	    new BinaryCachePersisterFormat());
    }

    /**
     * Write a cache of XpsObjects to file 'inFile' in text format with only symbol names.
     *
     * @param inObjCache
     *            the cache
     * @param inFile
     *            file to write the cache to
     * @throws java.io.IOException
     *             if the cache could not successfully be written
     */

    public void writeObjectsSummaryToTextFile(
	@NotNull final Map<String, XpsObject> inObjCache,
	@NotNull final File inFile) throws IOException {
	writeObjectCacheToFile(inObjCache, inFile,
	    new TextSummaryCachePersisterFormat());
    }

    /**
     * Write a cache of XpsObjects to file 'inFile' in given format.
     *
     * @param inObjCache
     *            the cache
     * @param inFile
     *            file to write the cache to
     * @param inCachePersisterFormat
     *            persisting format
     * @throws java.io.IOException
     *             if the cache could not successfully be written
     */

    public void writeObjectCacheToFile(
	@NotNull final Map<String, XpsObject> inObjCache,
	@NotNull final File inFile,
	@NotNull final ICachePersisterFormat inCachePersisterFormat)
	throws IOException {
	if (LOGGER.isInfoEnabled()) {
	    LOGGER.info("Write cache to file >" + inFile.getAbsolutePath()
		+ "<...");
	}
	final StopWatch stopWatch = new StopWatch("CachePersister");
	stopWatch.start("writeObjectCacheToFile");
	// FileOutputStream creates the file or truncates an existing one, so a failed write can leave
	// a partial file behind. This method opens the stream and always closes it.
	FileOutputStream fileOutputStream = null;
	try {
	    fileOutputStream = new FileOutputStream(inFile);
	    serializeCache(inObjCache, fileOutputStream, inCachePersisterFormat);
	} catch (final IOException ioe) {
	    LOGGER.error("Error writing cache to file '"
		+ inFile.getAbsolutePath() + "': " + ioe.getMessage(), ioe);
	    throw ioe;
	} finally {
	    if (fileOutputStream != null) {
		// A failure to close is only logged. It never replaces an IOException already being
		// rethrown, and it does not fail an otherwise successful write.
		try {
		    fileOutputStream.close();
		} catch (final IOException ioe) {
		    LOGGER.error("Error closing stream: " + ioe.getMessage(),
			ioe);
		}
	    }
	}
	stopWatch.stop();
	if (LOGGER.isInfoEnabled()) {
	    LOGGER.info("...wrote cache to file >" + inFile.getAbsolutePath()
		+ "<, " + stopWatch.shortSummary());
	}
    }

    /**
     * Write a cache of XpsObjects to 'inOutputStream' in binary format.
     *
     * @param inObjCache
     *            the cache
     * @param inOutputStream
     *            output stream to write the cache to
     * @throws java.io.IOException
     *             if the cache could not successfully be written
     */

    public void writeObjectCacheToStream(
	@NotNull final Map<String, XpsObject> inObjCache,
	@NotNull final OutputStream inOutputStream) throws IOException {
	writeObjectCacheToStream(inObjCache, inOutputStream,
	    new BinaryCachePersisterFormat());
    }

    /**
     * Write a cache of XpsObjects to 'inOutputStream' in given format.
     *
     * @param inObjCache
     *            the cache
     * @param inOutputStream
     *            output stream to write the cache to
     * @param inCachePersisterFormat
     *            persisting format
     * @throws java.io.IOException
     *             if the cache could not successfully be written
     */

    public void writeObjectCacheToStream(
	@NotNull final Map<String, XpsObject> inObjCache,
	@NotNull final OutputStream inOutputStream,
	@NotNull final ICachePersisterFormat inCachePersisterFormat)
	throws IOException {
	LOGGER.info("Write cache to stream...");
	final StopWatch stopWatch = new StopWatch("CachePersister");
	stopWatch.start("writeObjectCacheToStream");
	try {
	    serializeCache(inObjCache, inOutputStream, inCachePersisterFormat);
	} catch (final IOException ioe) {
	    LOGGER.error(
		"Error writing cache to stream: " + ioe.getMessage(), ioe);
	    throw ioe;
	} finally {
	    // The caller's stream is always closed here, on success and on failure alike, so it cannot
	    // be written to after this call.
	    try {
		inOutputStream.close();
	    } catch (final IOException ioe) {
		LOGGER.error("Error closing stream: " + ioe.getMessage(), ioe);
	    }
	}
	stopWatch.stop();
	if (LOGGER.isInfoEnabled()) {
	    LOGGER.info("...wrote cache to stream, " + stopWatch.shortSummary());
	}
    }

    /**
     * Actually serialize the cache.
     *
     * @param inObjCache
     *            the cache
     * @param inOutputStream
     *            output stream to write the cache to
     * @param inCachePersisterFormat
     *            persisting format
     * @throws java.io.IOException
     *             if the cache could not successfully be written
     */
    private void serializeCache(
	@NotNull final Map<String, XpsObject> inObjCache,
	@NotNull final OutputStream inOutputStream,
	@NotNull final ICachePersisterFormat inCachePersisterFormat)
	throws IOException {
	// Copying into a TreeMap writes the entries in ascending key order whatever the order of the
	// given map, so equal caches give identical output. A null key makes the TreeMap throw
	// NullPointerException.
	final Collection<Map.Entry<String, XpsObject>> entries =
	    new TreeMap<String, XpsObject>(inObjCache).entrySet();
	if (LOGGER.isInfoEnabled()) {
	    LOGGER.info(String.format("Writing %d objects.", entries.size()));
	}
	inCachePersisterFormat.write(inOutputStream, entries);
    }

    /**
     * read a list of XpsObjects from an XML file.
     *
     * @param inObjectList
     *            list of objects that sould be read from file
     * @param inFile
     *            file from which the list of XpsObjects should be read
     */

    public void readDataFromXmlFile(
	@NotNull final Collection<XpsObject> inObjectList,
	@NotNull final File inFile) {
	try {
	    final CacheXmlParser parser = new CacheXmlParser();
	    parser.parse(inFile);
	    final List<AbstractXpsCacheObject> objectList = parser.getHandler()
		.getObjectArrayList();
	    // The list is cleared only after parsing succeeds. On a SAXException or
	    // ParserConfigurationException it keeps its previous content, and the failure is only
	    // logged at info level, not thrown.
	    inObjectList.clear();
	    for (final AbstractXpsCacheObject x : objectList) {
		final XpsObject oneCacheObject = x.convertToXpsObject();
		inObjectList.add(oneCacheObject);
	    }
	} catch (final SAXException e) {
	    if (LOGGER.isInfoEnabled()) {
		LOGGER
		    .info("Import of cache data failed with this exception:" + e, e);
	    }
	} catch (final ParserConfigurationException e) {
	    if (LOGGER.isInfoEnabled()) {
		LOGGER
		    .info("Import of cache data failed with this exception:" + e, e);
	    }
	}
    }

    /**
     * read cache content from an XML file.
     *
     * @param inCache
     *            map in which the content of the cache should be written
     * @param inFile
     *            xml-file from which the cache sould be read
     */

    public void readCacheFromXmlDumpFile(
	@NotNull final Map<String, XpsObject> inCache,
	@NotNull final File inFile) {
	try {
	    final CacheXmlParser parser = new CacheXmlParser();
	    parser.parse(inFile);
	    final List<AbstractXpsCacheObject> objectList = parser.getHandler()
		.getObjectArrayList();
	    // As above, the map is cleared only once parsing has succeeded. Objects sharing a cache
	    // map key overwrite each other, so the last one in the file wins.
	    inCache.clear();
	    for (final AbstractXpsCacheObject x : objectList) {
		final XpsObject oneCacheObject = x.convertToXpsObject();
		inCache.put(oneCacheObject.getCacheMapKey(), oneCacheObject);
	    }
	} catch (final SAXException e) {
	    if (LOGGER.isInfoEnabled()) {
		LOGGER
		    .info("Import of cache data failed with this exception:" + e, e);
	    }
	} catch (final ParserConfigurationException e) {
	    if (LOGGER.isInfoEnabled()) {
		LOGGER
		    .info("Import of cache data failed with this exception:" + e, e);
	    }
	}
    }

    /**
     * read cache content from a dump-file.
     *
     * @param inCache
     *            map in which the content of the cache should be written
     * @param inFile
     *            file from which the cache sould be read
     * @throws java.io.IOException
     *             if the cache could not successfully be read
     */

    public void readCacheFromFile(
	@NotNull final Map<String, XpsObject> inCache,
	@NotNull final File inFile) throws IOException {
	final URI fileResourceURI = inFile.toURI();
	final URL fileResource = fileResourceURI.toURL();

	readCacheFromResource(inCache, fileResource);
    }

    /**
     * read cache content from a resource; entries read once are kept per resource.
     *
     * @param inCache
     *            map in which the content of the cache should be written
     * @param inResource
     *            resource from which the cache should be read
     * @throws java.io.IOException
     *             if the cache could not successfully be read
     */

    public void readCacheFromResource(
	final Map<String, XpsObject> inCache, final URL inResource)
	throws IOException {
	if (LOGGER.isInfoEnabled()) {
	    LOGGER.info("Read cache from resource >"
		+ inResource.toExternalForm() + "<...");
	}
	final StopWatch stopWatch = new StopWatch("CachePersister");
	stopWatch.start("readCacheFromFile");
	// The map is cleared before loading, so if reading fails it is left empty rather than holding
	// its old entries.
	inCache.clear();

	Map<String, XpsObject> entries;
	// The read happens while holding the lock, so concurrent first calls for one resource load it
	// only once, though first reads of different resources wait for each other. A failed read
	// throws before put, so nothing is cached and the next call retries.
	synchronized (ENTRIES_CACHE) {
	    entries = ENTRIES_CACHE.get(inResource.toExternalForm());
	    if (entries == null) {
		entries = readCacheEntriesFromResource(inResource);
		ENTRIES_CACHE.put(inResource.toExternalForm(), entries);
	    }
	}

	// putAll copies references, so every caller receives the same XpsObject instances as the
	// shared cache. Changing one in place changes what later readers of this resource get.
	inCache.putAll(entries);
	stopWatch.stop();
	if (LOGGER.isInfoEnabled()) {
	    LOGGER.info("...read cache from resource >"
		+ inResource.toExternalForm() + "<, "
		+ stopWatch.shortSummary());
	}
    }

    /**
     * Read the cache entries from a given resource.
     *
     * @param inResource
     *            resource from which the cache should be read
     * @return the read entries
     * @throws java.io.IOException
     *             if the cache could not successfully be read
     */
    public static Map<String, XpsObject> readCacheEntriesFromResource(
	@NotNull final URL inResource) throws IOException {
	final Map<String, XpsObject> entries =
	    new HashMap<String, XpsObject>();
	ObjectInputStream objectInputStream = null;
	InputStream resourceInputStream = null;
	try {
	    resourceInputStream = inResource.openStream();
	    objectInputStream = new ObjectInputStream(resourceInputStream);
	    // The expected layout is an int count, then for each entry a UTF key followed by the
	    // XpsObject's externalized form. A zero or negative count gives an empty map, and a
	    // repeated key keeps its last value.
	    final int size = objectInputStream.readInt();
	    for (int i = 0; i < size; i++) {
		final String key = objectInputStream.readUTF();
		final XpsObject value = new XpsObject();
		value.readExternal(objectInputStream);
		entries.put(key, value);
	    }
	    if (LOGGER.isInfoEnabled()) {
		LOGGER.info(String.format("%d objects read.", size));
	    }
	} catch (final IOException ioe) {
	    // The exception is logged and rethrown, so readCacheFromResource never caches a resource
	    // that failed to read.
	    LOGGER
		.error("Error reading cache from resource '"
		    + inResource.toExternalForm() + "': " + ioe.getMessage(),
		    ioe);
	    throw ioe;
	} finally {
	    if (objectInputStream != null) {
		try {
		    objectInputStream.close();
		} catch (final IOException ioe) {
		    LOGGER.error("Error closing stream: " + ioe.getMessage(),
			ioe);
		}
	    } else if (resourceInputStream != null) {
		try {
		    resourceInputStream.close();
		} catch (final IOException ioe) {
		    LOGGER.error("Error closing stream: " + ioe.getMessage(),
			ioe);
		}
	    }
	}
	return entries;
    }
}
