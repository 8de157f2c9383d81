/*
 * Describes the byte layout of a fixed-size record as an ordered list of fields and a map of
 * array-member fields, each with offsets, element size, count and a four-character type. A schema
 * is either read from a binary stream (a 108-byte header, then one 62-byte entry per field and one
 * 100-byte entry per array member) or built up in memory by the addSimple* methods. Those methods
 * append each field at the current end offset, and the 68K variants insert Fill fields so
 * multi-byte values start on even offsets. writeSchema emits the same layout that readSchema
 * parses, so a built schema can be saved and loaded back.
 */
package com.talbero.xpscache.sparcsio;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public class Schema implements Serializable {
    // Each field type is identified by a four-character code. The text form is kept in _type,
    // the same four characters packed big-endian into an int are kept in _type2.

    static final int SIGNEDBYTE = 0x73427974;
    static final int UNSIGNEDBYTE = 0x55427974;
    static final int BOOLEAN = 0x426F6F6C;
    static final int CHAR = 0x43686172;
    static final int INTEGER  = 0x496E7420;
    static final int LONG     = 0x4C6F6E67;
    static final int REAL     = 0x5265616C;
    static final int PACKEDCHARS = 0x70436872;
    static final int STRING   = 0x73747220;
    static final int COMPRSTRING = 0x78737472;
    static final int CSTRING = 0x43537472;
    static final int BINARYDATA  = 0x626E7279;
    static final int FIXEDBINARYDATA = 0x66627279;
    static final int BITSET8  = 0x626D3820;
    static final int BITSET16 = 0x626D3136;
    static final int BITSET32 = 0x626D3332;
    static final int ARRAY    = 0x61727279;
    static final int SECONDS  = 0x73656373;
    static final int DBREF = 0x64627266;

    /**
     * Every type string is exactly four characters, which the type2 packing below needs, since it
     * indexes bytes 0 to 3. FILL_TYPE_STR is only used as the name prefix of padding fields, whose
     * type is pChr.
     */
    public static  final String SIGNED_BYTE_TYPE_STR = "sByt";
    public static final String UNSIGNED_BYTE_TYPE_STR   = "UByt";
    public static final String BOOLEAN_TYPE_STR = "Bool";
    public static final String CHAR_TYPE_STR = "Char";
    public static final String INTEGER_TYPE_STR  = "Int ";
    public static final String LONGINT_TYPE_STR     = "Long";
    public static final String REAL_TYPE_STR     = "Real";
    public static final String PACKED_CHARS_TYPE_STR = "pChr";
    public static final String STRING_TYPE_STR   = "str ";
    public static final String COMP_STRING_TYPE_STR = "xstr";
    public static final String C_STRING_TYPE_STR = "CStr";
    public static final String BINARY_DATA_TYPE_STR     = "bnry";
    public static final String FIXED_BINARY_DATA_STR= "fbry";
    public static final String BITSET8_TYPE_STR  = "bm8 ";
    public static final String BITSET16_TYPE_STR = "bm16";
    public static final String BITSET32_TYPE_STR = "bm32";
    public static final String ARRAY_TYPE_STR    = "arry";
    public static final String SECONDS_TYPE_STR  = "secs";
    public static final String DBREF_TYPE_STR = "dbrf";
    public static final String FILL_TYPE_STR = "Fill";

    /**
     * Starts an empty schema meant to be filled by the addSimple* builders. The tag version is
     * offset by DEFAULT_SCHEMA_VERSION, so an argument of 5 gives a _thisVersion of 0x02060005.
     */
    public Schema(final int inFileTagVersion) {
        _latestVersion = LATEST_SCHEMA_VERSION;
        _thisVersion = inFileTagVersion + DEFAULT_SCHEMA_VERSION;
    }

    public Schema(final String inDirectory, final String inFilename) {
        ResourceLoader loader = new DefaultResourceLoader();
        _name = inFilename;
        Resource resource = null;
        // The directory and file name are joined with no separator, so inDirectory must already
        // end with one, for example a Spring location such as a classpath prefix ending in a
        // slash.
        resource = loader.getResource(inDirectory + inFilename);
        InputStream stream = null;
        try {
            stream = resource.getInputStream();
            try {
                init(stream);
            }
            finally {
                if(null != stream) {
                    // The stream is closed whether or not init succeeds.
                    stream.close();
                }
            }
        }
        catch (IOException e) {
            // Only failures to open or close reach this catch, because init already turns read
            // errors into a RuntimeException.
            LOGGER.error("Schema: Unable to open the file <" + inFilename + ">\n", e);
            throw new RuntimeException("Schema: Unable to open the file <" + inFilename + ">\n", e);
        }
    }

    public Schema(final File inFile) {
        _name = inFile.getName();
        // try-with-resources closes the file stream, which also releases the BufferedInputStream
        // wrapped around it.
        try(InputStream fis = new FileInputStream(inFile)) {
            init(new BufferedInputStream(fis));
        }
        catch (IOException e) {
            LOGGER.error("Schema: Unable to open the file <" + inFile + ">\n", e);
            throw new RuntimeException("Schema: Unable to open the file <" + inFile + ">\n", e);
        }
    }

    /**
     * The caller keeps ownership of the stream and must close it; _name stays null for schemas
     * built this way.
     */
    public Schema(final InputStream inStream) {
        init(inStream);
    }

    public int getRecordSize() {
        return _recordSize;
    }

    /**
     * Returns the internal list itself, so changes made through it bypass the _numFields,
     * _recordSize and next-link bookkeeping that addFieldSafely keeps.
     */
    public Collection getFields() {
        return _fields;
    }

    public Map getArrayFields() {
        return _arrayFields;
    }

    /**
     * Collects the members whose array name matches and orders them by component offset through a
     * TreeMap. Two members with the same offset collide, and the one met later in HashMap order
     * replaces the earlier. An unknown array name gives an empty collection.
     */
    public Collection<ArrayField> getArrayFieldsForArray(final String inArrayName) {
        TreeMap<Integer,ArrayField> sortedMap = new TreeMap<>();
            for (Object entryObj : _arrayFields.entrySet()) {
                Map.Entry e = (Map.Entry) entryObj;
                ArrayField arrayField = (ArrayField) e.getValue();
                if (arrayField.getArrayName().equals(inArrayName)) {
                    sortedMap.put(arrayField.getCompOffset(),arrayField);
                }
            }
        return sortedMap.values();
    }

    public int getArrayElementCount(final String inArrayElementName) {
        int result = 0;

            Iterator iterator = _fields.iterator();
            while (iterator.hasNext()) {
                Field field = (Field) iterator.next();
                if (field.getName().equals(inArrayElementName)) {
                    // There is no break, so if several fields share the name, the count of the
                    // last one in list order wins. A missing name leaves the result at 0.
                    result = field.getNumElements();
                }
            }

        return result;
    }

    @Override
    public String toString() {
        return "Schema{" +
                "_name=" + _name +
                ",_latestVersion=" + _latestVersion +
                ",_thisVersion=" + _thisVersion +
                ",_numFields=" + _numFields +
                ",_numArray=" + _numArray +
                ",_recordSize=" + _recordSize +
                ",_firstOffset=" + _firstOffset +
                ",_flags=" + _flags+
                ",_fields=" + _fields +
                ",_arrayFields=" + _arrayFields +
                '}';
    }

    /* Returns a string representation of the schema, building a copy of the fields sorted by start offset
    */
    public String toSortedString(){
        StringBuilder buf = new StringBuilder();
        buf.append("Schema");
        buf.append("{_name=").append(_name);
        buf.append(",_latestVersion=").append(_latestVersion);
        buf.append(",_thisVersion=").append(_thisVersion);
        buf.append(",_numFields=").append(_numFields);
        buf.append(",_numArray=").append(_numArray);
        buf.append(",_recordSize=").append(_recordSize);
        buf.append(",_firstOffset=").append(_firstOffset);
        buf.append(",_flags=").append(_flags);
        // Sorts a copy, so the order of _fields, on which getLastField and the next links depend,
        // is left unchanged.
        List tmpList = new ArrayList(_fields);
        // Orders by start offset ascending. The comparator never returns 0; it yields -1 only when
        // the first field starts strictly earlier.
        Collections.sort(tmpList, new Comparator() {
            public int compare(Object inO1, Object inO2) {
                Field f1 = (Field)inO1;
                Field f2 = (Field)inO2;
                int result = 1;
                if(f1.getStartOffset() < f2.getStartOffset()) result= -1;
                return result;
            }
        });
        buf.append(",_fields=").append(tmpList);
        buf.append(",_arrayFields=").append(_arrayFields);

        buf.append('}');
        return buf.toString();
    }

    /**
     * The DataOutputStream wrapper is closed in the finally block, which also closes the caller's
     * stream, so the stream cannot be written to after this call.
     */
    public void writeSchema(final OutputStream inStream)
            throws IOException {
        final DataOutputStream outputStream = new DataOutputStream(inStream);

        try {
            writeSchema(outputStream);
        } catch (IOException e) {
            throw new IOException("writeSchema: problem with reading <" + inStream + ">\n", e);
        }
        finally {
            outputStream.close();
        }
    }

    /**
     * One byte is reserved beyond the maximum length, so a maximum of 10 occupies 11 bytes.
     * Strings are appended without alignment.
     */
    public void addSimpleString(final String inTagName, final int inMaxStringLen) {
        addSimpleTagDescriptor(inTagName, inMaxStringLen + 1, STRING_TYPE_STR);
    }

    public void addSimpleBoolean(final String inTagName) {
        addSimpleTagDescriptor(inTagName, sizeOfPrimitive(BOOLEAN_TYPE_STR), BOOLEAN_TYPE_STR);
    }

    public void addSimpleChar(final String inTagName) {
        addSimpleTagDescriptor(inTagName, sizeOfPrimitive(CHAR_TYPE_STR), CHAR_TYPE_STR);
    }

    /**
     * Integer and LongInt go through the 68K path, which aligns them to an even start. Real and
     * BitSet16 below use the plain path and start wherever the previous field ended.
     */
    public void addSimpleInteger(final String inTagName) {
        addSimpleTagDescriptor68K(inTagName, sizeOfPrimitive(INTEGER_TYPE_STR), INTEGER_TYPE_STR);
    }

    public void addSimpleLongInt(final String inTagName) {
        addSimpleTagDescriptor68K(inTagName, sizeOfPrimitive(LONGINT_TYPE_STR), LONGINT_TYPE_STR);
    }

    public void addSimpleSignedByte(final String inTagName) {
        addSimpleTagDescriptor(inTagName, sizeOfPrimitive(SIGNED_BYTE_TYPE_STR), SIGNED_BYTE_TYPE_STR);
    }

    public void addSimpleUnSignedByte(final String inTagName) {
        addSimpleTagDescriptor(inTagName, sizeOfPrimitive(UNSIGNED_BYTE_TYPE_STR), UNSIGNED_BYTE_TYPE_STR);
    }

    public void addSimpleBitSet8(final String inTagName) {
        addSimpleTagDescriptor(inTagName, sizeOfPrimitive(BITSET8_TYPE_STR), BITSET8_TYPE_STR);
    }

    public void addSimpleBitSet16(final String inTagName) {
        addSimpleTagDescriptor(inTagName, sizeOfPrimitive(BITSET16_TYPE_STR), BITSET16_TYPE_STR);
    }

    public void addSimpleReal(final String inTagName) {
        addSimpleTagDescriptor(inTagName, sizeOfPrimitive(REAL_TYPE_STR), REAL_TYPE_STR);
    }

    /**
     * Each padding field gets a name unique within this schema, such as "Fill 1" or "Fill 2", from
     * the per-instance counter. A request for 1 byte adds no further padding, because the 68K
     * packed-chars path only aligns when the count is above 1.
     */
    public void addSimplePadding(final int inNumBytes) {
        _fillCount++;
        final String uniqueTagName = FILL_TYPE_STR+" "+_fillCount;
        addSimpleTagPackedChars68K(uniqueTagName, inNumBytes);
    }

    /**
     * Example: with the last field ending at 3, five packed chars add a Fill at 3..4 and the chars
     * at 4..9, then a second Fill at 9..10, so whatever follows starts even.
     */
    public void addSimpleTagPackedChars68K(final String inTagName, final int inNumPackedChars) {
        //if numPackedChars is greater than one pad before
        if(inNumPackedChars > 1) {
            padToEvenByteBoundary();
        }
        addSimpleTagPackedChars(inTagName, inNumPackedChars);
        //if numPackedChars is greater than one pad after
        if(inNumPackedChars > 1) {
            padToEvenByteBoundary();
        }
    }

    /**
     * The element size is the end offset of the sub-schema's last field, so any padding inside the
     * sub-schema counts toward every element. Example: a sub-schema ending at 6 with 3 elements
     * appended at offset 10 gives an array field 10..28, and _recordSize grows by 18.
     */
    public void addSimpleArray(final String inTagName, final int inNumElemsInArray, final Schema inArraySchema) {
        int arrayElemSize = inArraySchema.getLastFieldEndOffset();

        Field newField = new Field();
        int offset = getLastFieldEndOffset();
        int sizeOfArray = inNumElemsInArray * arrayElemSize;

        newField.setName(inTagName);
        newField.setStartOffset(offset);
        newField.setCompOffset(offset);
        newField.setEndOffset(getLastFieldEndOffset() + sizeOfArray);
        newField.setElementSize(arrayElemSize);
        newField.setType(ARRAY_TYPE_STR);
        byte[] bytes = ARRAY_TYPE_STR.getBytes();
        // Packs the four type characters big-endian into one int, the value writeField stores on
        // disk. For the ASCII type strings each byte is positive, so the sum equals the packed
        // value.
        int type2  = (bytes[0]<<24)+(bytes[1]<<16)+(bytes[2]<<8)+(bytes[3]);
        newField.setType2(type2);
        newField.setNumElements(inNumElemsInArray);
        addFieldSafely(newField);

        // Member offsets are relative to the start of one element and are summed from field
        // sizes in sub-schema order. Fill fields in the sub-schema become members too.
        int arrayElemStartOffset = 0;
        // Each member is stored under the key "arrayName:memberName" with one element. A second
        // member with the same key replaces the first in the map.
        for (Object fieldObj : inArraySchema.getFields()) {
            Field tempField = (Field) fieldObj;
            final int kNumElements = 1;

            ArrayField arrayField = new ArrayField();
            arrayField.setName(tempField.getName());
            arrayField.setArrayName(inTagName);
            arrayField.setCompOffset(arrayElemStartOffset);
            arrayField.setStartOffset(arrayElemStartOffset);
            arrayField.setEndOffset(arrayElemStartOffset+tempField.getElementSize());
            arrayField.setElementSize(tempField.getElementSize());
            arrayField.setType(tempField.getType());
            bytes = tempField.getType().getBytes();
            type2  = (bytes[0]<<24)+(bytes[1]<<16)+(bytes[2]<<8)+(bytes[3]);
            arrayField.setType2(type2);
            arrayField.setNumElements(kNumElements);
            addArrayFieldSafely(arrayField.getArrayName() + ":" + arrayField.getName(), arrayField);
            // Advances by the member's full size. Example: an Int of 2 bytes followed by a 5-byte
            // packed-chars field puts the next member at offset 7.
            arrayElemStartOffset += tempField.getElementSize() * tempField.getNumElements();
        }
    }

    /**
     * An empty array gets no leading padding, so a zero count leaves the end offset untouched.
     */
    public void addSimpleArray68k(final String inTagName, final int inNumElemsInArray, final Schema inArraySchema) {
        //pad to even byte boundary, if inNumElemsInArray > 0
        if(inNumElemsInArray > 0) {
            padToEvenByteBoundary();
        }
        addSimpleArray(inTagName,inNumElemsInArray,inArraySchema);
    }

    /**
     * Packed chars are one-byte elements counted by inNumPackedChars, so the field's size is the
     * count. Example: 5 chars at offset 4 end at 9.
     */
    public void addSimpleTagPackedChars(final String inTagName, final int inNumPackedChars) {
        final Field newField = new Field();

        newField.setName(inTagName);
        final int lastFieldEndOffset = getLastFieldEndOffset();
        newField.setStartOffset(lastFieldEndOffset);
        newField.setCompOffset(lastFieldEndOffset);
        newField.setEndOffset(getLastFieldEndOffset() + inNumPackedChars);
        newField.setElementSize(1);
        newField.setType(PACKED_CHARS_TYPE_STR);
        final byte[] bytes = PACKED_CHARS_TYPE_STR.getBytes();
        final int type2  = (bytes[0]<<24)+(bytes[1]<<16)+(bytes[2]<<8)+(bytes[3]);
        newField.setType2(type2);
        newField.setNumElements(inNumPackedChars);

        addFieldSafely(newField);
    }

    /**
     * Sizes below 2, or any size on an empty schema, skip alignment, because a schema starts at
     * offset 0, which is even.
     */
    private void addSimpleTagDescriptor68K (final String inTagName, final int inSize, final String inTagType) {
        Field lastField;

        //align multi-byte values
        if(inSize >= 2 && !_fields.isEmpty()) {
            // look at the last element
            lastField = getLastField();
            // if it's char or bool remove it and re-add it after a pad to an odd boundary
            if(BOOLEAN_TYPE_STR.equals(lastField.getType()) || CHAR_TYPE_STR.equals(lastField.getType())) {
                // The trailing one-byte Bool or Char is moved rather than padded after. Padding to
                // an odd end and re-adding it makes it end on an even offset, so the multi-byte
                // value starts aligned. Example: a Char at 4..5 is popped, a Fill goes at 4..5,
                // the Char moves to 5..6 and an Integer lands at 6..8. The type test compares
                // string contents, so it also matches fields whose type was read from a file.
                lastField = popFieldSafely();

            // pads the fields
                padToOddByteBoundary();
                // The Char or Bool is re-added under its old name, type and element size, but with
                // a count of 1. Example: a Char at 3..4 is popped, the end at 3 is already odd so
                // no Fill is added, the Char returns to 3..4 and the following Integer starts at
                // 4.
                addSimpleTagDescriptor(lastField.getName(),lastField.getElementSize(),lastField.getType());
            } else {
                // Any other last field just gets a one-byte Fill when it ends on an odd offset.
                padToEvenByteBoundary();
            }
        }
        addSimpleTagDescriptor(inTagName,inSize,inTagType);
    }

    /**
     * Appends a single-element field right after the last one. Start and component offsets are
     * equal and the end is start plus size, which keeps the consistency check in readSchema quiet.
     */
    private void addSimpleTagDescriptor (final String inTagName, final int inSizeofElem, final String inTagType) {
        Field newField = new Field();
        int offset = getLastFieldEndOffset();

        newField.setName(inTagName);
        newField.setStartOffset(offset);
        newField.setCompOffset(offset);
        newField.setEndOffset(getLastFieldEndOffset() + inSizeofElem);
        newField.setElementSize(inSizeofElem);
        newField.setType(inTagType);
        byte[] bytes = inTagType.getBytes();
        int type2 =(bytes[0]<<24)+(bytes[1]<<16)+(bytes[2]<<8)+(bytes[3]);
        newField.setType2(type2);
        newField.setNumElements(1);

        addFieldSafely(newField);
    }

    /**
     * Returns the byte size of a fixed-size type, 0 for the variable-size types, whose size the
     * caller supplies, and -1 for any other string. The public builders only pass fixed-size types
     * here.
     */
    private int sizeOfPrimitive(final String inTagType) {
        final int kSizeofSignedByte = 1;
        final int kSizeofUnsignedByte = 1;
        final int kSizeofBoolean = 1;
        final int kSizeofChar = 1;
        final int kSizeofInteger = 2;
        final int kSizeofLongint = 4;
        final int kSizeofReal = 4;
        final int kSizeofBitSet8 = 1;
        final int kSizeofBitSet16 = 2;
        final int kSizeofBitSet32 = 4;
        final int kSizeofSeconds = 4;
        final int kSizeofDBRef = 4;

        if (inTagType.equals(SIGNED_BYTE_TYPE_STR)) return kSizeofSignedByte;
        if (inTagType.equals(UNSIGNED_BYTE_TYPE_STR)) return kSizeofUnsignedByte;
        if (inTagType.equals(BOOLEAN_TYPE_STR)) return kSizeofBoolean;
        if (inTagType.equals(CHAR_TYPE_STR)) return kSizeofChar;
        if (inTagType.equals(INTEGER_TYPE_STR)) return kSizeofInteger;
        if (inTagType.equals(LONGINT_TYPE_STR)) return kSizeofLongint;
        if (inTagType.equals(REAL_TYPE_STR)) return kSizeofReal;
        if (inTagType.equals(BITSET8_TYPE_STR)) return kSizeofBitSet8;
        if (inTagType.equals(BITSET16_TYPE_STR)) return kSizeofBitSet16;
        if (inTagType.equals(BITSET32_TYPE_STR)) return kSizeofBitSet32;
        if (inTagType.equals(SECONDS_TYPE_STR)) return kSizeofSeconds;
        if (inTagType.equals(DBREF_TYPE_STR)) return kSizeofDBRef;
        //these don't have a fixed size, so we return zero; unknown types give -1
        if (inTagType.equals(STRING_TYPE_STR) ||
            inTagType.equals(BINARY_DATA_TYPE_STR) ||
                inTagType.equals(FIXED_BINARY_DATA_STR) ||
                inTagType.equals(C_STRING_TYPE_STR) ||
                inTagType.equals(COMP_STRING_TYPE_STR) ||
                inTagType.equals(PACKED_CHARS_TYPE_STR)||
                inTagType.equals(ARRAY_TYPE_STR))
            return 0;

        else  return -1;
    }

  
    /**
     * Checks to see if a field with the specified name is
     * part of the schema object
     * @param inFieldName name of field to lookup
     * @return boolean signifying whether field was found
     */
    public boolean hasField (final String inFieldName) {
        // Does a linear, case-sensitive scan that stops at the first field with an exactly equal
        // name. Array members in _arrayFields are not searched.
        boolean result = false;
        for (Object fieldObj : _fields) {
            Field field = (Field) fieldObj;
            if (field.getName().equals(inFieldName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private  Field getLastField() {
        Field result = null;
        if(!_fields.isEmpty()) {
            // The cast relies on _fields being the ArrayList created in its initializer; list
            // order is the layout order.
            result = (Field)((ArrayList)_fields).get(_fields.size()-1);
        }
        return result;
    }

    /**
     * An empty schema reports 0, so the first appended field starts at offset 0.
     */
    private int getLastFieldEndOffset() {
        int result = 0;
        Field field = getLastField();
        if(field != null) {
            result = field.getEndOffset();
        }
        return result;
    }




    /**
     * padToEvenByteBoundary and padToOddByteBoundary each add at most one one-byte Fill, and only
     * when the end offset has the wrong parity.
     */
    private void  padToEvenByteBoundary() {
        //if the last byte is odd then we can pad to even boundary else
        // do nothing
        if(( getLastFieldEndOffset() & 0x01) == 1) {
            // This does not recurse back into padding, because a single packed char skips the
            // alignment in addSimpleTagPackedChars68K.
            addSimplePadding(1);
        }
    }

    private void padToOddByteBoundary() {
        //if the last byte is even then then we pad to odd boundary
        if((getLastFieldEndOffset() & 0x01) == 0) {
            addSimplePadding(1);
        }
    }


    
    /**
     * Attempts to read-in the schema object from a DataInputStream
     * @param inStream input data stream
     */
    private void init(final InputStream inStream) {
        // Read failures are logged and rethrown unchecked, so every constructor that reads either
        // completes a schema or throws.
        try {
            readSchema(new DataInputStream(inStream));
        } catch (IOException e) {
            LOGGER.error("init: problem with reading <" + inStream + ">\n", e);
            throw new RuntimeException("init: problem with reading <" + inStream
                    + ">\n", e);
        }
    }

    /**
     * Reads the header, then _numFields field entries, then _numArray array entries, all as
     * big-endian ints and fixed-width name slots. _schemaSize adds up the bytes consumed: 108 for
     * the header, 62 per field and 100 per array member.
     */
    private  void readSchema(final DataInputStream inStream) throws IOException {

        _schemaSize = 0;
        _latestVersion = inStream.readInt();
        _thisVersion = inStream.readInt();
        _numFields = inStream.readInt();
        _numArray = inStream.readInt();
        _recordSize =  inStream.readInt();
        _firstOffset =  inStream.readInt();
        _flags =  inStream.readInt();
        // Seven 4-byte ints plus these 80 reserved bytes make the 108 header bytes counted next;
        // writeSchema emits the same 80 as zeros.
        skipBytesInStream(inStream, 80);
        _schemaSize += 108;
        for (int i = 0; i < _numFields; i++) {
            Field field = new Field();
            // The length byte is signed, and each name sits in a 33-byte slot after it. The filler
            // after the name is skipped, so the next int is read at the right position. A name
            // longer than 33 bytes leaves nothing to skip.
            int nameLength = inStream.readByte();
            _schemaSize += 1;
            String fieldName = readStringFromStream(inStream, nameLength);
            field.setName(fieldName);
            skipBytesInStream(inStream, NAME_LENGTH - nameLength);
            _schemaSize += NAME_LENGTH;
            field.setCompOffset(inStream.readInt());
            field.setStartOffset(inStream.readInt());
            field.setEndOffset(inStream.readInt());
            field.setElementSize(inStream.readInt());
            field.setNumElements(inStream.readInt());
            field.setNext(inStream.readInt());
            final byte[] bytes = new byte[4];
            readBytesFromStream(inStream, bytes, 0, 4);
            // The four type bytes are kept both as an int and as a string built with the platform
            // charset, so comparisons against the type strings work on schemas read from disk.
            field.setType2(Bits.toS32(bytes, 0));
            String type = new String(bytes,0,4);
            field.setType(type);
            _fields.add(field);
            _schemaSize += 28;
            // Flags any field whose component and start offsets differ, or whose end is not start
            // plus size times count. Example: start 10, size 2, count 3 must end at 18. The field
            // is kept anyway; the mismatch is only logged.
            if( field.getCompOffset() != field.getStartOffset() ||
                    field.getEndOffset() != field.getCompOffset() + (field.getElementSize() * field.getNumElements()) ){
                LOGGER.warn("readSchema: illegal element " + field + " for schema: " + _name);
            }

        }
        // Each array entry has the array name slot, a level int, and then the same 62-byte layout
        // as a plain field.
        for (int i = 0; i < _numArray; i++) {
            ArrayField arrayField = new ArrayField();
            final int arrayNameLength = inStream.readByte();
            _schemaSize += 1;
            String arrayName = readStringFromStream(inStream, arrayNameLength);
            arrayField.setArrayName(arrayName);
            skipBytesInStream(inStream, NAME_LENGTH - arrayNameLength);
            _schemaSize += NAME_LENGTH;
            arrayField.setLevel(inStream.readInt());
            _schemaSize += 4;
            final int nameLength = inStream.readByte();
            _schemaSize += 1;
            String fieldName = readStringFromStream(inStream, nameLength);
            arrayField.setName(fieldName);
            skipBytesInStream(inStream, NAME_LENGTH - nameLength);
            _schemaSize += NAME_LENGTH;
            arrayField.setCompOffset(inStream.readInt());
            arrayField.setStartOffset( inStream.readInt());
            arrayField.setEndOffset( inStream.readInt());
            arrayField.setElementSize(inStream.readInt());
            arrayField.setNumElements(inStream.readInt());
            arrayField.setNext(inStream.readInt());
            final byte[] bytes = new byte[4];
            readBytesFromStream(inStream, bytes, 0, 4);
            arrayField.setType2(Bits.toS32(bytes, 0));
            arrayField.setType(new String(bytes,0,4));
            // The key matches the "arrayName:memberName" form used by addSimpleArray, so read and
            // built schemas can be looked up the same way.
            _arrayFields.put(arrayField.getArrayName()+ ":" +fieldName, arrayField);
            _schemaSize += 28;
        }

    }

    /**
     * readObject and writeObject transfer nothing, so Java serialization carries none of the
     * schema's state; the binary form goes through writeSchema and the stream constructors.
     */
    private void readObject(ObjectInputStream inOutputStream) throws IOException {
    }

    private void writeObject(ObjectOutputStream inOutputStream) throws IOException {
    }

    /**
     * The output mirrors readSchema: a 108-byte header, the fields in list order, then the array
     * members in HashMap iteration order, which need not match the order they were added in.
     */
    private void writeSchema(final DataOutputStream inStream)
            throws IOException {

        inStream.writeInt( _latestVersion);
        inStream.writeInt( _thisVersion);
        inStream.writeInt(_numFields);
        inStream.writeInt(_numArray);
        inStream.writeInt(_recordSize);
        inStream.writeInt(_firstOffset);

       // Only the low 32 bits of the flags are written, matching the single int that readSchema
       // reads.
       inStream.writeInt((int) _flags);

        final byte[] blank = new byte[PADDING];
        inStream.write(blank);

        for (Object field1 : _fields) {
            final Field field = (Field) field1;
            writeField(inStream, field);
        }

        //Loops through the _arrayFields collection and writes them to the stream
        for (Object anArrayFields : _arrayFields.entrySet()) {
            // Each array entry is prefixed by its array name slot and level, then followed by the
            // shared field layout, giving 100 bytes when names fit in 33 bytes.
            Map.Entry e = (Map.Entry) anArrayFields;
            ArrayField arrayField = (ArrayField) e.getValue();
            // Names must be at most 33 characters and single-byte, since writeBytes keeps only the
            // low byte of each char and longer names shift every later entry.
            int arrayFieldNameLength = arrayField.getArrayName().length();
            inStream.writeByte(arrayFieldNameLength);
            inStream.writeBytes(arrayField.getArrayName());
            //Pad the array name.
            if ((NAME_LENGTH - arrayFieldNameLength) > 0) {
                byte[] namePadding = new byte[(NAME_LENGTH - arrayFieldNameLength)];
                inStream.write(namePadding);
            }

            //Write Level property
            inStream.writeInt(arrayField.getLevel());

            writeField(inStream, arrayField);
        }
    }

   /**
    * Writes the 62-byte field entry: the length byte, the name padded with zeros to 33 bytes, six
    * offset and size ints, and the packed type int. Read back, that int becomes the same four type
    * bytes.
    */
   private void writeField (final DataOutputStream inStream, final Field inField) throws IOException {
        final int fieldNameLength = inField.getName().length();
        inStream.writeByte(fieldNameLength);
        inStream.writeBytes(inField.getName());
        //Pad the field name
        if ((NAME_LENGTH - fieldNameLength) > 0) {
            byte[] namePadding = new byte[(NAME_LENGTH - fieldNameLength)];
            inStream.write(namePadding);
        }

        inStream.writeInt(inField.getCompOffset());
        inStream.writeInt(inField.getStartOffset());
        inStream.writeInt(inField.getEndOffset());
        inStream.writeInt(inField.getElementSize());
        inStream.writeInt(inField.getNumElements());
        inStream.writeInt(inField.getNext());
        inStream.writeInt(inField.getType2());
    }


//Reads inLength bytes from the stream into inBytes
    private void readBytesFromStream(DataInputStream inStream, byte[] inBytes,
                                     int inOffset, int inLength) throws IOException {
        // Loops because a single read may return fewer bytes than asked. A negative return means
        // the stream ended before the type bytes were complete.
        int bytesRead = 0;
        while (bytesRead < inLength) {
            int nb = inStream.read(inBytes, inOffset + bytesRead, inLength
                    - bytesRead);
            if (nb < 0) {
                throw new EOFException("readBytesFromStream: end of stream");
            }
            bytesRead += nb;
        }
    }

    private String readStringFromStream(DataInputStream inStream, int inLength)
            throws IOException {
        // A length of 0 gives an empty string. The bytes are decoded with the platform charset,
        // like the type strings.
        byte[] buffer = new byte[inLength];
        int bytesRead = 0;
        while (bytesRead < inLength) {
            int nb = inStream.read(buffer, 0 + bytesRead, inLength - bytesRead);
            if (nb < 0) {
                throw new EOFException("readStringFromStream: end of stream");
            }
            bytesRead += nb;
        }       
        return new String(buffer);
    }

    /**
     * skip may return 0 without the stream having ended, so when it makes no progress one byte is
     * read to tell a stall from end of stream.
     */
    private void skipBytesInStream(DataInputStream inStream,
                                   int inBytesToSkip) throws IOException {
        int bytesRead = 0;
        while (bytesRead < inBytesToSkip) {
            long nb = inStream.skip(inBytesToSkip - bytesRead);
            if (nb <= 0) {
                if (inStream.read() < 0) {
                    throw new EOFException("skipBytesInStream: end of stream");
                }
                nb = 1;
            }
            bytesRead += nb;
        }
    }


    /**
     * Reverses addFieldSafely for the last field: it drops the field from the counts and clears
     * the new last field's next link. On an empty schema it returns null and changes nothing.
     */
    private Field popFieldSafely() {
        Field poppedField = getLastField();
        if(poppedField != null) {
            _fields.remove(poppedField);
            _numFields--;
            // Subtracting only the element size matches how the Char and Bool fields that are
            // popped were added, with a count of 1.
            _recordSize -= poppedField.getElementSize();
        }
        Field lastField = getLastField();
        if(lastField != null) {
            lastField.setNext(0);
        }
        return poppedField;
    }

    /**
     * Links fields through next as 1-based positions. Example: with two fields present, the second
     * one's next becomes 3, the new field's position. _recordSize grows by the field's size times
     * its count.
     */
    private void addFieldSafely(Field inField) {
        final int lastFieldIndex = _fields.size()+1;
        Field lastField = getLastField();
        if(lastField != null) {
            lastField.setNext(lastFieldIndex);
        }
        _fields.add(inField);
        _numFields++;
        _recordSize += inField.getElementSize() * inField.getNumElements();
    }

    /**
     * Array members are counted in _numArray rather than _numFields and do not change _recordSize,
     * which already includes the whole array field.
     */
    private void addArrayFieldSafely(String inKeyName, ArrayField inField) {
        final int lastFieldIndex = _fields.size()+1;
        Field lastField = getLastField();
        if(lastField != null) {
            lastField.setNext(lastFieldIndex);
        }
        _arrayFields.put(inKeyName, inField);
        _numArray++;
    }

    /**
     * Reports the bytes consumed by readSchema; a schema built in memory leaves it at 0.
     */
    public int getSchemaSize() {
        return _schemaSize;
    }

    private static final Logger LOGGER = Logger.getLogger(Schema.class.getName());
    protected String _name;    //The name of the schema
    /**
     * _latestVersion and _thisVersion both come from the header when read; the int constructor
     * sets them from the constants below.
     */
    private int _latestVersion;  //The version of the schema
    private int _thisVersion;  //The version of the schema
    private int _numFields;  //The number of fields
    private int _numArray;
    /**
     * For a read schema this is the header value; for a built one it is the running sum kept by
     * addFieldSafely and popFieldSafely.
     */
    private int _recordSize;  //The size of the record
    /**
     * Only carried between the header and writeSchema; the builders never set it.
     */
    private int _firstOffset;
    /**
     * Numbers the padding fields so their names stay unique within one schema.
     */
    private int _fillCount;
    private long _flags;
    /**
     * Holds Field objects in layout order; it must stay an ArrayList for getLastField's cast.
     */
    private Collection _fields = new ArrayList();  
    /**
     * Maps "arrayName:memberName" to ArrayField; HashMap iteration order decides the order written
     * to disk.
     */
    private Map _arrayFields = new HashMap();
    /**
     * The width of every name slot on disk, excluding the length byte in front of it.
     */
    private static final int NAME_LENGTH = 33;
    /**
     * The number of reserved zero bytes at the end of the header.
     */
    private static final int PADDING = 80;
    
    private int _schemaSize;

    /**
     * Added to the tag version in the int constructor to form _thisVersion.
     */
    static final int DEFAULT_SCHEMA_VERSION = 0x02060000;
    private static final int SCHEMA_68K_FIXED_VERSION = 0x00020203;
    /**
     * Written as _latestVersion by schemas built through the int constructor.
     */
    private static final int LATEST_SCHEMA_VERSION = 0x00020203;
    

}
