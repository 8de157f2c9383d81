/*
 * Reads fields one after another from a byte array through a single DataInputStream, so values
 * must be read in the same order and width in which they lie in the bytes. Multi-byte numbers are
 * big-endian, strings and arrays start with a 4-byte int count, and geometry values are parsed by
 * their own constructors from the same stream. Stream errors are logged and rethrown wrapped in
 * BizFailure. Counts and string lengths are checked before allocation, so a reader that has
 * drifted out of sequence fails instead of allocating huge buffers. Object variants return boxed
 * forms of the same reads.
 */
package com.talbero.xpscache;

import com.talbero.community.bento.BentoInstant;
import com.talbero.community.bento.datatypes.Color;
import com.talbero.community.bento.datatypes.Point;
import com.talbero.community.bento.datatypes.Point3D;
import com.talbero.community.bento.datatypes.Rect;
import com.talbero.community.bento.datatypes.Size;
import com.talbero.framework.util.BizFailure;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The actual reader used to look at the data
 */
public final class XpsObjectReader implements IXpsObjectReader {



	/**
	 * The one cursor shared by every read; each call advances it by the bytes it consumes.
	 */
	private final DataInputStream _inputStream;



	public XpsObjectReader(byte[] inXpsObjectBytes) {
		_inputStream = new DataInputStream(new ByteArrayInputStream(inXpsObjectBytes));
	}

	/**
	 * Since mark is never called, ByteArrayInputStream's default mark of position zero applies, so
	 * this rewinds to the first byte and lets the data be read again.
	 */
	public void reset() throws IOException
	{
		_inputStream.reset();
	}

	public byte readByte() {
		try {
			return _inputStream.readByte();
		} catch (IOException e) {
			LOGGER.error("Exception in readByte: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Long readByteObject() {
		try {
			// Sign-extends the byte, so a byte of 0xFF yields -1, not 255.
			return new Long (readByte());
		} catch (Exception e) {
			LOGGER.error("Exception in readByteObject: ", e);
			throw BizFailure.wrap(e);
		}
	}

	/**
	 * Returns the raw 8 bits of one byte, exactly as readByte does.
	 */
	public byte readBitSet8() {
		try {
			return readByte();
		} catch (Exception e) {
			LOGGER.error("Exception in readByte: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Byte readBitSet8Object() {
		try {
			return new Byte(readByte());
		} catch (Exception e) {
			LOGGER.error("Exception in readBitSet8Object: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public short readShort() {
		try {
			// Two bytes, big-endian: 0x01 0x02 gives 258.
			return _inputStream.readShort();
		} catch (IOException e) {
			LOGGER.error("Exception in readShort: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Long readShortObject() {
		try {
			// Sign-extends the short, so 0xFF 0xFF gives -1.
			return new Long(readShort());
		} catch (Exception e) {
			LOGGER.error("Exception in readShortObject: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public short readBitSet16() {
		try {
			return readShort();
		} catch (Exception e) {
			LOGGER.error("Exception in readBitSet16: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Short readBitSet16Object() {
		try {
			return new Short(readShort());
		} catch (Exception e) {
			LOGGER.error("Exception in readBitSet16Object: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public int readInt() {
		try {
			return _inputStream.readInt();
		} catch (IOException e) {
			LOGGER.error("Exception in readInt: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Long readIntObject() {
		try {
			return new Long(readInt());
		} catch (Exception e) {
			LOGGER.error("Exception in readIntObject: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public int readBitSet32() {
		try {
			return readInt();
		} catch (Exception e) {
			LOGGER.error("Exception in readBitSet32: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Integer readBitSet32Object() {
		try {
			return new Integer(readInt());
		} catch (Exception e) {
			LOGGER.error("Exception in readBitSet32Object: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public long readLong() {
		try {
			return _inputStream.readLong();
		} catch (IOException e) {
			LOGGER.error("Exception in readLong: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Long readLongObject() {
		try {
			return new Long(readLong());
		} catch (Exception e) {
			LOGGER.error("Exception in readLongObject: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public long readBitSet64() {
		try {
			return readLong();
		} catch (Exception e) {
			LOGGER.error("Exception in readBitSet64: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Long readBitSet64Object() {
		try {
			return new Long(readLong());
		} catch (Exception e) {
			LOGGER.error("Exception in readBitSet64Object: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public char readChar() {
		try {
			return (char) readByte();
		} catch (Exception e) {
			LOGGER.error("Exception in readChar: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Character readCharObject() {
		try {
			return new Character(readChar());
		} catch (Exception e) {
			LOGGER.error("Exception in readCharObject: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public double readDouble() {
		try {
			return _inputStream.readDouble();
		} catch (IOException e) {
			LOGGER.error("Exception in readDouble: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Double readDoubleObject() {
		try {
			// Reads the stream directly, so only an IOException is caught here.
			return new Double(_inputStream.readDouble());
		} catch (IOException e) {
			LOGGER.error("Exception in readDoubleObject: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public float readFloat() {
		try {
			return _inputStream.readFloat();
		} catch (IOException e) {
			LOGGER.error("Exception in readFloat: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Float readFloatObject() {
		try {
			return new Float(_inputStream.readFloat());
		} catch (IOException e) {
			LOGGER.error("Exception in readFloatObject: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public byte[] readByteArray() {
		try {
			// Minimum element size 1, so the count may not exceed the remaining bytes; with 3
			// bytes left, a count of 5 is rejected before readFully.
			int byteCount = readElementCount(1);
			byte[] resultBytes = new byte[byteCount];
			_inputStream.readFully(resultBytes);
			return resultBytes;
		} catch (IOException e) {
			LOGGER.error("Exception in readByteArray: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public boolean readBoolean() {
		try {
			// One byte; any nonzero value, not just 1, reads as true.
			byte b = _inputStream.readByte();
			return (b != 0);
		}
		catch (IOException e) {
			LOGGER.error("Exception in readBoolean: ", e);

			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public Boolean readBooleanObject() {
		try {
			byte b = _inputStream.readByte();
			return (b != 0);
		}
		catch (IOException e) {
			LOGGER.error("Exception in readBooleanObject: ", e);

			throw BizFailure.wrap(e);
		}
	}

	@Nullable
	public Date readUTC() {
		try {
			// An 8-byte millisecond count converted through BentoInstant. The method is marked
			// Nullable, so callers must allow a null Date.
			return BentoInstant.convertMillisToDate(_inputStream.readLong());
		} catch (IOException e) {
			LOGGER.error("Exception in readUTC: ", e);
			throw BizFailure.wrap(e);
		}
	}

	public long readDurationMilliseconds() {
		try {
			// Same 8-byte layout as readUTC, returned as raw milliseconds without conversion.
			return _inputStream.readLong();
		} catch (IOException e) {
			LOGGER.error("Exception in readDuration: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public String readString() {
		try {
			// The length is a 4-byte big-endian count of encoded bytes, not of characters.
			final int strLength = _inputStream.readInt();

			if (strLength == 0) {
				return "";
			}

			// A misaligned read that takes other data as a length usually gives a very large or
			// negative value, which these checks reject. For example, 0x00 0x01 0x00 0x00 gives
			// 65536, which exceeds the 4000-byte cap.
			if (strLength > 4000) {
				final String message = "Rejecting abnormally large string length " + strLength +
									   ". Stream is likely out of sequence.";
				LOGGER.error(message);
				throw BizFailure.create(message);
			}
			if (strLength < 0) {
				final String message = "Rejecting negative string length " + strLength +
									   ". Stream is likely out of sequence.";
				LOGGER.error(message);
				throw BizFailure.create(message);
			}

			byte[] bytes = new byte[strLength];
			_inputStream.readFully(bytes);
			// Decodes as UTF-8, so a multi-byte character uses several of the length's bytes and
			// counts that many toward the 4000 limit.
			return new String(bytes, "UTF-8");
		} catch (IOException e) {
			LOGGER.error("Exception in readString: ", e);
			throw BizFailure.wrap(e);
		}
}

	@NotNull
	public Long readDBObjectID() {
		try {
			// Reads a 4-byte int and sign-extends it into a Long.
			final int s3UniqueRef = _inputStream.readInt();
			return new Long(s3UniqueRef);
		} catch (IOException e) {
			LOGGER.error("Exception in readDBOjbectID: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public String[] readStringArray() {
		// Keeps the element order of the list.
		List<String> list = readStringArrayList();
		return list.toArray(new String[list.size()]);
	}

	@NotNull
	public List<String> readStringArrayList() {
		try {
			// Each string carries at least its 4-byte length, so the minimum is 4 per element; a
			// count of 3 needs at least 12 bytes remaining.
			int numElements = readElementCount(4);
			List<String> elements = new ArrayList<String>(numElements);
			for (int i = 0; i < numElements; ++i) {
				elements.add(readString());
			}
			return elements;
		} catch (IOException e) {
			LOGGER.error("Exception in readStringArrayList: ", e);
			throw BizFailure.wrap(e);
		}
	}


	@NotNull
	public Date[] readInstantArray() {
		List<Date> list = readInstantArrayList();
		return list.toArray(new Date[list.size()]);
	}

	@NotNull
	public List<Date> readInstantArrayList() {
		try {
			// Each instant is an 8-byte long, so the count is checked at 8 bytes per element.
			int numElements = readElementCount(8);
			List<Date> elements = new ArrayList<Date>(numElements);
			for (int i = 0; i < numElements; ++i) {
				elements.add(readUTC());
			}
			return elements;
		} catch (IOException e) {
			LOGGER.error("Exception in readInstantArrayList: ", e);
			throw BizFailure.wrap(e);
		}
	}


	@NotNull
	public List<Long> readInstantMillisArrayList() {
		try {
			int numElements = readElementCount(8);
			List<Long> elements = new ArrayList<Long>(numElements);
			for (int i = 0; i < numElements; ++i) {
				// Keeps the raw milliseconds rather than converting them to Date as
				// readInstantArrayList does.
				long millis = _inputStream.readLong();
				elements.add(millis);
			}
			return elements;
		} catch (IOException e) {
			LOGGER.error("Exception in readInstantMillisArrayList: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	public int[] readIntArray() {
		try {
			// Each element is one 4-byte int, read with readInt.
			int numElements = readElementCount(4);
			int[] resultInts = new int[numElements];
			for (int i = 0; i < numElements; ++i) {
				resultInts[i] = readInt();
			}
			return resultInts;
		} catch (IOException e) {
			LOGGER.error("Exception in readIntArray: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	@Override
	public Color readColor() {
		try {
			// The Color constructor reads its own fields from the shared stream, advancing the
			// cursor past them; the same holds for Size, Point, Point3D and Rect below.
			return new Color(_inputStream);
		} catch (IOException e) {
			LOGGER.error("Exception in readColor: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	@Override
	public Size readSize() {
		try {
			return new Size(_inputStream);
		} catch (IOException e) {
			LOGGER.error("Exception in readSize: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	@Override
	public Point readPoint() {
		try {
			return new Point(_inputStream);
		} catch (IOException e) {
			LOGGER.error("Exception in readPoint: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	@Override
	public Point3D readPoint3D() {
		try {
			return new Point3D(_inputStream);
		} catch (IOException e) {
			LOGGER.error("Exception in readPoint3D: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	@Override
	public Rect readRect() {
		try {
			return new Rect(_inputStream);
		} catch (IOException e) {
			LOGGER.error("Exception in readRect: ", e);
			throw BizFailure.wrap(e);
		}
	}

	@NotNull
	@Override
	public List<Point> readPolygon() {
		try {
			// The point count is used as read, without readElementCount: a zero or negative value
			// gives an empty list, and each point is parsed by the Point constructor.
			int numPoints = _inputStream.readInt();
			List<Point> polygon = new ArrayList<Point>();
			for (int i = 0; i < numPoints; ++i) {
				polygon.add(new Point(_inputStream));
			}
			return polygon;
		} catch (IOException e) {
			LOGGER.error("Exception in readPolygon: ", e);
			throw BizFailure.wrap(e);
		}

	}




	/**
	 * Reads a 4-byte count and requires count * inMinBytesPerElement <= available(). It compares
	 * by division so the product cannot overflow. For example, with 10 bytes left and a minimum of
	 * 4, 10 / 4 = 2, so a count of 3 is rejected. For a ByteArrayInputStream, available() is
	 * exactly the unread byte count.
	 */
	private int readElementCount(int inMinBytesPerElement) throws IOException {
		final int count = _inputStream.readInt();
		if (count < 0 || count > _inputStream.available() / inMinBytesPerElement) {
			final String message = "Rejecting element count " + count +
								   ". Stream is likely out of sequence.";
			LOGGER.error(message);
			throw BizFailure.create(message);
		}
		return count;
	}

	private static final Logger LOGGER = Logger.getLogger(XpsObjectReader.class);
}
