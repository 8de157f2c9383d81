/*
 * Wraps one journal record, tagged by the integer _action: a PUT carrying a full object, a REMOVE
 * carrying only object metadata, or an opaque Bento byte payload. Static factories pick the
 * private constructor for each kind, and the public no-arg constructor lets readExternal fill the
 * fields from a stream. writeExternal and readExternal dispatch on _action to matching helpers.
 * Each known kind's wire form starts with the action int, followed by that kind's payload.
 */
package com.talbero.xpscache.cache;

import com.talbero.community.bento.BentoNode;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a journal object: either a PUT, a REMOVE, or raw Bento data. For PUT, includes the actual object.
 */
@SuppressWarnings({"NestedAssignment", "UtilityClass"})
public final class JournalObject implements Externalizable {

	public static JournalObject newJournalPutOperation(@NotNull XpsObject inObject) {
		return new JournalObject(inObject);
	}


	public static JournalObject newJournalRemoveOperation(@NotNull XpsObjectMetadata inMetadata) {
		return new JournalObject(inMetadata);
	}


	public static JournalObject newJournalBentoObject(@NotNull byte[] inBentoDataBytes) {
		return new JournalObject(inBentoDataBytes);
	}


	// Serializes the node through a DataOutputStream into memory and wraps the resulting bytes.
	// Closing in finally flushes the DataOutputStream before toByteArray reads the buffer, and any
	// write failure propagates as IOException.
	public static JournalObject newJournalBentoObject(@NotNull BentoNode inBento) throws IOException {
		ByteArrayOutputStream baos;
		DataOutputStream dout;
		baos = new ByteArrayOutputStream();
		dout = new DataOutputStream(baos);
		try {
			inBento.writeToStream(dout);
		} finally {
			dout.close();
		}

		return newJournalBentoObject(baos.toByteArray());
	}


	/** No-arg constructor does not initialize any fields;
	 * those are initialized by readExternal().
	 */
	public JournalObject() {
	}


	// Metadata is taken from the object so the stored metadata and the object describe the same
	// record; readExternalForPut keeps the same rule.
	private JournalObject(@NotNull XpsObject inObject) {
		_action = JOURNAL_OBJECT_PUT;
		_metadata = inObject.meta();
		_object = inObject;
		_bentoData = null;
	}


	private JournalObject(@NotNull XpsObjectMetadata inMetadata) {
		_action = JOURNAL_OBJECT_REMOVE;
		_metadata = inMetadata;
		_object = null;
		_bentoData = null;
	}


	// The array is stored as given, not copied. Bento entries carry no metadata, which is why the
	// table id and gkey getters return -1 for them.
	private JournalObject(@NotNull byte[] inBentoDataBytes) {
		_action = JOURNAL_BENTO_OBJECT;
		_metadata = null;
		_object = null;
		_bentoData = inBentoDataBytes;
	}


	@Override
	public String toString() {
		String result;
		switch (_action) {
		case JOURNAL_OBJECT_PUT:
			result = "[PUT " + _object + "]";
			break;
		case JOURNAL_OBJECT_REMOVE:
			result = "[REMOVE " + _metadata + "]";
			break;
		case JOURNAL_BENTO_OBJECT:
			result = "[BENTO]";
			break;
		default:
			result = "[UNKNOWN(" + _action + ")]";
			break;
		}

		return result;
	}


	@Override
	public void writeExternal(ObjectOutput inObjectOutput) throws IOException {
		// An unrecognised action is only logged here, so nothing is written for this object and no
		// exception reaches the caller.
		switch (_action) {
		case JOURNAL_OBJECT_PUT:
			writeExternalForPut(inObjectOutput);
			break;
		case JOURNAL_OBJECT_REMOVE:
			writeExternalForRemove(inObjectOutput);
			break;
		case JOURNAL_BENTO_OBJECT:
			writeExternalForBento(inObjectOutput);
			break;
		default:
			LOGGER.error("JournalObject.writeExternal() unknown _action " + _action + '.');
			break;
		}
	}


	@Override
	public void readExternal(ObjectInput inObjectInput) throws IOException, ClassNotFoundException {
		try {
			// The action int is read first because it decides which payload layout follows; any
			// value other than 0, 1 or 2 aborts with IOException.
			_action = inObjectInput.readInt();
			switch (_action) {
			case JOURNAL_OBJECT_PUT:
				readExternalForPut(inObjectInput);
				break;
			case JOURNAL_OBJECT_REMOVE:
				readExternalForRemove(inObjectInput);
				break;
			case JOURNAL_BENTO_OBJECT:
				readExternalForBento(inObjectInput);
				break;
			default:
				LOGGER.error("JournalObject.readExternal() unknown _action " + _action + '.');
				throw new IOException("JournalObject.readExternal() unknown _action " + _action + '.');
			}
		} catch (IOException e) {
			LOGGER.error("JournalObject.readExternal() IOException:", e);
			throw e;
		}
	}


	private void readExternalForPut(DataInput inDataInput) throws IOException {
		_object = XpsObject.newFromReadExternal(inDataInput);
		_metadata = _object.meta();
		_bentoData = null;
	}


	private void readExternalForRemove(DataInput inDataInput) throws IOException {
		_object = null;
		_metadata = XpsObjectMetadata.newFromReadExternal(inDataInput);
		_bentoData = null;
	}


	private void readExternalForBento(DataInput inDataInput) throws IOException {
		_object = null;
		_metadata = null;

		// Length prefix written by writeExternalForBento; readBytes rejects a negative value.
		int byteCount = inDataInput.readInt();
		_bentoData = readBytes(inDataInput, byteCount);
	}


	// Reads in chunks of at most READ_CHUNK_SIZE, so a large declared count never allocates its
	// full size up front; the output grows only as bytes actually arrive. For a count of 20000 the
	// loop reads 8192, 8192, then 3616 bytes, and a count of 0 skips the loop and returns an empty
	// array. readFully throws EOFException if the stream ends early.
	private static byte[] readBytes(DataInput inDataInput, int inByteCount) throws IOException {
		if (inByteCount < 0) {
			throw new IOException("JournalObject.readExternalForBento() invalid byte count " + inByteCount + '.');
		}
		int chunkSize = Math.min(inByteCount, READ_CHUNK_SIZE);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte[] buffer = new byte[chunkSize];
		int remaining = inByteCount;
		while (remaining > 0) {
			int n = Math.min(remaining, buffer.length);
			inDataInput.readFully(buffer, 0, n);
			out.write(buffer, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}


	private void writeExternalForPut(DataOutput inDataOutput) throws IOException {
		try {
			inDataOutput.writeInt(_action);
			_object.writeExternal(inDataOutput);
		} catch (IOException e) {
			LOGGER.error("JournalObject.writeExternalForPut() IOException:", e);
			throw e;
		}
	}


	private void writeExternalForRemove(DataOutput inDataOutput) throws IOException {
		try {
			inDataOutput.writeInt(_action);
			_metadata.writeExternal(inDataOutput);
		} catch (IOException e) {
			LOGGER.error("JournalObject.writeExternalForRemove() IOException:", e);
			throw e;
		}
	}


	private void writeExternalForBento(DataOutput inDataOutput) throws IOException {
		try {
			inDataOutput.writeInt(_action);
			// Layout is action, byte length, then raw bytes, mirroring readExternalForBento.
			inDataOutput.writeInt(_bentoData.length);
			inDataOutput.write(_bentoData);
		} catch (IOException e) {
			LOGGER.error("JournalObject.writeExternalForBento() IOException:", e);
			throw e;
		}
	}


	public boolean isPut() {
		return _action == JOURNAL_OBJECT_PUT;
	}


	public boolean isDelete() {
		return _action == JOURNAL_OBJECT_REMOVE;
	}

	public boolean isBento () {
		return _action == JOURNAL_BENTO_OBJECT;
	}


	public int getAction() {
		return _action;
	}


	// Changes only the tag; the payload fields are left as they are, and both serializer paths
	// pick their helper from this value.
	public void setAction(int inAction) {
		_action = inAction;
	}


	// Returns -1 when there is no metadata, as for Bento entries.
	public int getXpsTableId() {
		return _metadata == null ? -1 : _metadata.getTableId();
	}


	public long getGkey() {
		return _metadata == null ? -1 : _metadata.getGkey();
	}


	// Decides by action rather than by null metadata; every factory and read path for PUT and
	// REMOVE sets _metadata.
	public long getPkey() {
		return _action == JOURNAL_BENTO_OBJECT ? -1 : _metadata.getPkey();
	}


	@Nullable
	public XpsObjectMetadata getMetadata() {
		return _metadata;
	}


	// Returns the same field as getMetadata; the separate names only state which kind of entry the
	// caller expects.
	@NotNull
	public XpsObjectMetadata getRemoveMetadata() {
		return _metadata;
	}


	@NotNull
	public XpsObjectMetadata getPutMetadata() {
		return _metadata;
	}


	@NotNull
	public XpsObjectMetadata getPutOrRemoveMetadata() {
		return _metadata;
	}


	@Nullable
	public XpsObject getObject() {
		return _object;
	}


	@NotNull
	public XpsObject getPutObject() {
		return _object;
	}


	public void setObject(XpsObject inObject) {
		_object = inObject;
	}

	@NotNull
	public byte[] getBentoData() {
		return _bentoData;
	}


	@NotNull
	public String getEntityName() {
		// Returns an empty string when there is no metadata, as for Bento entries.
		return _metadata == null ? "" : _metadata.getEntityName();
	}


	// Class data
	private static final Logger LOGGER = Logger.getLogger(JournalObject.class);
	// Action codes written as the first int of each record; their values are part of the stored
	// format, so changing them makes previously written journals decode as other kinds or fail.
	public static final int JOURNAL_OBJECT_PUT = 0;
	public static final int JOURNAL_OBJECT_REMOVE = 1;
	public static final int JOURNAL_BENTO_OBJECT = 2;
	private static final int READ_CHUNK_SIZE = 8192;


	// Instance data
	private int _action;
	private XpsObjectMetadata _metadata;    // Note: cannot be final, because of Externalizable

	private XpsObject _object;
	private byte[] _bentoData;

}
