/*
 * Sends log4j events to the given StringWriter, so logged text can be read back.
 */
package com.talbero.xpscache.staf;

import java.io.StringWriter;

import org.apache.log4j.WriterAppender;
import org.jetbrains.annotations.NotNull;

public final class StafAppender
	extends WriterAppender
{
	public StafAppender(@NotNull StringWriter inWriter)
	{
		setWriter(inWriter);
	}
}
