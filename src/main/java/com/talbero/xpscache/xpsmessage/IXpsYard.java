package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;

/**
 * The host's yard entity: its scope and its compiled yard, SPARCS settings and berth files.
 */
public interface IXpsYard extends Entity {

	String getScopeName();

	boolean isActive();

	boolean isReady();

	byte[] getCompiledYard();

	String getSparcsSettings();

	byte[] getBerthTextFile();

	MetafieldId getCompileYardField();

	MetafieldId getSparcsSettingsField();

	MetafieldId getBerthTextFileField();
}
