/*
 * Picks a cache persisting format from a file name: create matches the whole name against
 * FILE_NAME, maps the extension to a Formats constant that builds the persister, and wraps that
 * persister in a gzip stream when the name ends in ".gz".
 */
package com.talbero.xpscache.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.jetbrains.annotations.NotNull;

public final class CachePersisterFormatFactory {

	private CachePersisterFormatFactory() {
	}

	public static ICachePersisterFormat create(@NotNull final String inFileName) {
		final Matcher matcher = FILE_NAME.matcher(inFileName);
		// A name such as "cache.txt" fails and is rejected, while "cache.xml.gz" matches with
		// groups "xml" and ".gz".
		if (!matcher.matches()) {
			throw new IllegalArgumentException(String.format("File name '%s' must match the pattern ^%s$", inFileName, FILE_NAME.pattern()));
		}
		// valueOf succeeds because the constant names equal the lowercase extensions the pattern
		// allows.
		final Formats format = Formats.valueOf(matcher.group(1));
		final boolean isCompressed = matcher.group(2) != null;
		final ICachePersisterFormat persister = format.createPersister(isCompressed);
		// The format's close of the gzip stream finishes it and closes the given stream.
		return !isCompressed ? persister : (out, entries) -> persister.write(new GZIPOutputStream(out), entries);
	}

	/**
	 * The leading ".+" needs at least one character before the extension, so ".dump" alone is
	 * rejected.
	 */
	private static final Pattern FILE_NAME = Pattern.compile(".+\\.(dump|xml)(\\.gz)?");
	private enum Formats {
		dump {
			@Override
			ICachePersisterFormat createPersister(final boolean inCompressed) {
				return new BinaryCachePersisterFormat();
			}
		},
		xml {
			@Override
			ICachePersisterFormat createPersister(final boolean inCompressed) {
				return new XmlCachePersisterFormat();
			}
		};

		abstract ICachePersisterFormat createPersister(boolean inCompressed);
	}
}
