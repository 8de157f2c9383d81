/*
 * Decodes one fixed-layout binary record into named entries according to a Schema, lets callers
 * read and change those entries by field name, and encodes them back into a byte array.
 * Construction with data, or setSourceData, sets the schema and then runs parseData, which walks
 * the schema's fields in order and reads each at the record base plus the field's offset.
 * parseData stores one Entry per field name in _entries; array fields become one map per element,
 * keyed by member name. The getters and setters share that map. toByteArray walks the schema
 * again, zero-pads forward to each present field's offset, writes it big-endian through
 * DataOutputStream and pads the result to the schema's record size, so a schema must be set before
 * parsing or encoding.
 */
package com.talbero.xpscache.sparcsio;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class SparcsEntity
{
	
	/**
	 * Binds a schema without parsing, so an entity can be filled through the setters and then
	 * encoded with toByteArray.
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	public SparcsEntity(Schema inSchema)
	{
		_entries.clear();
		_schema = inSchema;
	}

	/**
	 * Leaves _schema null; setSchema must be called before toByteArray or the array setters, which
	 * dereference it.
	 */
	@SuppressWarnings("unused")
	public SparcsEntity()
	{
		
	}

	// /////////////////////////////////////////////////////////////
    // Get the data by setting it up here
    // /////////////////////////////////////////////////////////////
	public SparcsEntity(byte[] inData, int inOffset, Schema inSchema)
	{
        // Parsing runs with string trimming on, the field's default.
        setSourceData(inData, inOffset, inSchema);
	}

	@SuppressWarnings("unused")
	public SparcsEntity(byte[] inData, int inOffset, Schema inSchema, boolean inTrimParsedStrings)
	{
		// Must be set before setSourceData, because parseData reads the flag while decoding string
		// fields.
		_trimParsedStrings = inTrimParsedStrings;
        setSourceData(inData, inOffset, inSchema);
	}

	@SuppressWarnings({"SameParameterValue", "unused"})
    public void setSourceData(byte[] inData, int inOffset, Schema inSchema)
	{
		// Clearing first keeps entries from an earlier buffer from surviving; the schema is stored
		// before parsing because parseData reads it through getSchema.
		_entries.clear();
		_schema = inSchema;
		parseData(inData, inOffset);
	}

    // /////////////////////////////////////////////////////////////
    // ACCESSORS
    // /////////////////////////////////////////////////////////////

	@SuppressWarnings({"unused", "SameParameterValue"})
	public byte[] getEntryBytes(String inEntryName, int inSize)
	{
		// Only entries decoded through the unsupported-type branch of parseData carry raw bytes;
		// inSize must not exceed that array, whose length is element size times count plus one.
		Object o = getEntries().get(inEntryName);
		if (o == null)
		{
			return null;
		}
		Entry entry = (Entry)o;
		byte[] retVal = new byte[inSize];
		System.arraycopy(entry.getValues(),0,retVal,0,inSize);
		return (retVal);
	}


	@SuppressWarnings({"unused", "SameParameterValue"})
	public boolean getEntryBit(String inEntryName, int inOffset)
	{
		Object o = getEntries().get(inEntryName);
		if (o == null)
		{
			return false;
		}
		Entry entry = (Entry)o;
		// The stored value must be a SparcsBitMap, as parseData makes for the bm8, bm16 and bm32
		// types; any other value throws ClassCastException.
		SparcsBitMap bitMap = (SparcsBitMap)entry.getValue();
		return(bitMap.isBitSet(inOffset));
	}

	public SparcsBitMap getEntryBitMap(String inEntryName)
	{
		Object o = getEntries().get(inEntryName);
		if (o == null)
		{
			return null;
		}
		Entry entry = (Entry)o;
		SparcsBitMap bitMap = (SparcsBitMap)entry.getValue();
		return(bitMap);
	}

	@SuppressWarnings("unused")
	public char getEntryElem(String inEntryName, int inOffset)
	{
		Object o = getEntries().get(inEntryName);
		if (o == null)
		{
			// A missing entry yields the digit character '0', not a NUL character.
			return '0';
		}
		Entry entry = (Entry)o;
		// The value must be a String, such as a pChr or str field; inOffset must lie inside it.
		return (((String) entry.getValue()).charAt(inOffset));
	}

	public Date getEntryDate(String inEntryName)
	{
		Object o = getEntries().get(inEntryName);
		if (o == null)
		{
			return null;
		}

		Entry entry = (Entry)o;
		// The value must be an Integer, as set by setEntryInt or setEntryLongInt.
		Integer sparcsTimeInteger = (Integer)entry.getValue();
		int sparcsTime = sparcsTimeInteger;

		// Both 0 and -1 stand for no date and give null.
		if (sparcsTime == 0 || sparcsTime == -1)
		{
			return null;
		}

		int timeZoneOffSet = 0;
		// The converted value is used as milliseconds since the Java epoch by the Date
		// constructor.
		long utcTime = SparcsDateTime.sparcsToJavaTime(sparcsTime, timeZoneOffSet);

		Date date = new Date(utcTime);
		return date;
	}

	@SuppressWarnings("unused")
	public int getEntryLongInt(String inEntryName)
	{
		// Same lookup and result as getEntryInt.
		return getEntryInt(inEntryName);
	}

	public int getEntryInt(String inEntryName)
	{
		Object o = getEntries().get(inEntryName);
		if (o == null)
		{
			// -1 is returned for a missing entry, so it cannot be told apart from a stored -1.
			return -1;
		}

		Entry entry = (Entry)o;
		// An entry whose value is null is logged and treated like a missing one; a value of
		// another type throws ClassCastException.
		Integer retVal = (Integer)entry.getValue();
		if (retVal == null)
		{
			LOGGER.error("getEntryInt: invalid Int for <"+inEntryName+"> - entry " + entry + " value " + entry.getValue());
			return -1;
		}
		return (retVal);
	}

	public short getEntryShort(String inEntryName)
	{
		Object o = getEntries().get(inEntryName);
		if (o == null)
		{
			return -1;
		}

		Entry entry = (Entry)o;
		Integer retVal = (Integer)entry.getValue();
		if (retVal == null)
		{
			LOGGER.error("getEntryInt: invalid Int for <"+inEntryName+"> - entry " + entry + " value " + entry.getValue());
			return -1;
		}
		// Keeps only the low 16 bits, so a stored 70000 returns 4464.
		return (retVal.shortValue());
	}

	public boolean getEntryBoolean(String inEntryName)
	{
		Object o = getEntries().get(inEntryName);
		if (o == null)
		{
			return false;
		}
		
		Entry entry = (Entry)o;
		// Bool fields parse to Boolean, so this cast fits them and setEntryBoolean values.
		Boolean retVal = (Boolean)entry.getValue();
		if (retVal == null)
		{
			LOGGER.error("getEntryBoolean: invalid Boolean for <"+inEntryName+"> - entry " + entry + " value " + entry.getValue());
			return false;
		}
		return (retVal);
	}

	public String getEntryString(String inEntryName)
	{
		// A missing entry gives an empty string, but a present entry holding null returns null.
		String retVal = "";
		Object o = getEntries().get(inEntryName);
		if (o == null)
		{
			return retVal;
		}
		
		Entry entry = (Entry)o;
		retVal = (String)entry.getValue();
		return (retVal);
	}

	@SuppressWarnings({"unused", "SameParameterValue"})
	public String[] getEntryStrings(String inEntryName)
	{
		String[] retVal = null;
		Object o = getEntries().get(inEntryName);
		if (o == null)
		{
			return null;
		}
		
		Entry entry = (Entry)o;
		retVal = (String[])entry.getValue();
		return (retVal);
	}

	@SuppressWarnings("unused")
	public String getEntryArrayString(String inArrayName, int inArrayElementNum, String inArrayFieldName)
	{
		String result = null;
		Object o = getEntries().get(inArrayName);
		if (o != null)
		{
			Entry entry = (Entry)o;
			Object value = entry.getValue();
			// Only array entries hold a Map array; any other value leaves the result null.
			if (value instanceof Map[])
			{
				Map[] valueMap = (Map[]) value;
				// The element index must be within the array and that element must have been
				// filled, or an exception is thrown.
				result = (String) valueMap[inArrayElementNum].get(inArrayFieldName);
			}
		}
		return (result);
	}

	@SuppressWarnings("unused")
	public int getEntryArraySignedByte(String inArrayName, int inArrayElementNum, String inArrayFieldName)
	{
		int result = 0;
		Object o = getEntries().get(inArrayName);
		if (o != null)
		{
			Entry entry = (Entry)o;
			Object value = entry.getValue();
			if (value instanceof Map[])
			{
				@SuppressWarnings({"MismatchedReadAndWriteOfArray"})
				Map[] valueMap = (Map[]) value;
				String stringResult = (String) valueMap[inArrayElementNum].get(inArrayFieldName);
				// Takes the first byte of the string in the platform charset as a signed value, so
				// a member "A" yields 65 and bytes above 0x7F give negative numbers.
				result = stringResult.getBytes()[0];
			}
		}
		return (result);
	}

	public int getEntryArrayInt(String inArrayName, int inArrayElementNum, String inArrayFieldName)
	{
		int result = 0;
		Object o = getEntries().get(inArrayName);
		if (o != null)
		{
			Entry entry = (Entry)o;
			Object value = entry.getValue();
			if (value instanceof Map[])
			{
				Map[] valueMap = (Map[]) value;
				Object member = valueMap[inArrayElementNum].get(inArrayFieldName);
				// Parsed members are strings, set ones Integers; a non-numeric string throws NumberFormatException.
				result = member instanceof Integer ? (Integer) member : Integer.parseInt((String) member);
			}
		}
		return (result);
	}

	@SuppressWarnings("unused")
	public int getEntryArrayCount(String inArrayName)
	{
		int result = 0;
		Object o = getEntries().get(inArrayName);
		if (o != null)
		{
			Entry entry = (Entry)o;
			Object value = entry.getValue();
			if (value instanceof Map[])
			{
				@SuppressWarnings({"MismatchedReadAndWriteOfArray"})
				Map[] valueMap = (Map[]) value;
				// Counts every slot, including elements the array setters have not filled yet.
				result = valueMap.length;
			}
		}
		return (result);
	}

    /**
     * Returns the live map, keyed by field name with Entry values, so changes made through it are
     * seen by toByteArray.
     */
    public Map getEntries()
    {
        return _entries;
    }

    public Schema getSchema()
    {
        return _schema;
    }
    
    /**
     * Does not re-parse; entries already held stay as they are.
     */
    public void setSchema(Schema inSchema)
    {
        _schema = inSchema;
    }

    // /////////////////////////////////////////////////////////////
    // MAP/SCHEMA ENTRY 
    // /////////////////////////////////////////////////////////////
	@SuppressWarnings("WeakerAccess")
	public static class Entry
	{
	    /**
	     * Used by parseData, which fills the private fields directly.
	     */
	    public Entry()
	    {
            
        }
		
		public Entry(String inEntryName, Object inValue)
		{
			_fieldName = inEntryName;
			_value = inValue;			
			// Entries made here never carry raw bytes, so setters never produce raw-byte entries.
			_useValues = false;
		}
		
		public String getFieldName()
		{
			return(_fieldName);
		}
		
		public boolean isUseValues()
        {
            return(_useValues);
        }
		
		public Object getValue()
		{
			return(_value);
		}
		
		public byte[] getValues()
        {
            return(_values);
        }
		
        @SuppressWarnings("WeakerAccess")
        @Override
		public String toString()
		{
            StringBuilder buf = new StringBuilder();
			
			buf.append("\n\tEntry");
			buf.append("{Name=").append(_fieldName);
			// Raw entries print each byte followed by a bar, so bytes 1 and 2 appear as
			// {Values=1|2|}.
			if (_useValues)
			{
                buf.append("{Values=");
				if (_values != null)
				{
					for (byte value : _values)
					{
						buf.append(value).append("|");
					}
				}
				else
				{
					buf.append("<null?>");
				}
			}
			else
			{
				buf.append("{Value=").append(_value);
			}
			buf.append('}');
			return buf.toString();
		} 
		private String _fieldName;
		private boolean _useValues;
		private Object _value;
		private byte[] _values;

		@SuppressWarnings("WeakerAccess")
		public void setValue(Object inValue)
		{
			_value = inValue;
		}
	}
    // ///////////////////////////////////////////////////////////////////
    // MEMBERS
    // ///////////////////////////////////////////////////////////////////

    private static final Logger LOGGER = Logger.getLogger(SparcsEntity.class.getName());
    
    /**
     * Read by parseData, toByteArray and setEntryArrayObj.
     */
    private Schema _schema;
    /**
     * Field name to Entry; a name appearing twice in the schema keeps only the later entry.
     */
    private final Map _entries = new HashMap();
	/**
	 * When true, parsed str fields lose leading and trailing whitespace.
	 */
	private boolean _trimParsedStrings = true;

    
    // ///////////////////////////////////////////////////////////////////
    // PARSING HELPERS
    // ///////////////////////////////////////////////////////////////////

    private void parseData(byte[] inData, int inOffset)
    {
		// index is the record's base in inData; every field is read at index plus its offset.
		int index = inOffset;
		int i = 0;
		Schema schema = getSchema();
		Collection fields = schema.getFields();
		// i only counts fields for the error message below.
		for (Iterator it = fields.iterator(); it.hasNext(); i++)
		{
			Field field = (Field)it.next();
			Entry entry = new Entry();
			entry._useValues = false;
			Object value = null;
			
			// The null check uses getType while the switch uses getType2; a null field or type
			// stops parsing with a RuntimeException, leaving the entries already stored.
			if (field != null && field.getType() != null)
			{
				switch (field.getType2())
				{
					case 0x73427974:	// "sByt"
					{
						value = Bits.toS08(inData, index + field.getCompOffset());
						break;
					}
					
					case 0x496e7420:	// "Int "
					{
						value = Bits.toS16(inData, index + field.getCompOffset());
						break;
					}
					
					case 0x61727279:	// "arry" - ARRAY
					{
						// Element n starts at base + offset + n * element size; with offset 40 and
						// element size 6, element 2 starts at index + 52.
						int arrayCount = field.getNumElements();
						Map[] arrayValuesMap = new Map[arrayCount];

						for (int arrayElementNum = 0; arrayElementNum < arrayCount; arrayElementNum++)
						{
							arrayValuesMap[arrayElementNum] = new HashMap();
							int arrayElementOffset = index + field.getCompOffset() + arrayElementNum * field.getElementSize();
							// Every array field of the schema is scanned and only those whose
							// array name matches this field are decoded into the element's map.
							Iterator iterator = schema.getArrayFields().values().iterator();
							while (iterator.hasNext())
							{
								ArrayField arrayField = (ArrayField) iterator.next();
								if (arrayField.getArrayName().equals(field.getName()))
								{
									Object valueObject = null;
									switch (arrayField.getType2())
									{
										case 0x5265616c:    // "Real"
										{
											// Array members are kept as decimal strings, except
											// bitmaps; toNumber turns the strings back into
											// numbers when encoding.
											valueObject = Double.toString(Bits.toF32(inData, arrayElementOffset + arrayField.getCompOffset()));
											break;
										}

										case 0x496e7420:    // "Int "
										{
											valueObject = Integer.toString(Bits.toS16(inData, arrayElementOffset + arrayField.getCompOffset()));
											break;
										}

										case 0x4c6f6e67:    // "Long"
										{
											valueObject = Integer.toString(Bits.toS32(inData, arrayElementOffset + arrayField.getCompOffset()));
											break;
										}

										case 0x626d3136:    // "bm16" - bitMap16
										{
											valueObject = new SparcsBitMap(inData, arrayElementOffset + arrayField.getCompOffset(), 16);
											break;
										}

										case 0x626d3332:    // "bm32" - bitMap32
										{
											valueObject = new SparcsBitMap(inData, arrayElementOffset + arrayField.getCompOffset(), 32);
											break;
										}

										case 0x73427974:    // "sByt" - read as a single char
										{
											// parseChar adds the member's own offset to the
											// element start.
											valueObject = parseChar(arrayElementOffset, arrayField, inData).toString();
											break;
										}

										case 0x73747220:    // "str " - String
										{
											// The +1 moves past the length byte, which parseString
											// reads one position before the text.
											valueObject = parseString(arrayElementOffset + 1, arrayField, inData, _trimParsedStrings).toString();
											break;
										}

										// An unsupported member type is stored as a null value
										// under its name, so toByteArray writes nothing for it.
										default:
										{
										}
									}
									arrayValuesMap[arrayElementNum].put(arrayField.getName(), valueObject);
								}
							}
						}
						value = arrayValuesMap;
						break;
					}
					
					case 0x626d3136:	// "bm16" - bitMap
					{
						value = new SparcsBitMap(inData, index + field.getCompOffset(), 16);
						break;
					}
					
					case 0x626d3332:	// "bm32" - LONGBITMAP
					{
						value = new SparcsBitMap(inData, index + field.getCompOffset(), 32);
						break;
					}

					case 0x626d3820:	// "bm8 " - 8 bit bitMap
					{
						value = new SparcsBitMap(inData, index + field.getCompOffset(), 8);
						break;
					}

					case 0x64627266:	// "dbrf"
					case 0x4c6f6e67:	// "Long"
					{
						value = Bits.toS32(inData, index + field.getCompOffset());
						break;
					}
					
					case 0x73747220:	// "str " = length-prefixed string
					{
						// The +1 moves past the length byte so the text begins right after it.
						value = parseString(index + 1, field, inData, _trimParsedStrings);
						break;
					}
					
					case 0x43686172:	// "Char"
					{                
						value = parseChar(index, field, inData);	// single char
						break;
					}
					
					case 0x5265616c:	// "Real"
					{
						// The 32-bit float is widened to double.
						value = (double) Bits.toF32(inData, index + field.getCompOffset()); 
						break;
					}

					case 0x55427974:	// "UByt"
					{
						value = Bits.toS08Unsigned(inData, index + field.getCompOffset());
						break;
					}

					case 0x426f6f6c:	// "Bool"
					{
						int booleanValue = Bits.toS08(inData, index + field.getCompOffset());
						// Only a byte of exactly 1 is true; 2 or -1 give false.
						value = (booleanValue == 1);
						break;
					}

					case 0x70436872:	// "pChr" - fixed-length array of chars
					{
						value = parsePChar(index, field, inData);
						break;
					}

					default:
					{
						LOGGER.error("parseData: field type not supported: " + field.getType() + " for field: "+field.getName());
						// Keeps the field's raw bytes and marks the entry as raw, so writeToFile
						// dumps them.
						entry._values = parseOther(index, field, inData);

						// Populate the entry value as well
						value = Bits.toS16(inData, index + field.getCompOffset());
						entry._useValues = true;
						break;
					}
				}
				entry._fieldName = field.getName();
				entry._value = value;
				_entries.put(field.getName(), entry);
			}
			else
			{
				LOGGER.error("parseData: field<" + i + ">= " + field);
				throw new RuntimeException("parseData: field<" + i + ">= " + field, null);
			}
		}
    }
    
	private static Object parseString(int inIndex, Field inField,
			byte[] inData, boolean inTrimParsedStrings)
	{
		// The length byte sits just before the text; Java bytes are signed, so a stored 200 reads
		// as -56 and clamps to 0.
		int pascalLength = Math.max(inData[inIndex + inField.getCompOffset() - 1], 0);
		// Capacity excludes the length byte: with element size 1, 21 elements and length 30, only
		// 20 characters are taken.
		int maxLength = Math.min(pascalLength, inField.getElementSize() * inField.getNumElements() - 1);
		// Bytes are decoded with the platform default charset.
		String tstring = new String(inData, inIndex + inField.getCompOffset(), maxLength);
		if (inTrimParsedStrings)
		{
			return (tstring.trim());
		}
		else
		{
			return (tstring);
		}
	}
    

	private static Object parseChar(int inIndex, Field inField, byte[] inData)
	{
		// Reads a single byte at the field's offset, decoded with the platform charset.
		String tstring = new String(inData, inIndex + inField.getCompOffset(), 1);
		return tstring;
	}
    
	private static byte[] parseOther(int inIndex, Field inField, byte[] inData)
    {
		int size = inField.getElementSize() * inField.getNumElements();
		// The array holds one extra trailing zero byte beyond the copied data.
		byte[] retVal = new byte[size + 1];
		for (int j = 0; j < size; j++)
        {
        	retVal[j] = inData[inIndex + inField.getCompOffset() + j];
        }
    	return(retVal);
    }

	// Parse a fixed-length char array
	private static String parsePChar(int inIndex, Field inField, byte[] inData)
	{
		int len = inField.getElementSize() * inField.getNumElements();
		char[] chars = new char[len];
		for (int i = 0; i < len; i++)
		{
			chars[i] = (char) inData[inIndex + inField.getCompOffset() + i];
		}
		String pstring = new String(chars);

		return pstring;
	}


	@SuppressWarnings("unused")
	public void writeToFile(String inFileName)
	{
		// A null or empty name writes nothing.
		if (inFileName == null || inFileName.isEmpty())
		{
			return;
		}
		try(FileWriter fstream = new FileWriter(inFileName);)
		{
			// Entries come out in HashMap order, not schema order.
			Object[] objectArray = getEntries().entrySet().toArray();
			int length = objectArray.length;
			for (int iter = 0; iter < length; iter++)
			{
				Map.Entry<String, Entry> pair = (Map.Entry<String, Entry>)objectArray[iter];
				StringBuilder field = new StringBuilder(pair.getKey());
				// Names are padded with dots to 25 characters, so "Speed" gets 20 dots; longer
				// names stay as they are.
				for (int len = field.length(); len < 25; len++)
				{
					field.append(".");
				}
				Entry entry = pair.getValue();
				if (entry.isUseValues())
				{
					byte[] bytes = entry.getValues();
					fstream.write(field + "[" + Arrays.toString(bytes) + "]\n");
				}
				else
				{
					Object object = entry.getValue();
					// A null value throws here; the catch below logs it and the rest of the
					// entries are not written.
					fstream.write(field + "[" + object.toString() + "]\n");
				}
			}
		}
		catch (Exception ex)
		{
			// Failures are only logged, never passed to the caller.
			LOGGER.warn("Caught exception: " + ex.getMessage());
		}
	}
	
	@SuppressWarnings("WeakerAccess")
	@Override
	public String toString()
	{
		return "SparcsEntity {,\n\t_entries2=" + _entries + '}';
	}

	public byte[] toByteArray() throws IOException
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		DataOutputStream outputStream = new DataOutputStream(output);
		try
		{

			// This implementation assumes the input map might not contain all fields 
			// in schema (or that they'll not necessarily be in the right order), so
			// we have to find the right order in schema and check which fields are 
			// available in the map/entry we're writing to stream

			int seekCharsNeeded = 0;
			Collection<Field> fields = _schema.getFields();
			// The stream starts empty, so the expected end is the record size.
			int expectedEndOffset = outputStream.size() + _schema.getRecordSize();
			for (Field field : fields)
			{
				// Write fields in correct order per schema:
				Entry entry = (Entry)getEntries().get(field.getName());
				// Fields with no entry are skipped; their bytes become zeros through later
				// padding.
				if (entry == null)
				{
					continue;
				} 
				if (field.getType2() == 0x61727279)						// "arry" ARRAY HANDLING
				{
					// Only member definitions belonging to this array are written, in the order
					// the schema returns them.
					Collection<ArrayField> arrayFields = _schema.getArrayFieldsForArray(field.getName());
					Map[] arrayValuesMap = (Map[])entry.getValue();
					for (int arrayElementCounter = 0; arrayElementCounter < field.getNumElements(); arrayElementCounter++)
					{
						Map elementMap = arrayValuesMap[arrayElementCounter];
						// Unset elements, possible after the array setters, are skipped and left
						// as zeros.
						if (elementMap != null)
						{
							for (ArrayField arrayField: arrayFields)
							{
								// Start of this element: array offset plus element number times
								// element size.
								int arrayFieldOffset = field.getCompOffset() + (arrayElementCounter * field.getElementSize());
								Object arrayFieldValue = elementMap.get(arrayField.getName());
								writeValueToStream(outputStream, arrayField.getName(), arrayField.getType2(),
										arrayFieldOffset + arrayField.getCompOffset(), arrayField.getElementSize() * arrayField.getNumElements(), arrayFieldValue);
							}
						}
					}
				} 
				else
                {
                    writeValueToStream(outputStream, field.getName(), field.getType2(),
                            field.getCompOffset(), field.getElementSize() * field.getNumElements(), entry.getValue());
                }
            }
			// Pads up to the record size; if more bytes were written, nothing is cut off.
			seekCharsNeeded = expectedEndOffset - outputStream.size();
			if (seekCharsNeeded > 0)
			{
				byte[] seekPadding = new byte[seekCharsNeeded];
				outputStream.write(seekPadding);
			}
		}
		catch (Exception e)
		{
			LOGGER.error("toByteArray: problem streaming output", e);
			// Rethrown after logging, so runtime failures such as a ClassCastException from a
			// mismatched value also reach the caller.
			throw e;
		}
		finally
        {
            try
            {
                // Closing flushes the DataOutputStream; the ByteArrayOutputStream still holds the
                // bytes for the return below.
                outputStream.close();
            }
            catch (IOException e)
            {
                LOGGER.error("toByteArray: problem streaming output", e);
            }
        }

        return (output.toByteArray());
	}
	
	@SuppressWarnings("SpellCheckingInspection")
	private void writeValueToStream(DataOutputStream inOutputStream, String inFieldName, int inValueType, int inWriteOffset, int inValueLength, Object inValue) throws IOException
    {
		// Nothing is written for null values; only non-filler fields are logged
		if (inValue == null)
		{
			// Null values in fields whose names start with "Fill " are skipped without logging.
			if (inFieldName != null && !inFieldName.startsWith("Fill "))
			{
				LOGGER.error("writeValueToStream: inValue == null for field: " + inFieldName);
			}
			return;
		}

		// Seek in stream to position of inWriteOffset
		int seekCharsNeeded = inWriteOffset - inOutputStream.size();
		if (seekCharsNeeded > 0)
		{
			byte[] seekPadding = new byte[seekCharsNeeded];
			inOutputStream.write(seekPadding);
		}

		// Write the value of length inValueLength
		switch (inValueType)
		{
            case 0x426f6f6c:                // "Bool"
            {
                boolean boolValue = ((Boolean)inValue).booleanValue();
                // Booleans take one byte, 1 or 0.
                inOutputStream.writeByte(boolValue ? 1 : 0);
                break;
            }

			case 0x70436872:                // "pChr"
			{
				String charsToWrite = (String) inValue;
				int charsCount = charsToWrite.length();
				// writeBytes writes the low byte of each character.
				inOutputStream.writeBytes(charsToWrite);
				
				// Pad out the rest of the characters in the buffer
				int paddingCharsNeeded2 = inValueLength - charsCount - 1;
				if (paddingCharsNeeded2 > 0)
				{
					byte[] charsPadding = new byte[paddingCharsNeeded2];
					inOutputStream.write(charsPadding);
				}
				break;
			}

			case 0x73427974:                // "sByt"
            {
                // Array members arrive as strings and use their first byte; Integers keep their
                // low 8 bits.
                int byteValue = inValue instanceof String ? ((String) inValue).getBytes()[0] : ((Integer) inValue).byteValue();
                inOutputStream.writeByte(byteValue);
                break;
            }

			case 0x64627266:                // "dbrf" - written as a signed 32-bit value, like "Long"
			case 0x4c6f6e67:                // "Long"
            {
                // Strings such as "123" go through toNumber and become 123.
                int intValue = toNumber(inValue).intValue();
                inOutputStream.writeInt(intValue);
                break;
            }

			case 0x496e7420:                // "Int "
            {
                // Keeps the low 16 bits, written big-endian.
                int shortValue = toNumber(inValue).shortValue();
                inOutputStream.writeShort(shortValue);
                break;
            }

			case 0x626d3136:                // "bm16" - BITMAP16
			{
				short shortValue = ((SparcsBitMap) inValue).toShort();
				inOutputStream.writeShort(shortValue);
				break;
			}

			case 0x43686172:	// "Char" - first char, or a blank when empty
			{
				String charStr = (String) inValue;
				char charToWrite = !charStr.isEmpty() ? charStr.charAt(0) : ' ';
				inOutputStream.writeByte(charToWrite);
				break;
			}

			case 0x626d3820:									// "bm8 " - BITMAP8
			{
				// A bm8 bitmap writes one byte.
				byte byteValue = ((SparcsBitMap) inValue).toByte();
				inOutputStream.write(byteValue);
				break;
			}

			case 0x626d3332:                // "bm32" - BITMAP32
			{
				int intValue = ((SparcsBitMap) inValue).toInt();
				inOutputStream.writeInt(intValue);
				break;
			}

			case 0x55427974:                // "UByt" - keeps the low 8 bits, so 200 is written as byte C8
			{
				inOutputStream.writeByte(toNumber(inValue).intValue());
				break;
			}

			case 0x5265616c:                // "Real"
            {
                // Doubles are narrowed to float, matching the 4-byte read in parseData.
                float realValue = toNumber(inValue).floatValue();
                inOutputStream.writeFloat(realValue);
                break;
            }

            case 0x73747220:                // "str " length-prefixed string
            {
                String strToWrite = (String) inValue;
                int strLen = strToWrite.length();

				// Strings longer than the field are truncated to fit
                int maxStringLength = inValueLength - 1;
                // One byte is held back for the length prefix.
                if (strLen > maxStringLength)
                {
					LOGGER.error("writeValueToStream: strToWrite too long, will truncate to avoid overflow -  " + strToWrite);
                    strToWrite = strToWrite.substring(0, maxStringLength);
                    strLen = maxStringLength; // just instead of recalculating
                }

                // writeByte keeps only the low 8 bits of the length.
                inOutputStream.writeByte((byte) strLen);
                inOutputStream.writeBytes(strToWrite);

                // Next pad out the rest of the string with empty characters/bytes 
                int paddingCharsNeeded = maxStringLength - strToWrite.length();
                if (paddingCharsNeeded > 0)
                {
                    byte[] strPadding = new byte[paddingCharsNeeded];
                    inOutputStream.write(strPadding);
                }
                break;
            }

			// Types with no case here, such as "secs" or "bnry", write nothing; their bytes become
			// zero through later padding.
			default:
            {
                // The value's bytes stay unwritten and come out as zeros through later padding.
                LOGGER.error("writeValueToStream: field type not supported: "
                		+ inValueType + " for field: "+inFieldName);
                break;
            }
        }
    }

	private static Number toNumber(Object inValue)
	{
		// Parsed array members hold numbers as decimal strings.
		if (inValue instanceof String)
		{
			// Accepts decimal text such as "1.5"; non-numeric text throws NumberFormatException.
			return Double.valueOf((String) inValue);
		}
		// Anything else must already be a Number, or a ClassCastException follows.
		return (Number) inValue;
	}

	public void setEntryBitMap(String inEntryName, SparcsBitMap inEntryBitMap)
    {
		// Setters do not check the value against the schema type; toByteArray casts it according
		// to the field's type.
		setEntryObj(inEntryName, inEntryBitMap);
    }


	public void setEntryLongInt(String inEntryName, int inEntryLong)
	{
		// Stored as an Integer, like setEntryInt.
		setEntryObj(inEntryName, inEntryLong);
	}

	public void setEntryInt(String inEntryName, int inEntryInt)
	{
		setEntryObj(inEntryName, inEntryInt);
	}

	public void setEntryReal(String inEntryName, double inEntryReal)
	{
		// Stored as a Double; the Real case narrows it to float when encoding.
		setEntryObj(inEntryName, inEntryReal);
	}

	public void setEntryBoolean(String inEntryName, boolean inEntryBoolean)
	{
		setEntryObj(inEntryName, inEntryBoolean);
	}

	public void setEntryString(String inEntryName, String inEntryString)
	{
		setEntryObj(inEntryName, inEntryString);
	}

	public void setEntryArrayString(String inArrayName, int inArrayElementNum, int inElementIndex, String inArrayFieldName, String inEntryString)
	{
		setEntryArrayObj(inArrayName, inArrayElementNum, inArrayFieldName, inEntryString);
	}

	public void setEntryArrayInt(String inArrayName, int inArrayElementNum, int inElementIndex, String inArrayFieldName, int inEntryInt)
	{
		// Boxed so toNumber or the sByt case can read it when encoding.
		setEntryArrayObj(inArrayName, inArrayElementNum, inArrayFieldName, (Integer)inEntryInt);
	}

	@SuppressWarnings("unchecked")
	private void setEntryArrayObj(String inArrayName, int inArrayElementNum, String inArrayFieldName, Object inEntryObj)
	{
		Field fieldForArray = null;
		Collection<Field> schemaFields = _schema.getFields();
		// The loop does not stop at a match, so a duplicated name yields the last field.
		for (Field field: schemaFields)
		{
			if (field.getName().equals(inArrayName))
			{
				fieldForArray = field;
			}
		}

		if (fieldForArray == null)
		{
			LOGGER.error("setEntryArrayInt: fieldForArray == null");
			return;
		}

		Map arrayFields = _schema.getArrayFields();
		// Member definitions are keyed by array name and member name joined with a colon.
		ArrayField elemField = (ArrayField) arrayFields.get(inArrayName+":"+inArrayFieldName);
		if (elemField == null)
		{
			LOGGER.error("setEntryArrayObj: elemField == null");
			return;
		}

		Object o = getEntries().get(inArrayName);
		Entry entry = null;
		if (o == null)
		{
			// A new array starts with every element slot null; element maps are created on demand
			// below.
			Map[] arrayValuesMap = null;
			int numElems = fieldForArray.getNumElements();
			arrayValuesMap = new Map[numElems];
			entry = new Entry(inArrayName, arrayValuesMap);

			_entries.put(inArrayName, entry);
		}
		else
		{
			entry = (Entry)o;
		}

		Map[] arrayValuesMap = (Map[])entry.getValue();
		// inArrayElementNum must be below the array's element count, or the access throws.
		Map arrayElemMap = arrayValuesMap[inArrayElementNum];
		if (arrayElemMap == null)
		{
			arrayElemMap = new HashMap();
			arrayValuesMap[inArrayElementNum] = arrayElemMap;
		}

		// The key is the member definition's own name, the same name toByteArray looks up.
		arrayElemMap.put(elemField.getName(), inEntryObj);
	}

	@SuppressWarnings("unchecked")
	private void setEntryObj(String inEntryName, Object inEntryObj)
	{
		Object o = getEntries().get(inEntryName);
		if (o != null)
		{
			Entry entry = (Entry)o;
			// The existing Entry is kept, with its raw-byte flag unchanged.
			entry.setValue(inEntryObj);
		}
		else
		{
			// New entries are value entries, never raw-byte ones.
			Entry entry = new Entry(inEntryName, inEntryObj);
			getEntries().put(inEntryName, entry);
		}
	}
}
