// Stand-in for the host program's yard entity (not served): a yard whose compiled yard, SPARCS settings and berth file are read from the files the settings name.
package com.talbero.host;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.xpscache.xpsmessage.IXpsYard;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Settings (system properties): xpscache.yards lists the yards' scope names, comma separated
 * (default OPR1/CPX1/FCY1/YRD1); xpscache.yard.compiled, xpscache.yard.settings and
 * xpscache.yard.berths name the files (a path, or classpath:...), each also settable per yard as
 * xpscache.yard.&lt;yard id&gt;.compiled etc. Without a setting the first sample file of the
 * classpath folder yards/ is taken (*.nyd or *.yard, *settings*, *berth*). The files are read at each call,
 * so a changed file is seen at once.
 */
public class HostYard implements IXpsYard {

	public static final MetafieldId COMPILED_YARD_FIELD = MetafieldIdFactory.valueOf("yrdCompiledYard");
	public static final MetafieldId SPARCS_SETTINGS_FIELD = MetafieldIdFactory.valueOf("yrdSparcsSettings");
	public static final MetafieldId BERTH_TEXT_FILE_FIELD = MetafieldIdFactory.valueOf("yrdBerthTextFile");

	static {
		HiberCache.registerEntity("Yard", HostYard.class);
	}

	public HostYard(Long inGkey, String inScopeName) {
		_gkey = inGkey;
		_scopeName = inScopeName;
		_yardId = inScopeName.substring(inScopeName.lastIndexOf('/') + 1);
	}

	/** For Hibernate, which loads a yard by its gkey (HostYard.hbm.xml); the scope comes from the settings. */
	private HostYard() {
	}

	private void resolveScope() {
		if (_scopeName == null) {
			for (HostYard yard : findYards()) {
				if (yard._gkey.equals(_gkey)) {
					_scopeName = yard._scopeName;
					_yardId = yard._yardId;
				}
			}
		}
	}

	/**
	 * @return the yards the setting xpscache.yards names, with gkeys 1, 2, ...
	 */
	public static HostYard[] findYards() {
		String[] scopes = System.getProperty("xpscache.yards", "OPR1/CPX1/FCY1/YRD1").split(",");
		List<HostYard> yards = new ArrayList<HostYard>();
		for (String scope : scopes) {
			if (!scope.trim().isEmpty()) {
				yards.add(new HostYard((long) yards.size() + 1, scope.trim()));
			}
		}
		return yards.toArray(new HostYard[yards.size()]);
	}

	@Override
	public Serializable getPrimaryKey() {
		return _gkey;
	}

	@Override
	public String getHumanReadableKey() {
		resolveScope();
		return _yardId;
	}

	@Override
	public String getEntityName() {
		return "Yard";
	}

	@Override
	public String getScopeName() {
		resolveScope();
		return _scopeName;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	/** A yard is ready once it has a compiled yard. */
	@Override
	public boolean isReady() {
		return getFileLocation("compiled", COMPILED_SAMPLES) != null;
	}

	@Override
	public byte[] getCompiledYard() {
		return readFile("compiled", COMPILED_SAMPLES);
	}

	@Override
	public String getSparcsSettings() {
		byte[] settings = readFile("settings", "*settings*");
		return settings == null ? null : new String(settings);
	}

	@Override
	public byte[] getBerthTextFile() {
		return readFile("berths", "*berth*");
	}

	@Override
	public MetafieldId getCompileYardField() {
		return COMPILED_YARD_FIELD;
	}

	@Override
	public MetafieldId getSparcsSettingsField() {
		return SPARCS_SETTINGS_FIELD;
	}

	@Override
	public MetafieldId getBerthTextFileField() {
		return BERTH_TEXT_FILE_FIELD;
	}

	@Override
	public String toString() {
		return "Yard " + getScopeName() + " (gkey " + _gkey + ")";
	}

	/**
	 * @return the file's bytes, or null when there is no such file.
	 */
	private byte[] readFile(String inKind, String inSamplePattern) {
		String location = getFileLocation(inKind, inSamplePattern);
		if (location == null) {
			return null;
		}
		Resource resource = RESOLVER.getResource(location);
		try {
			InputStream in = resource.getInputStream();
			try {
				return IOUtils.toByteArray(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			LOGGER.warn(this + ": cannot read the " + inKind + " file " + location + ": " + e.getMessage());
			return null;
		}
	}

	private String getFileLocation(String inKind, String inSamplePattern) {
		resolveScope();
		String location = System.getProperty("xpscache.yard." + _yardId + "." + inKind, System.getProperty("xpscache.yard." + inKind));
		if (location != null) {
			return location.startsWith("classpath:") || location.startsWith("file:") ? location : "file:" + location;
		}
		try {
			List<Resource> found = new ArrayList<Resource>();
			for (String pattern : inSamplePattern.split(",")) {
				found.addAll(Arrays.asList(RESOLVER.getResources("classpath*:yards/" + pattern)));
			}
			Resource[] samples = found.toArray(new Resource[found.size()]);
			Arrays.sort(samples, new Comparator<Resource>() {
				public int compare(Resource inR1, Resource inR2) {
					return String.valueOf(inR1.getFilename()).compareTo(String.valueOf(inR2.getFilename()));
				}
			});
			return samples.length == 0 ? null : samples[0].getURL().toString();
		} catch (IOException e) {
			return null;
		}
	}

	private static final String COMPILED_SAMPLES = "*.nyd,*.yard";
	private static final PathMatchingResourcePatternResolver RESOLVER = new PathMatchingResourcePatternResolver();
	private static final Logger LOGGER = Logger.getLogger(HostYard.class);
	private Long _gkey;
	private String _scopeName;
	private String _yardId;
}
