/*
 * Holds the identity and bookkeeping data of one cached XpsObject (table id, gkey, pkey, entity
 * name, version, originator, user, group, timestamp, deleted flag and message kind) and moves it
 * through three encodings. readExternal and writeExternal form the full DataInput/DataOutput
 * layout, which includes the deleted flag. The client-stream pair uses the same order but leaves
 * the deleted flag out. Java serialization writes the transient originator by name after the
 * default fields. Equality, hashing and the cache key use only the table id and the keys, and
 * toStringFormat renders a compact one-line form for logs.
 */
package com.talbero.xpscache;

import com.talbero.xpscache.constants.XpsTableId;
import com.talbero.xpscache.esb.message.MessageKind;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.Format;
import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XpsObjectMetadata implements Serializable, IXpsObjectMetadata {
    //////////////////////////////// Constants //////////////////////////////////////////////////////////////////
    public static final String TEMP_N4_USER_NAME = "n4";
    public static final String TEST_USER_NAME = "test";
    public static final String N4_UNDO_ENTITY_USER_NAME = "n4.undo";
    public static final String N4_CACHE_LOADER_USER_NAME = "n4.loader";
    public static final String N4_CACHE_VERIFIER_USER_NAME = "n4.verifier";
    /**
     * Builds a blank instance and then fills every wire field from the client layout, so the
     * stream must start at a writeExternalClientStream record.
     */
    public static XpsObjectMetadata newFromReadExternalClientStream(@NotNull final DataInput inDataInput) throws IOException {
        XpsObjectMetadata meta = new XpsObjectMetadata();
        meta.readExternalClientStream(inDataInput);
        return meta;
    }

    /**
     * Same as the client factory but expects the full writeExternal layout, whose first byte is
     * the deleted flag.
     */
    public static XpsObjectMetadata newFromReadExternal(@NotNull final DataInput inDataInput) throws IOException{
        XpsObjectMetadata meta = new XpsObjectMetadata();
        meta.readExternal(inDataInput);
        return meta;
    }




    //needed to invoke readExternal for a generic instance of XpsObjectMetadata
    public XpsObjectMetadata() {
        // Every reference field starts non-null, so a blank instance can be written or printed
        // before any read fills it.
        _originator = Originator.UNKNOWN;
        _originatorId = "";
        _userName = "";
        _gkey = 0L;
        _tableId = 0;
        _pkey = 0;
        _entityName = "";
        _objectVersion = 0;
        _groupId = 0L;
        _messageKind = 0;
    }

    public XpsObjectMetadata(@NotNull final Originator inOriginator, @NotNull final String inOriginatorId, @NotNull final String inUserName,
                             final long inGkey, final int inTableId, final long inPkey, @NotNull final String inEntityName,
                             final int inObjectVersion) {
        _originator = inOriginator;
        _originatorId = inOriginatorId;
        _userName = inUserName;
        _gkey = inGkey;
        _tableId = inTableId;
        _pkey = inPkey;
        _entityName = inEntityName;
        _objectVersion = inObjectVersion;
        // Group id and message kind are not constructor arguments; they stay 0 until setGroupId or
        // setMessageKind change them, and 0 makes getMessageKind return null.
        _groupId = 0L;
        _messageKind = 0;
    }



    @NotNull
    public XpsObjectMetadata cloneXpsObjectMetadata() {
        // Copies all twelve state fields one by one; the strings and the originator object are
        // shared with the source rather than rebuilt.
        XpsObjectMetadata clone = new XpsObjectMetadata();
        clone._isDeleted = _isDeleted;
        clone._timeStamp = _timeStamp;
        clone._originator = _originator;
        clone._originatorId = _originatorId;
        clone._userName = _userName;
        clone._gkey = _gkey;
        clone._tableId = _tableId;
        clone._pkey = _pkey;
        clone._entityName = _entityName;
        clone._objectVersion = _objectVersion;
        clone._groupId = _groupId;
        clone._messageKind = _messageKind;
        return clone;
    }

    @Override
    public String toString(){
        return toStringFormat(_tableId, _entityName, _gkey, _pkey, _objectVersion, _groupId, _originator, _originatorId,
				_userName, _isDeleted, _timeStamp);
    }

    public void readExternalClientStream(@NotNull final DataInput inDataInput) throws IOException {
        try {
            // The client layout carries no deleted flag, so a record read this way always counts
            // as live.
            _isDeleted = false;
            _timeStamp = inDataInput.readLong();
            // The originator travels as its name and is turned back into an object with
            // Originator.valueOf, so the name written on one side must be resolvable on the other.
            _originator = Originator.valueOf(readString32(inDataInput));
            _originatorId = readString32(inDataInput);
            _userName = readString32(inDataInput);
            _gkey = inDataInput.readLong();
            _tableId = inDataInput.readInt();
            _pkey = inDataInput.readLong();
            _entityName = readString32(inDataInput);
            _objectVersion = inDataInput.readInt();
            _groupId = inDataInput.readLong();
        } catch (IOException e) {
            // The failure is logged and rethrown, so fields read before the failure keep their new
            // values while later ones keep their old ones.
            LOGGER.error("XpsObjectMetadata.readExternalRemoveInfo(DataInput) IOException:", e);
            throw e;
        }
    }

    /**
     * WARNING: needs to be synchronized with #readExternalClientStream
     */
    public void writeExternalClientStream(@NotNull final DataOutput inDataOutput) throws IOException {
        //Do not write over wire: _isDeleted, _messageKind
        inDataOutput.writeLong(_timeStamp);
        // Goes through the null-safe name, so an originator without a name is sent as the text
        // "null" rather than failing.
        writeString32(inDataOutput, getNullsafeOriginatorName());
        writeString32(inDataOutput, _originatorId);
        writeString32(inDataOutput, _userName);
        inDataOutput.writeLong(_gkey);
        inDataOutput.writeInt(_tableId);
        inDataOutput.writeLong(_pkey);
        writeString32(inDataOutput, _entityName);
        inDataOutput.writeInt(_objectVersion);
        inDataOutput.writeLong(_groupId);
    }

    /**
     * WARNING: needs to be synchronized with #writeExternal
     */
    public void readExternal(@NotNull final DataInput inDataInput) throws IOException {
        try {
            // Field order here must match writeExternal exactly: boolean, long, three
            // length-prefixed strings, long, int, long, string, int, long; _messageKind is not
            // part of either layout and keeps its prior value.
            _isDeleted = inDataInput.readBoolean();
            _timeStamp = inDataInput.readLong();
            _originator = Originator.valueOf(readString32(inDataInput));
            _originatorId = readString32(inDataInput);
            _userName = readString32(inDataInput);
            _gkey = inDataInput.readLong();
            _tableId = inDataInput.readInt();
            _pkey = inDataInput.readLong();
            _entityName = readString32(inDataInput);
            _objectVersion = inDataInput.readInt();
            _groupId = inDataInput.readLong();
        } catch (IOException e) {
            LOGGER.error("XpsObjectMetadata.readExternal(DataInput) IOException:", e);
            throw e;
        }
    }

    /**
     * WARNING: needs to be synchronized with #readExternal
     */
    public void writeExternal(@NotNull final DataOutput inDataOutput) throws IOException {
        try {
            inDataOutput.writeBoolean(_isDeleted);
            inDataOutput.writeLong(_timeStamp);
            writeString32(inDataOutput, getNullsafeOriginatorName());
            writeString32(inDataOutput, _originatorId);
            writeString32(inDataOutput, _userName);
            inDataOutput.writeLong(_gkey);
            inDataOutput.writeInt(_tableId);
            inDataOutput.writeLong(_pkey);
            writeString32(inDataOutput, _entityName);
            inDataOutput.writeInt(_objectVersion);
            inDataOutput.writeLong(_groupId);
        } catch (IOException e) {
            LOGGER.error("XpsObjectMetadata.writeExternal(DataOutput) IOException:", e);
            throw e;
        }
    }

    /**
     * This is the value used as a key for the cache map of all XpsObjects,
     * selected from the table ID and the GKEY/PKEY of the entity.
     */
    public long selectCacheKey() {
        // The cache key comes from XpsObject.selectCacheKey using only table id, gkey and pkey, so
        // version, originator and group do not affect it.
        return XpsObject.selectCacheKey(_tableId, _gkey, _pkey);
    }

    /**
     * Provides a compact version of the meta data pertinent to this XpsObject.
     */
    @NotNull
    public static String toStringFormat(int inTableID, @NotNull String inEntityName, long inGkey, long inSparcsKey, int inObjectVersion,
                             long inGroupId,
                             @Nullable Originator inOriginator, @NotNull String inOriginatorId, @NotNull String inUserName,
                             boolean inDeleted, long inTimestamp) {
        // Example: deleted, table 22, entity "44", gkey 11, pkey 33, version 0, originator TEST,
        // id "TEST", user "test" gives "d[" + XpsTableId text for 22 + " '44'
        // 11:33{0}TEST(TEST)test@" + timestamp + "]".
        try {
            StringBuilder s = new StringBuilder();
            if (inDeleted) {
                s.append("d");
            }
            s.append('[');
            s.append(XpsTableId.toString(inTableID));
            s.append(" '");
            s.append(inEntityName);
            s.append("' ");
            s.append(inGkey);
            s.append(':');
            s.append(inSparcsKey);
            s.append('{');
            s.append(inObjectVersion);
            s.append('}');
            // A null originator prints as "(unconstructed)"; any other originator prints through
            // its own toString.
            s.append(inOriginator == null ? "(unconstructed)" : inOriginator);
            s.append('(');
            s.append(inOriginatorId);
            s.append(')');
            s.append(inUserName);
            s.append('@');

            String timeStamp = null;
            try {
                // SimpleDateFormat keeps internal state and is not thread-safe, so callers take
                // turns on the one shared instance; the pattern gives date, time and milliseconds
                // separated by dots.
                synchronized (COMPACT_TIMESTAMP_FORMATTER) {
                    timeStamp = COMPACT_TIMESTAMP_FORMATTER.format(inTimestamp);
                }
            } catch (Exception e) {
                LOGGER.debug("Failed to convert time stamp, defaulting to !!!", e);
                // A timestamp that cannot be formatted shows as "!!!" while the rest of the line
                // is still built.
                timeStamp = "!!!";
            }
            s.append(timeStamp);
            s.append(']');
            return s.toString();
        } catch (Exception e) {
            LOGGER.debug("Failed to stringify XpsObjectMetadata, defaulting to XpsObjectMetaData:Unknown", e);
            // Any other failure while building the text yields a fixed placeholder, so logging
            // calls never throw from here.
            return "XpsObjectMetaData:Unknown";
        }
    }

    public boolean metadataEquals(@NotNull XpsObjectMetadata inOther) {
        // Objects from different tables never match; within one table, equality rests on the
        // derived cache keys, so version, originator, user, timestamp and deleted state are
        // ignored.
        if (_tableId != inOther.getTableId()) {
            return false;
        }
        // Do not check groupId
        final long thisKey = selectCacheKey();
        final long otherKey = inOther.selectCacheKey();
        return thisKey == otherKey;
    }

    public int metadataHashCode() {
        int result = _tableId;
        // Folds the 64-bit gkey into 32 bits by XOR of its halves; for table 22 and gkey 11 the
        // result is 29 * 22 + 11 = 649, and pkey plays no part.
        result = 29 * result + (int) (_gkey ^ (_gkey >>> 32));
        // Do not check groupId
        return result;
    }

    public static boolean isTableN4Owned(int inTableId) {
        // A plain membership test over a fixed set of table ids; any id not listed, including the
        // 0 of a blank instance, returns false.
        return inTableId == 1000
            || inTableId == 34
            || inTableId == 99
            || inTableId == 100
            || inTableId == 103
            || inTableId == 47
            || inTableId == 13
            || inTableId == 12
            || inTableId == 5
            || inTableId == 94
            || inTableId == 92
            || inTableId == 95
            || inTableId == 96
            || inTableId == 93
            || inTableId == 97
            || inTableId == 98
            || inTableId == 117
            || inTableId == 113
            || inTableId == 24
            || inTableId == 6
            || inTableId == 16;
    }

//////////////////////////////// MODIFIERS //////////////////////////////////////////////////////////////////

    public void touch() {
        // Only the timestamp changes; the deleted flag and the version are left alone.
        _timeStamp = System.currentTimeMillis();
    }

    public boolean isDeleted() {
        return _isDeleted;
    }

    public void markDeleted() {
        // Deletion also refreshes the timestamp, so the time shown records when the mark was made.
        _isDeleted = true;
        _timeStamp = System.currentTimeMillis();
    }

    @NotNull
    public Originator getOriginator() {
        return _originator;
    }

    public void setOriginator(@NotNull Originator inOriginator) {
        _originator = inOriginator;
    }

    @NotNull
    public String getOriginatorId() {
        return _originatorId;
    }

    public void setOriginatorId(@NotNull String inOriginatorId) {
        _originatorId = inOriginatorId;
    }

    @NotNull
    public String getUserName() {
        return _userName;
    }

    public void setUserName(@NotNull String inUserName) {
        _userName = inUserName;
    }

    public long getGkey() {
        return _gkey;
    }

    public void setGkey(long inGkey) {
        _gkey = inGkey;
    }

    @Override
    public int getTableId() {
        return _tableId;
    }

    public void setTableId(int inTableId) {
        _tableId = inTableId;
    }

    public void setEntityName(@NotNull String inEntityName){
        _entityName = inEntityName;
    }

    public void setMessageKind(MessageKind inMessageKind){
        // Maps the kind onto codes 1, 2 and 3; null or any other kind leaves the previous code in
        // place.
        if(MessageKind.INSERT.equals(inMessageKind)){
            _messageKind = 1;
        } else if(MessageKind.UPDATE.equals(inMessageKind)){
            _messageKind = 2;
        } else if(MessageKind.DELETE.equals(inMessageKind)){
            _messageKind = 3;
        }
    }

    public long getPkey() {
        return _pkey;
    }

    public void setPkey(long inPkey) {
        _pkey = inPkey;
    }

    @Override
    @NotNull
    public String getEntityName() {
        return _entityName;
    }

    @Override
    public int getObjectVersion() {
        return _objectVersion;
    }

    public long getGroupId() {
        return _groupId;
    }

    public void setGroupId(long inGroupId) {
        _groupId = inGroupId;
    }

    @Override
    public long getCacheKey() {
        return selectCacheKey();
    }

    @Override
    @NotNull
    public String getCacheMapKey() {
        // Prefixes the cache key with the table id, for example "22:" followed by the key from
        // selectCacheKey.
        return _tableId + ":" + getCacheKey();
    }
    @Override
    public MessageKind getMessageKind(){
        // Reverses the codes from setMessageKind; the default 0, or any code that was never set,
        // is logged and gives null.
        switch(_messageKind){
            case 1: return MessageKind.INSERT;
            case 2: return MessageKind.UPDATE;
            case 3: return MessageKind.DELETE;
            default:
                LOGGER.warn("Ignoring an un unknown action type"+_messageKind);
                return null;
        }
    }

    public boolean isN4Owned() {
        return isTableN4Owned(_tableId);
    }
    public long getTimeStamp() {
        return _timeStamp;
    }


//////////////////////////////// HELPER METHODS //////////////////////////////////////////////////////////////////

    @NotNull
    private String getNullsafeOriginatorName() {
        // Reads the name of _originator, so the originator must be non-null here; a null name
        // becomes the text "null".
        @Nullable String originatorName = _originator.getName();
        return (originatorName == null) ? "null" : originatorName;
    }

    private static void writeString32(@NotNull final DataOutput inDataOutput, @NotNull final String inString) throws IOException {
        // A zero short precedes the string; writeUTF then writes its own short length prefix.
        inDataOutput.writeShort(0);
        // writeUTF itself prefixes a 2-byte length and fails on text whose modified UTF-8 form
        // exceeds 65535 bytes, so each string costs four bytes plus its encoding.
        inDataOutput.writeUTF(inString);
    }
    @NotNull
    private static String readString32(@NotNull final DataInput inDataInput) throws IOException {
        // Skips the leading short written by writeString32 without checking its value, then reads
        // the length-prefixed text.
        inDataInput.readShort();
        String s = inDataInput.readUTF();
        return (s == null) ? "" : s;
    }

    private void writeObject(ObjectOutputStream inOutputStream) throws IOException {
        inOutputStream.defaultWriteObject();
        // Runs after the default fields, so readObject must call defaultReadObject first and then
        // read this name, in the same order.
        inOutputStream.writeUTF(_originator.toString());
    }

    private void readObject(ObjectInputStream inInputStream) throws ClassNotFoundException, IOException {
        inInputStream.defaultReadObject(); //NOTE: reads all non-transient fields
        // The restored originator is whatever Originator.valueOf returns for the stored text.
        _originator = Originator.valueOf(inInputStream.readUTF());
    }

//////////////////////////////// FIELDS //////////////////////////////////////////////////////////////////
    private static final Format COMPACT_TIMESTAMP_FORMATTER = new SimpleDateFormat("yyyyMMdd.HHmmss.SSS");
    private static final Logger LOGGER = Logger.getLogger(XpsObjectMetadata.class);
    private static final long serialVersionUID = -5805213797832858904L;
    protected boolean _isDeleted = false;
    /**
     * Starts at creation time and changes only through touch, markDeleted, cloning or a read.
     */
    protected long _timeStamp = System.currentTimeMillis();
    protected transient Originator _originator; //transient; serialized by name in writeObject/readObject
    protected String _originatorId;
    protected String _userName;
    protected long _gkey;
    protected int _tableId;
    protected long _pkey;
    protected String _entityName;
    protected int _objectVersion;
    protected long _groupId;
    /**
     * Holds 1, 2 or 3 for insert, update or delete and 0 when unset; it is not written by
     * writeExternal, writeExternalClientStream or readExternal.
     */
    protected int _messageKind;
}
