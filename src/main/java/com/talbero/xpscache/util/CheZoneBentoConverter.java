/*
 * Converts a CheZone record in both directions. One form is an XpsObject: metadata plus a binary
 * payload. The other is a BentoNode of named, typed attributes. The class also maps those
 * attribute names to metafields. toBento copies the metadata into the node, then reads a short
 * major and minor version, followed by the payload fields in a fixed order. toXpsObject writes the
 * same fields back, in the same order, under version 1.2. The payload carries no field names, so
 * both methods must keep the same field order and types. One instance serves all callers; the
 * static initializer creates it after building the unmodifiable lookup map.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.xpscache.CheZoneBizMetafield;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.IXpsObjectReader;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpsObjectSharedBizMetafield;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.jcip.annotations.Immutable;
import net.jcip.annotations.ThreadSafe;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Class CheZoneBentoConverter.
 *
 * This class is responsible for runtime conversion of the {@code CheZone} XpsObject to its associated Bento model and vice-versa.
 */
@ThreadSafe
@Immutable
public final class CheZoneBentoConverter implements IBentoConverter {

	// ----------------------------------------------------
	// Member Variables
	// ----------------------------------------------------
	/** Mapping of Bento attribute names to their associated metafields */
	private static final Map<String, MetafieldId> ATTRIBUTE_TO_METAFIELD;

	/** Singleton instance of this class */
	private static final CheZoneBentoConverter INSTANCE;

	/** Major version of the schema */
	private static final int ENTITY_SCHEMA_MAJOR_VERSION	= 1;

	/** The latest minor version supported by this converter */
	private static final int ENTITY_SCHEMA_MINOR_VERSION	= 2;

	/** Class logger */
	private static final Logger LOGGER = Logger.getLogger(CheZoneBentoConverter.class);

	// ----------------------------------------------------
	// Static Initializer
	// ----------------------------------------------------	
	static {
		// initialize the mapping for attribute-to-metafield lookups		
		Map<String, MetafieldId> aMap = new HashMap<String, MetafieldId>();
		// Metadata attributes shared with other converters. toBento also writes originator,
		// originatorId and userName, but they have no entry here, so getBizMetaField returns null
		// for them.
		aMap.put("gkey",									XpsObjectSharedBizMetafield.G_KEY);
		aMap.put("tableId",									XpsObjectSharedBizMetafield.TABLE_ID);
		aMap.put("pkey",									XpsObjectSharedBizMetafield.P_KEY);
		aMap.put("name",									XpsObjectSharedBizMetafield.ENTITY_NAME);
		aMap.put("objectVersion",							XpsObjectSharedBizMetafield.OBJECT_VERSION);
		
		// Entity-specific attributes, keyed by the same names toBento writes and toXpsObject
		// reads. A payload field added without an entry here cannot be resolved by
		// getBizMetaField.
		aMap.put("_cheId",						        	CheZoneBizMetafield.CHE_ID);
		aMap.put("_selBlock",						        CheZoneBizMetafield.SEL_BLOCK);
		aMap.put("_selFirstRow",						    CheZoneBizMetafield.SEL_FIRST_ROW);
		aMap.put("_selLastRow",						    	CheZoneBizMetafield.SEL_LAST_ROW);
		aMap.put("_selFirstColumn",							CheZoneBizMetafield.SEL_FIRST_COLUMN);
		aMap.put("_selLastColumn",							CheZoneBizMetafield.SEL_LAST_COLUMN);
		aMap.put("_ordFirstRow", 					    	CheZoneBizMetafield.ORD_FIRST_ROW);
		aMap.put("_ordLastRow", 						    CheZoneBizMetafield.ORD_LAST_ROW);
		aMap.put("_ordFirstColumn",  				    	CheZoneBizMetafield.ORD_FIRST_COLUMN);
		aMap.put("_ordLastColumn", 							CheZoneBizMetafield.ORD_LAST_COLUMN);
		aMap.put("_ordFirstTrack", 					    	CheZoneBizMetafield.ORD_FIRST_TRACK);
		aMap.put("_ordLastTrack", 							CheZoneBizMetafield.ORD_LAST_TRACK);
		// The meter-mark entries apply to every payload, because toBento supplies zeros for
		// records older than 1.2.
		aMap.put("_ordFirstMeterMark", 				    	CheZoneBizMetafield.ORD_FIRST_METER_MARK);
		aMap.put("_ordLastMeterMark", 						CheZoneBizMetafield.ORD_LAST_METER_MARK);

		// Wrapping the map makes any later put throw, so the shared singleton holds no state that
		// can change after class initialization.
		ATTRIBUTE_TO_METAFIELD = Collections.unmodifiableMap(aMap);
	
		// load the singleton instance of this class
		INSTANCE = new CheZoneBentoConverter();
	}

	// ----------------------------------------------------
	// Constructor
	// ----------------------------------------------------
	/**
	 * Instantiates a new CheZoneBentoConverter.
	 */
	private CheZoneBentoConverter() {
		// prevent instantiation
	}

	// ----------------------------------------------------
	// Public Methods
	// ----------------------------------------------------	

	/**
	 * {@inheritDoc}
	 */
	@NotNull
	@Override
    public BentoNode toBento(@NotNull final XpsObject inXpsObject) {		
		final BentoNode bentoNode = new BentoNode("CheZone");
		// The reader moves through the payload in order, so each read below takes the next value
		// and must match the write order in toXpsObject.
		final IXpsObjectReader reader = inXpsObject.getReader();

		// always start with meta-data
		bentoNode.addLong("gkey", inXpsObject.meta().getGkey());
		bentoNode.addInteger("tableId", inXpsObject.meta().getTableId());
		bentoNode.addLong("pkey", inXpsObject.meta().getPkey());
		// Kept in a local so the version error message below can name the entity.
		final String entityName = inXpsObject.meta().getEntityName();
		bentoNode.addString("name", entityName);
		bentoNode.addInteger("objectVersion", inXpsObject.meta().getObjectVersion());
		bentoNode.addString("originator", inXpsObject.getOriginator().getName());
		bentoNode.addString("originatorId", inXpsObject.getOriginatorId());
		bentoNode.addString("userName", inXpsObject.meta().getUserName());

		// now move on to entity-specific properties
		final int versionMajor = reader.readShort(); // read and verify version information
		// Only the major version is checked. The minor version decides which trailing fields
		// exist.
		final int versionMinor = reader.readShort();
		
		// A different major version means the payload layout is unknown, so the method logs and
		// throws IllegalArgumentException before reading any field. For example, a payload
		// starting with 2 and 0 fails here, and the message reports 2.0 against the expected 1.2.
		if (versionMajor != ENTITY_SCHEMA_MAJOR_VERSION) {
			final String message = String.format("XpsObject has incompatible major version %d.%d; expected %d.%d. [%s]",
					versionMajor, versionMinor, ENTITY_SCHEMA_MAJOR_VERSION, ENTITY_SCHEMA_MINOR_VERSION, entityName);
			LOGGER.error(message);
			throw new IllegalArgumentException(message);
		}	
		// Fields present in every 1.x payload, read in this fixed order: an int, the _selBlock
		// string, then ten ints.
		bentoNode.addInteger("_cheId", reader.readInt());
		bentoNode.addString("_selBlock", reader.readString());
		bentoNode.addInteger("_selFirstRow", reader.readInt());
		bentoNode.addInteger("_selLastRow", reader.readInt());
		bentoNode.addInteger("_selFirstColumn", reader.readInt());
		bentoNode.addInteger("_selLastColumn", reader.readInt());
		bentoNode.addInteger("_ordFirstRow", reader.readInt());
		bentoNode.addInteger("_ordLastRow", reader.readInt());
		bentoNode.addInteger("_ordFirstColumn", reader.readInt());
		bentoNode.addInteger("_ordLastColumn", reader.readInt());
		bentoNode.addInteger("_ordFirstTrack", reader.readInt());
		bentoNode.addInteger("_ordLastTrack", reader.readInt());

		/* For backward compatibility */
		if (versionMinor < 2) {
			// A payload written at minor version 0 or 1 ends after _ordLastTrack, so nothing more
			// is read and both meter marks are given as 0. The resulting node has the same
			// attributes as one built from a 1.2 payload.
			bentoNode.addInteger("_ordFirstMeterMark", 0);
			bentoNode.addInteger("_ordLastMeterMark", 0);
		} else {
			// Any minor version of 2 or more reads two more ints for the meter marks.
			bentoNode.addInteger("_ordFirstMeterMark", reader.readInt());
			bentoNode.addInteger("_ordLastMeterMark", reader.readInt());
		}

		return bentoNode;
	}

	/**
	 * {@inheritDoc}
	 */
	@NotNull
	@Override
    public XpsObject toXpsObject(@NotNull final BentoNode inBentoNode) {
		// create the metadata object from the Bento representation
		final Originator originator = Originator.valueOf(inBentoNode.getString("originator"));
		// The two-argument getters give the fallback text ? for a node that lacks the attribute.
		// The other attributes in this method are read with no fallback.
		final String originatorId = inBentoNode.getString("originatorId", "?");
		final String userName = inBentoNode.getString("userName", "?");

		final long gkey = inBentoNode.getLong("gkey");
		final int tableId = inBentoNode.getInteger("tableId");
		final long pkey = inBentoNode.getLong("pkey");
		final String entityName = inBentoNode.getString("name");
		final int objectVersion = inBentoNode.getInteger("objectVersion");
		// Metadata is assembled first because the XpsObject is created from it before any payload
		// is written.
		final XpsObjectMetadata metadata = new XpsObjectMetadata(originator, originatorId, userName, gkey, tableId, pkey, entityName, objectVersion);

		// create a new XpsObject for this metadata
		final XpsObject xpsObject = new XpsObject(metadata, 10);
		// The payload is always stamped with the newest layout, 1.2, whatever version the source
		// node came from. For example, a node produced from a 1.1 payload carries meter marks of 0
		// and 0, and it is written back as 1.2 with those two zeros appended.
		xpsObject.writeShort(ENTITY_SCHEMA_MAJOR_VERSION);
		xpsObject.writeShort(ENTITY_SCHEMA_MINOR_VERSION);
		// Write order and types mirror the reads in toBento. Reordering or retyping one line here
		// without the same change there misaligns every later field.
		xpsObject.writeInt(inBentoNode.getInteger("_cheId"));
		xpsObject.writeString(inBentoNode.getString("_selBlock"));
		xpsObject.writeInt(inBentoNode.getInteger("_selFirstRow"));
		xpsObject.writeInt(inBentoNode.getInteger("_selLastRow"));
		xpsObject.writeInt(inBentoNode.getInteger("_selFirstColumn"));
		xpsObject.writeInt(inBentoNode.getInteger("_selLastColumn"));
		xpsObject.writeInt(inBentoNode.getInteger("_ordFirstRow"));
		xpsObject.writeInt(inBentoNode.getInteger("_ordLastRow"));
		xpsObject.writeInt(inBentoNode.getInteger("_ordFirstColumn"));
		xpsObject.writeInt(inBentoNode.getInteger("_ordLastColumn"));
		xpsObject.writeInt(inBentoNode.getInteger("_ordFirstTrack"));
		xpsObject.writeInt(inBentoNode.getInteger("_ordLastTrack"));
		// A default of 0 lets a node without meter-mark attributes still produce a complete 1.2
		// payload.
		xpsObject.writeInt(inBentoNode.getInteger("_ordFirstMeterMark", 0));
		xpsObject.writeInt(inBentoNode.getInteger("_ordLastMeterMark", 0));

		return xpsObject;
	}

	/**
	 * {@inheritDoc}
	 */
	@Nullable
	@Override
	public MetafieldId getBizMetaField(@NotNull final String inAttributeName) {
		// Returns null for any name not in the map, including the originator, originatorId and
		// userName attributes.
		return CheZoneBentoConverter.ATTRIBUTE_TO_METAFIELD.get(inAttributeName);
	}

	/**
	 * Returns the singleton instance of this class
	 *
	 * @return singleton instance of this class
	 */
	public static CheZoneBentoConverter getInstance() {
		// The instance is created once during class initialization, so every call returns the same
		// object.
		return CheZoneBentoConverter.INSTANCE;
	}
}
