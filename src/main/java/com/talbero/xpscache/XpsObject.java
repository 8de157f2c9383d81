package com.talbero.xpscache;

import com.talbero.community.bento.BentoInstant;
import com.talbero.framework.cache.IClusterCacheable;
import com.talbero.framework.util.BizFailure;
import com.talbero.xpscache.esb.message.MessageKind;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A cluster cacheable low level container constructed from raw bytes.
 * This class uses a "lightweight java serialization" to support a simple
 * persistence format for the data.
 *
 * The enclosed fields are NOT described or further annotated:  the reading/parsing
 * of the field data from the raw bytes is a matter of internal agreement at the
 * subproduct level.
 *
 * The payload can be read through getReader() and written through the writeXXX methods.
 */

public final class  XpsObject implements IClusterCacheable, Serializable, IXpsObjectMetadata //NB! Do we need synthetic KEY field in it???
{
  /**
   * The stream must hold the metadata in client stream format followed by the length-prefixed
   * payload.
   */
  public static XpsObject newFromReadExternalClientStream (@NotNull DataInput inDataInput)
    throws IOException
  {
    XpsObject object = new XpsObject();
    object.readExternalClientStream(inDataInput);

    return object;
  }

  /**
   * The stream must hold the metadata in the format written by writeExternal, followed by the
   * length-prefixed payload.
   */
  public static XpsObject newFromReadExternal (@NotNull DataInput inDataInput) throws IOException
  {
    XpsObject object = new XpsObject();
    object.readExternal(inDataInput);

    return object;
  }

	/**
	 * Default constructor, used when the object is filled by reading it from a stream.
	 * No output stream is created, so the write methods are not available.
	 */

	public XpsObject ()
	{
		// Initialize the metadata
		_metadata = new XpsObjectMetadata();
		// _outputStream stays null, so every write method throws NullPointerException on an object
		// built here. Such objects are only filled by the read methods.
		_byteOutputStream = new ByteArrayOutputStream();
    _outputStream = null;
	}

  /**
   * Constructor from metadata and an array of bytes.
   *
   * @param inMetadata
   * @param inDataBytes
   */
  public XpsObject (@NotNull XpsObjectMetadata inMetadata,
                    @NotNull byte[] inDataBytes)
	{
		// Initialize the metadata
		_metadata = inMetadata;
		// The bytes are copied into the stream, so later changes to the caller's array do not
		// reach this object. This object cannot be written to either.
		_byteOutputStream = new ByteArrayOutputStream();
		_byteOutputStream.write(inDataBytes, 0, inDataBytes.length); //NB!!! Don't forget to check if we need to write byte length first
    _outputStream = null;
	}

  /**
   * Constructor for outgoing objects.  Creates the output stream used by the write methods,
   * with the given initial buffer size.
   *
   * @param inMetadata
   * @param inSize
   */

  public XpsObject (@NotNull XpsObjectMetadata inMetadata ,
                    int inSize)
  {
    _metadata = inMetadata;
    // This is the only constructor that creates _outputStream. inSize is only the initial
    // capacity, and the buffer grows as needed. DataOutputStream writes values big-endian.
    _byteOutputStream =  new ByteArrayOutputStream(inSize);
    _outputStream = new DataOutputStream(_byteOutputStream);
    //NB!!! _CONSIDER_ Do we need to keep _byteOutputStream ??? or converting to byteArray loses nothing???

  }

  /**
   * Makes a deep clone of the header and body into new objects
   *
   * @return A deep cloned XpsObject instance.
   */

  @SuppressWarnings ({"RefusedBequest"})
	@NotNull
  public XpsObject cloneXpsObject ()
	{
		// toByteArray copies the payload. The clone is built with the bytes constructor, so it has
		// no output stream and its write methods are unusable.
		return new XpsObject(_metadata.cloneXpsObjectMetadata(), getBytes()); //NB!!! Too much copying???!!!
	}

	/**
	 * Lightweight access method.
	 *
	 * @return A reference to internal metadata.  Do not update this in place, instead use setMeta
	 */
	@NotNull
	public XpsObjectMetadata meta ()
	{
		return _metadata;
	}

	/**
	 * Inject a new metadata object into this XpsObject.  Logs an error if the new metadata
	 * changes the cache map key.
	 *
	 * @param inMetadata -- New object to plug in.
	 */
	public void setMeta (@NotNull XpsObjectMetadata inMetadata)
	{
		// The new metadata is installed even when the key changes; the error log is the only
		// signal of the change.
		String existingKey = getCacheMapKey();
		String newKey = inMetadata.getCacheMapKey();

		if (!newKey.equals(existingKey))
			LOGGER.error("setMeta for " + this + " changes key from " + existingKey + " to " + newKey);

		_metadata = inMetadata;
	}

	/**
	 * Interface method to facilitate the simple reading of data attributes.
	 *
	 * @return An instance of the XpsObjectReader Reader class.
	 */

	public IXpsObjectReader getReader ()
	{
		// The reader works on a copy of the bytes, so writes made after this call are not visible
		// to it.
		return new XpsObjectReader(getBytes());
	}

  // Write methods
  // Limited in availability to the generic primitives and some Bento-level types.

	/* Do not yet implement
	 * writeCharacterArray
	 * writeDateArray
	 * writeDatePair
	 * writeShortArray
	 */

	/**
	 * Writes the field for a Boolean value. If the value is null, a 0 (default) is written.
	 * @param inValue field value
	 */
	public void writeBoolean(@Nullable final Boolean inValue)
	{
		// A null value is written as false, as one byte of 0.
		writeBoolean(inValue != null && inValue);
	}

  /* *****************************************************************************
   * Write implementations
   * *****************************************************************************/

	public void writeByte (@Nullable Long inValue)
	{
		// byteValue keeps only the low 8 bits. For example, 300 (0x12C) is written as 0x2C, which
		// is 44.
		writeStreamByte(inValue == null ? (byte)0 : inValue.byteValue());
	}

  public void writeByte (long inValue)
	{
		writeStreamByte((byte)inValue);
	}

  public void writeBitSet8 (@Nullable Byte inValue)
	{
		writeStreamByte(inValue == null ? (byte)0 : inValue);
	}

  public void writeBitSet8 (long inValue)
	{
		writeStreamByte((byte)inValue);
	}

  public void writeShort (@Nullable Long inValue)
	{
		// shortValue keeps the low 16 bits. For example, 70000 is written as 4464.
		writeStreamShort(inValue == null ? (short)0 : inValue.shortValue());
	}

  public void writeShort (long inValue)
	{
		// The cast keeps the low 16 bits, two bytes big-endian.
		writeStreamShort((short)inValue);
	}

  public void writeBitSet16 (@Nullable Short inValue)
	{
   		writeStreamShort(inValue == null ? (short)0 : inValue);
	}

  public void writeBitSet16 (long inValue)
	{
   		writeStreamShort((short)inValue);
	}

  public void writeInt (@Nullable Long inValue)
	{
		// intValue keeps the low 32 bits and writes 4 bytes. Null is written as 0.
		writeStreamInt(inValue == null ? 0 : inValue.intValue());
	}

  public void writeInt (long inValue)
	{
		// The cast keeps the low 32 bits.
		writeStreamInt((int)inValue);
	}

  public void writeInt (@Nullable Integer inValue)
	{
		writeStreamInt(inValue == null ? 0 : inValue.intValue());
	}

  public void writeBitSet32 (@Nullable Integer inValue)
	{
		writeStreamInt(inValue == null ? 0 : inValue);
	}

  public void writeBitSet32 (long inValue)
	{
		writeStreamInt((int)inValue);
	}

  public void writeLong (@Nullable Long inValue)
	{
		// 8 bytes big-endian. Null is written as 0.
		writeStreamLong(inValue == null ? 0L : inValue);
	}

  public void writeLong (long inValue)
	{
		writeStreamLong(inValue);
	}

  public void writeBitSet64 (@Nullable Long inValue)
	{
		writeStreamLong(inValue == null ? 0L : inValue);
	}

  public void writeBitSet64 (long inValue)
	{
		writeStreamLong(inValue);
	}

  public void writeChar (char inChar)
	{
		// One byte per char: only the low 8 bits are kept. For example, 'A' (0x41) is written as
		// 0x41.
		writeStreamByte((byte)inChar);
	}

  public void writeChar (@Nullable Character inChar)
	{
		// Null is written as the zero char, one byte of 0.
		writeChar(inChar == null ? '\0' : inChar);
	}

  public void writeDouble (double inValue)
	{
		try
		{
			// 8-byte IEEE 754 encoding.
			_outputStream.writeDouble(inValue);
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeDouble: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public void writeDouble (@Nullable Double inValue)
	{
		// Null is written as 0.0.
		writeDouble(inValue == null ? 0.0 : inValue);
	}

  public void writeFloat (float inValue)
	{
		try
		{
			// 4-byte IEEE 754 encoding.
			_outputStream.writeFloat(inValue);
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeFloat: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public void writeFloat (@Nullable Float inValue)
	{
		writeFloat(inValue == null ? 0.0F : inValue);
	}

	public void writeByteArray (@NotNull byte[] inArray)
	{
		try
		{
			// The 4-byte length comes first so the reader knows how many bytes to take.
			_outputStream.writeInt(inArray.length);                       // Write the number of bytes...!!! Can we just write it as byte???
			_outputStream.write(inArray);                               // Write the data
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeByteArray: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public void writeBoolean (boolean inValue)
	{
		try
		{
			// Exactly one byte: 1 for true, 0 for false.
			_outputStream.writeByte(inValue ? (byte) 1 : (byte) 0);     //NB !!! Should we use shorts to handle positive and negative???
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeBoolean: ", e);
			throw BizFailure.wrap(e);
		}
	}

	/**
	 * Each element is written through writeInt(Long), so a null element becomes 0 and each value
	 * keeps its low 32 bits. A null array and an empty array both produce a count of 0.
	 */
	public void writeIntArray (@Nullable Long[] inArray)
	{
		// The array size is written first; a null array is written as size 0
		if (inArray == null)
		{
			try
			{
				_outputStream.writeInt(0);
			}
			catch (IOException e)
			{
				LOGGER.error("Exception in writeIntArray: ", e);
				throw BizFailure.wrap(e);
			}
		}
		else
		{
			try
			{
				_outputStream.writeInt(inArray.length);
				for (Long anInArray : inArray) writeInt(anInArray);
			}
			catch (IOException e)
			{
				LOGGER.error("Exception in writeIntArray: ", e);
				throw BizFailure.wrap(e);
			}
		}
	}

	/**
	 * Same layout as the Long[] overload: a 4-byte count, then 4 bytes per element.
	 */
	public void writeIntArray (@Nullable long[] inArray){
		if (inArray == null)
		{
			try
			{
				_outputStream.writeInt(0);
			}
			catch (IOException e)
			{
				LOGGER.error("Exception in writeIntArray: ", e);
				throw BizFailure.wrap(e);
			}
		}
		else
		{
			try
			{
				_outputStream.writeInt(inArray.length);
				for (long anInArray : inArray) writeInt(anInArray);
			}
			catch (IOException e)
			{
				LOGGER.error("Exception in writeIntArray: ", e);
				throw BizFailure.wrap(e);
			}
		}
	}

	public void writeUTC (@Nullable Date inDate)
	{
		try
		{
			// Written as 8 bytes of milliseconds, as converted by BentoInstant.
			_outputStream.writeLong(BentoInstant.convertDateToMillis(inDate));
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeUTC: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public void writeDurationMilliseconds (long inDurationMilliseconds)
	{
    // 8 bytes big-endian.
    writeStreamLong(inDurationMilliseconds);
	}

	public void writeString (@Nullable String inStr)
	{
		try
		{
			// Null and "" both write a length of 0, so the reader sees them the same way.
			if (inStr == null)
				_outputStream.writeInt(0); //NB!!! isn't writing 0 ok for us as writing short is????
			else
			{
				// The prefix counts UTF-8 bytes, not chars. For example, "é" is 1 char but 2
				// bytes, so the prefix is 2.
				byte[] strBytes = inStr.getBytes("UTF-8");
				int strLength = strBytes.length;
				_outputStream.writeInt(strLength);
				_outputStream.write(strBytes);
			}
		}
		catch (IOException ioe)
		{
			throw BizFailure.wrap(ioe);
		}
	}

	public void writeDBObjectID (long inValue)
  {
    // NB! Not checking overflow for Long cast, assuming our keys will never overflow!!!
    try
		{
      // Only 4 bytes are written for this id.
      int savedObjectId = (int) inValue;
			_outputStream.writeInt(savedObjectId); //NB!!! unchecked cast assuming we won't overflow!
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeDBObjectID: ", e);
			throw BizFailure.wrap(e);
		}
	}

  public void writeDBObjectID (@Nullable Long inValue)
	{
		writeDBObjectID(inValue == null ? 0L : inValue);
	}

	public void writeStringArray (@Nullable String[] inStrArray) //Attention! get should distinguish between null array and 0 size array no?
	{
		// A null array and a zero-length array both write a count of 0. Null elements are written
		// as empty strings by writeString.
		if (inStrArray == null)
		{
			try
			{
				_outputStream.writeInt(0);
			}
			catch (IOException e)
			{
				LOGGER.error("Exception in writeStringArray: ", e);
				throw BizFailure.wrap(e);
			}
		}
		else
		{
			try
			{
				_outputStream.writeInt(inStrArray.length);
				for (String str : inStrArray) writeString(str);
			}
			catch (IOException e)
			{
				LOGGER.error("Exception in writeStringArray: ", e);
				throw BizFailure.wrap(e);
			}
		}
	}

	public void writeStringArray (@NotNull Collection<String> inStrArray) //Attention! get should distinguish between null array and 0 size array no?
	{
		try
		{
			// The count is the collection size including null elements, each of which is written
			// as length 0.
			_outputStream.writeInt(inStrArray.size());
			for (final String str : inStrArray) writeString(str);
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeStringArray: ", e);
			throw BizFailure.wrap(e);
		}
	}

  public void writeInstantArray (@Nullable Date[] inInstantArray)
	{
		if (inInstantArray == null)
		{
			try
			{
				_outputStream.writeInt(0);
			}
			catch (IOException e)
			{
				LOGGER.error("Exception in writeInstantArray: ", e);
				throw BizFailure.wrap(e);
			}
		}
		else
		{
			try
			{
				_outputStream.writeInt(inInstantArray.length);
				// Each date takes 8 bytes after the 4-byte count.
				for (Date date : inInstantArray) writeUTC(date);
			}
			catch (IOException e)
			{
				LOGGER.error("Exception in writeInstantArray: ", e);
				throw BizFailure.wrap(e);
			}
		}
	}

	public void writeInstantArray (@NotNull Collection<Date> inInstantArray)
	{
		try
		{
			_outputStream.writeInt(inInstantArray.size());
			for (Date date : inInstantArray) writeUTC(date);
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeInstantArray: ", e);
			throw BizFailure.wrap(e);
		}
	}

  //NB!!! _CONSIDER_ Should all Bento-level primitive types be moved to Framework-level???
  //NB!!! Using Bento types in XpsObject could result in Cast exception on Bento -> Bento1 code movement.
	public void writeColor(@Nullable com.talbero.community.bento.datatypes.Color inColor)
	{
		try
		{
			// A null value writes a default-constructed instance, so the reader still finds a
			// value of the expected shape at this position.
			if (inColor == null) new com.talbero.community.bento.datatypes.Color().writeDataToStream(_outputStream);
      else inColor.writeDataToStream(_outputStream);
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeColor: ", e);
			throw BizFailure.wrap(e);
		}
	}

  public void writeSize(@Nullable com.talbero.community.bento.datatypes.Size inSize)
	{
		try
		{
			if (inSize == null) new com.talbero.community.bento.datatypes.Size().writeDataToStream(_outputStream);
      else inSize.writeDataToStream(_outputStream);
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeSize: ", e);
			throw BizFailure.wrap(e);
		}
	}

  public void writePoint (@Nullable com.talbero.community.bento.datatypes.Point inPoint)
	{
		try
		{
			if (inPoint == null) new com.talbero.community.bento.datatypes.Point().writeDataToStream(_outputStream);
      else inPoint.writeDataToStream(_outputStream);
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writePoint: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public void writePoint3D (@Nullable com.talbero.community.bento.datatypes.Point3D inPoint3D)
	{
		try
		{
			if (inPoint3D == null) new com.talbero.community.bento.datatypes.Point3D().writeDataToStream(_outputStream);
      else inPoint3D.writeDataToStream(_outputStream);
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writePoint3D: ", e);
			throw BizFailure.wrap(e);
		}
	}

  public void writeRect (@Nullable com.talbero.community.bento.datatypes.Rect inRect)
	{
		try
		{
			if (inRect == null) new com.talbero.community.bento.datatypes.Rect().writeDataToStream(_outputStream);
      else inRect.writeDataToStream(_outputStream);
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writeRect: ", e);
			throw BizFailure.wrap(e);
		}
	}

  // A null polygon is written as size 0
  public void writePolygon (@Nullable List<com.talbero.community.bento.datatypes.Point> inPolygon)
	{
		try
		{
      // Points are written back to back after the count. Every element must be non-null, because
      // writeDataToStream is called on each one.
      if (inPolygon == null) _outputStream.writeInt(0);
      else
			{
        _outputStream.writeInt(inPolygon.size());
				for (com.talbero.community.bento.datatypes.Point point : inPolygon)
				{
          point.writeDataToStream(_outputStream);
				}
			}
		}
		catch (IOException e)
		{
			LOGGER.error("Exception in writePolygon: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public int size ()
	{
		// DataOutputStream does not buffer, so this is the byte count written so far.
		return _byteOutputStream.size(); //NB!!! need to synchronize everywhere???
	}

	private byte[] getBytes ()
	{
		return _byteOutputStream.toByteArray();
	}

  /**
   * Get the pure external serial storage form of the enclosed payload, with no
   * header view interpretation at all.  The value is a copy of the payload bytes.
   *
   * This method can be used by Reader classes to store serialization strings etc.
   *
   * @return Copy of the payload byte array.
   */

  public byte[] getRawSerialFieldBytes ()
    //NB !!!  Again, need to synchronize everywher here?
  {
    return getBytes();
  }

  /* ************************************************************************************
   *
   * IClusterCacheable.
   *
   * The "client stream" variants use the client stream format of the metadata.
   *
   * ****************************************************************************************/

  /**
   * Implementation of IClusterCacheable Interface
   *
   * @param inDataInput The input from which to read
   * @throws IOException Explodes this exception up to be dealt with by the caller
   */

  public void readExternalClientStream (@NotNull DataInput inDataInput) throws IOException
  {
    try
    {
      _metadata.readExternalClientStream(inDataInput);

      readPayloadBytes(inDataInput); // Write the data
    }
    catch (IOException e)
    {
      LOGGER.error("XpsObject.readExternal() IOException:", e);
      throw e;
    }
  }

  /**
   * Implementation of IClusterCacheable Interface, writing the metadata in its client stream format.
   *
   * @param inDataOutput The output in which to write the IClusterCacheable symbolic by-hand external serialization
   * @throws IOException The IO exception
   */
  public void writeExternalClientStream (@NotNull DataOutput inDataOutput) throws IOException
  {
    try
    {
      // Same layout as writeExternal, but the metadata uses its client stream format. Pair this
      // only with readExternalClientStream.
      _metadata.writeExternalClientStream(inDataOutput);
      byte[] content = _byteOutputStream.toByteArray();

      int numBytes;
      if (content == null) numBytes = 0; // Handle null content
      else numBytes = content.length; // Here's the length of the Payload in bytes

      inDataOutput.writeInt(numBytes);
      if (content != null) inDataOutput.write(content);            // Write the Payload
			//NB!!! Can we write content first and content length last and save the need in keeping array???
    }
    catch (IOException e) //NB!!! Do we need to catch here if we're just rethrowing???!!!
    {
      LOGGER.error("XpsObject.writeExternal() IOException:", e);
      throw e;
    }
  }

  /**
   * Implementation of IClusterCacheable Interface
   *
   * @param inDataInput The input from which to read
   * @throws IOException Explodes this exception up to be dealt with by the caller
   */
  public void readExternal (@NotNull DataInput inDataInput) throws IOException
  {
    try
    {
      _metadata.readExternal(inDataInput);

      readPayloadBytes(inDataInput); // Write the data
    }
    catch (IOException e)
    {
      LOGGER.error("XpsObject.readExternal() IOException:", e);
      throw e;
    }
  }

  /**
   * Implementation of IClusterCacheable Interface
   *
   * @param inDataOutput The output in which to write the IClusterCacheable symbolic by-hand external serialization
   * @throws IOException The IO exception
   */
  public void writeExternal (@NotNull DataOutput inDataOutput) throws IOException
  {
    try
    {
      // Wire order is the metadata, then a 4-byte payload length, then the payload bytes.
      // readExternal mirrors this order. For example, a 10-byte payload is written as 00 00 00 0A
      // followed by the 10 bytes.
      _metadata.writeExternal(inDataOutput);
      byte[] content = _byteOutputStream.toByteArray();

      int numBytes;
      if (content == null)
        numBytes = 0; // Handle null content
	    else numBytes = content.length; // Here's the length of the Payload in bytes

      inDataOutput.writeInt(numBytes);
      if (content != null)
        inDataOutput.write(content);            // Write the Payload
			//NB!!! Can we write content first and content length last and save the need in keeping array???
    }
    catch (IOException e) //NB!!! Do we need to catch here if we're just rethrowing???!!!
    {
      LOGGER.error("XpsObject.writeExternal() IOException:", e);
      throw e;
    }
  }

  /**
   * Equality is decided by the metadata only, not by a comparison of all payload fields.
   *
   * @param inObject a Reference object
   * @return true if the other object is an XpsObject with equal metadata
   */
  @Override
  public boolean equals (@NotNull Object inObject)
  {
    if( !(inObject instanceof XpsObject))
      return false;

    XpsObject that = (XpsObject) inObject;

    // Only the metadata is compared. Two objects with different payloads but equal metadata are
    // equal.
    return _metadata.metadataEquals(that.meta());
  }

  /**
   * Hash code of the metadata, consistent with equals.
   *
   * @return the metadata hash code
   */
  @Override
  public int hashCode ()
  {
    // This must stay in step with equals, so it also ignores the payload.
    return _metadata.metadataHashCode();
  }

  /**
   * Touch this object's metadata.
   */
  public void touch ()
  {
    _metadata.touch();
  }

  /**
   * Allows the client to test to see if a header is marked deleted.
   *
   * @return boolean deleted flag
   */

  public boolean isDeleted ()
  {
    return _metadata.isDeleted();
  }

  /**
   * Marks this object deleted.
   */

  public void markDeleted ()
  {
    //NB!!!  _CONSIDER_ What about adding @IgnoreReplicate notation here in order to prevent delete storms?
    _metadata.markDeleted();
  }

  /**
   * Accessor for the Originator field. The Originator is a value that identifies the source of this XpsObject.
   *
   * @return the originator value
   */
	@NotNull
  public Originator getOriginator ()
	{
		return _metadata.getOriginator();
	}

  /**
   * Set the Originator field.
   *
   * @param inOriginator A value that identifies the source of this XpsObject.
   */
  public void setOriginator (@NotNull Originator inOriginator)
	{
		_metadata.setOriginator(inOriginator);
	}

	/**
	 * Accesor for the OriginatorId (message id) of this message.
	 *
	 * @return the originator id string
	 */
	@NotNull
	public String getOriginatorId ()
	{
		return _metadata.getOriginatorId();
	}

	/**
	 * Modifier for the OriginatorId field
	 *
	 * @param inOriginatorId -- New OriginatorId value
	 */
	public void setOriginatorId (@NotNull String inOriginatorId)
	{
		_metadata.setOriginatorId(inOriginatorId);
	}
  
	/**
	 * Accesor for the gKey.
	 *
	 * @return The N4 key
	 */

  public long getGkey ()
  {
    return _metadata.getGkey();
  }

	/**
	 * Modifier which can be used to fill in the key if it is known in advance
	 *
	 * @param inGkey -- key to be inserted
	 */

  public void setGkey (long inGkey)
  {
    _metadata.setGkey(inGkey);
  }

	/**
	 * Accessor for the tableId.
	 *
	 * @return table Id, unique per entity type within a subproduct
	 */

  @Override
  public int getTableId ()
  {
    return _metadata.getTableId();
  }

  public void setTableId (int inTableId)
  {
    _metadata.setTableId(inTableId);
  }

	/**
	 * Set the metadata entity name
	 *
	 * @param inEntityName -- String name for this entity
	 */

  public void setEntityName (@NotNull String inEntityName)
  {
    _metadata.setEntityName(inEntityName);
  }

  public void setMessageKind (MessageKind inMessageKind)
  {
    _metadata.setMessageKind(inMessageKind);
  }

	/**
	 * Accessor for the sparcsKey (pkey)
	 *
	 * @return A SparCS related key value
	 */

  public long getSparcsKey ()
  {
    return _metadata.getPkey();
  }

	/**
	 * Modifier which can be used to update the sparcs key
	 *
	 * @param inSparcsKey A value in pkey field
	 */

  public void setSparcsKey (long inSparcsKey)
  {
    _metadata.setPkey(inSparcsKey);
  }

  /**
   * Accessor for the entity name.
   *
   * @return String (constant Java object) with the entity name
   */
	@Override
	@NotNull
	public String getEntityName ()
	{
		return _metadata.getEntityName();
	}

  /**
   * Accessor for the object version field of the metadata.
   *
   * @return int constant version for this object
   */
	@Override
	public int getObjectVersion ()
	{
		return _metadata.getObjectVersion();
	}

  /**
   * Accessor for the cacheKey field in the metadata.  The cacheKey can use either N4 or non-N4 semantics
   * in different XpsObjects.
   *
   * @return key for the cache.
   */
	@Override
	public long getCacheKey ()
	{
		return _metadata.getCacheKey();
	}

  /**
   * Accessor for the String key that identifies this entity in cache maps, as computed by the metadata.
   *
   * @return the cache map key
   */
	@Override
	@NotNull
	public String getCacheMapKey ()
	{
		return _metadata.getCacheMapKey();
	}

	@Override
	public MessageKind getMessageKind ()
	{
		return _metadata.getMessageKind();
	}

  /**
   * Interface method which answers the question: "Which key has been set, for the
   * purposes of caching -- symphony or sparcs?"
   *
   * *** For time being we don't handle case of any NA_N4 entities and of negative gKeys.
   *
   * @param inTableId -- Numeric table type
   * @param inGkey -- N4 Gkey
   * @param inSparcsKey -- SparCS key
   * @return Best cachekey which could be used
   */
  public static long selectCacheKey (final int inTableId, final long inGkey, final long inSparcsKey)
  {
    // N4-owned tables are keyed by gkey; all other tables use the SparCS key.
    if (XpsObjectMetadata.isTableN4Owned(inTableId))
      return inGkey;
    else
      return inSparcsKey;
  }

  /**
   * Indicates weather this XpsObject represents an N4-owned entity. This is in contrast to a "lite"
   * or "non-N4" owned entity, where the cacheKey is not N4-derived.
   *
   * @return true if the entity is owned by N4
   */
	public boolean isN4Owned ()
	{
		return _metadata.isN4Owned();
	}

	/**
	 * @return the metadata time stamp
	 */
	public long getTimeStamp()
	{
		return _metadata.getTimeStamp();
	}

	/**
	 * Debugging 'toString()' method which yields the metadata in human-readable string form.
	 *
	 * @return the metadata string, or "(unconstructed)" without metadata
	 */

	@Override
	public String toString ()
	{
		// This returns the placeholder instead of throwing when there is no metadata.
		return _metadata == null ? "(unconstructed)" : _metadata.toString();
	}

	/**
	 * Computes the non-null collection's size
	 *
	 * @param inCollection input collection
	 * @return number of non-null elements
	 */

	public static int getNonNullCollectionSize (@NotNull Collection<?> inCollection)
	{
		int size = 0;

		// Only non-null elements are counted. For example, [a, null, b] gives 2.
		for (Object o : inCollection)
		{
			if (o != null)
				size++;
		}

		return size;
	}

  // *********************************************
  // Private or wrapped-private methods
  // *********************************************

  /**
   * Wrap various private methods in DataOutputStream so that they raise an informative exception.
   *
   * @param inValue to write
   */

  private void writeStreamByte (byte inValue)
  {
    try
    {
      _outputStream.writeByte(inValue);
    }
    catch (IOException e)
    {
      LOGGER.error("Exception in writeStreamByte: ", e);
      throw BizFailure.wrap(e);
    }
  }

  /**
   * Wrap various private methods in DataOutputStream so that they raise an informative exception.
   *
   * @param inValue to write
   */

  private void writeStreamShort (short inValue)
  {
    try
    {
      _outputStream.writeShort(inValue);
    }
    catch (IOException e)
    {
      LOGGER.error("Exception in writeStreamShort: ", e);
      throw BizFailure.wrap(e);
    }
  }

  /**
   * Wrap various private methods in DataOutputStream so that they raise an informative exception.
   *
   * @param inValue to write
   */

  private void writeStreamInt (int inValue)
  {
    try
    {
      _outputStream.writeInt(inValue);
    }
    catch (IOException e)
    {
      LOGGER.error("Exception in writeStreamInt: ", e);
      throw BizFailure.wrap(e);
    }
  }

  /**
   * Wrap various private methods in DataOutputStream so that they raise an informative exception.
   *
   * @param inValue to write
   */

  private void writeStreamLong (long inValue)
  {
    try
    {
      _outputStream.writeLong(inValue);
    }
    catch (IOException e)
    {
      LOGGER.error("Exception in writeStreamLong: ", e);
      throw BizFailure.wrap(e);
    }
  }

  // ***********************
  //
  // Data
  //
  // ***********************

	/**
	 * The metadata or header of this object; the 'payload' data is opaque to this class.
	 */
	private XpsObjectMetadata _metadata;

	/**
	 * Data stream over _byteOutputStream, used as we write the "payload" part of this object.
	 * It is only created by the sized constructor and is not serialized.
	 */
  // NOTE!  Only use this in write() methods, not in readUsingXXXX methods.
  private final transient DataOutputStream _outputStream;

  private transient ByteArrayOutputStream _byteOutputStream;

  static final int MAX_ALLOWED_STRING_LENGTH = 4000;

  private static final Logger LOGGER = Logger.getLogger(XpsObject.class);

	/**
	 * The java.io.Serializable attributes
	 */
	private static final long serialVersionUID = -1539910088775932357L;
	/**
	 * defaultWriteObject writes the metadata first, then the length and payload. readObject must
	 * read back in this same order.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();

		byte[] content = _byteOutputStream.toByteArray();

		int numBytes;
		if (content == null)
			numBytes = 0; // Handle null content
		else
			numBytes = content.length;

		// The same length-then-bytes framing as writeExternal, so readPayloadBytes can read both.
		out.writeInt(numBytes);
		if (content != null) {
			out.write(content); // Write the Payload
		}
	}

	/**
	 * _byteOutputStream is transient, so it must be recreated before the payload is read.
	 * _outputStream stays null afterwards, so a deserialized object cannot use the write methods.
	 */
	private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		in.defaultReadObject();

		_byteOutputStream = new ByteArrayOutputStream();

		readPayloadBytes(in); // Write the data
	}

	/**
	 * Reads the payload length followed by the payload bytes into _byteOutputStream,
	 * copying in chunks so that memory grows only with the bytes actually present.
	 */
	private void readPayloadBytes(@NotNull DataInput inDataInput) throws IOException
	{
		// Payload framing: a 4-byte big-endian length followed by exactly that many bytes. A
		// negative length is rejected before any allocation. A length of 0 gives a zero-size
		// buffer and skips the loop. Input that ends early makes readFully throw EOFException.
		int numBytes = inDataInput.readInt();
		if (numBytes < 0)
			throw new IOException("Invalid payload length: " + numBytes);

		// The buffer is capped at 8192, so a large declared length is not allocated up front. For
		// example, 20000 bytes are copied as 8192, 8192 and 3616.
		byte[] buffer = new byte[Math.min(numBytes, 8192)];
		int remaining = numBytes;
		while (remaining > 0)
		{
			int chunk = Math.min(remaining, buffer.length);
			inDataInput.readFully(buffer, 0, chunk);
			// The bytes are appended to whatever the buffer already holds. The factory methods and
			// readObject call this on a fresh, empty buffer.
			_byteOutputStream.write(buffer, 0, chunk);
			remaining -= chunk;
		}
	}
}
