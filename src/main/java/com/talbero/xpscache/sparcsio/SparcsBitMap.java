/*
 * Keeps a fixed count of bits, numbered from 1, packed four bytes to an int with the first byte in
 * the top eight bits. Bits either start clear or are loaded from bytes, and are then set, cleared
 * or read one at a time, with each index checked against the count given at construction.
 */
package com.talbero.xpscache.sparcsio;

public class SparcsBitMap
{

	
	public SparcsBitMap(int inBitCount)
	{
		// Rounds up to whole ints, e.g. 33 bits need 2 ints.
		int myNumOfInts = (inBitCount + 31)/32
		;

		_storage = new int[myNumOfInts];
		_bitCount = inBitCount;
	}
	
	public SparcsBitMap(byte[] inBytes, int inOffset, int inBitCount)
	{
		// E.g. 20 bits take 3 bytes and so 1 int; whole bytes are copied, so bits past the count
		// in the last byte are copied too.
		int myNumOfBytes = (inBitCount + 7)/8;
		int myNumOfInts = (myNumOfBytes + 3)/4;

		_storage = new int[myNumOfInts];
		
		int j = -1, mySleftCount = 24;

		int i;
		for (i = 0; i < myNumOfBytes; i++)
		{
			// Every fourth byte moves on to the next int and resets the shift, so byte 0 fills
			// bits 24-31 and byte 3 fills bits 0-7.
			if (i % 4 == 0)
			{
				j++;
				mySleftCount = 24;
			}
			
			// Masking with 0xFF stops a negative byte from sign-extending into the other bytes of
			// the int.
			_storage[j] |= ( (int)inBytes[inOffset + i] & 0x000000FF ) <<  mySleftCount;
			mySleftCount -= 8;
		
		}
		
		_bitCount = inBitCount;
	}
	
	public final void setBit(int inBitIndex) //starts from 1 to total bits assigned
	{
		validateIndex(inBitIndex);

		// E.g. bit 10 gives residue 10 in int 0 with mask 0x00020000, the second-lowest bit of the
		// second byte; bit 33 gives residue 1 in int 1.
		int myResiduo = (inBitIndex - 1) % 32 + 1;
		int myRealInt = (inBitIndex - 1)>>5;
		_storage[myRealInt] |= MASKS[myResiduo];
		
	}

	public final void clearBit(int inBitIndex) //starts from 1 to total bits assigned
	{
		validateIndex(inBitIndex);

		int myResiduo = (inBitIndex - 1) % 32 + 1;
		int myRealInt = (inBitIndex - 1)>>5;
		_storage[myRealInt] &= ~MASKS[myResiduo];
		
	}

	public boolean isBitSet(int inBitIndex) // starts from 1.
	{
		validateIndex(inBitIndex);

		int myCeiling = ((inBitIndex + 31) / 32) - 1;
		int myResiduo = (inBitIndex - 1) % 32 + 1;
		
		return (_storage[myCeiling] & MASKS[myResiduo]) != 0;
		
	}	

	public void assignBit(int inBitIndex, boolean inSetBitOn)
	{
		validateIndex(inBitIndex);

		int myCeiling = ((inBitIndex + 31) / 32) - 1;
		int myResiduo = (inBitIndex - 1) % 32 + 1;
		
		if (inSetBitOn)
			_storage[myCeiling] |= MASKS[myResiduo];
		else
			_storage[myCeiling] &= ~MASKS[myResiduo];
		
		
	}

	private void validateIndex(int inBitIndex)
	{
		if (inBitIndex < 1 || inBitIndex > _bitCount)
			throw new IllegalArgumentException("inBitIndex out of range: " + inBitIndex);
	}
	
	public byte toByte()
	{
		byte myReturnValue = 0;
		int myStoredInt = _storage[0];
		myStoredInt = myStoredInt & 0xFF000000;
		myStoredInt = myStoredInt >> 24;
		myReturnValue |= (byte)myStoredInt;
		
		return myReturnValue;
	}
	
	public short toShort()
	{
		short myReturnValue = 0;
		int myStoredInt = _storage[0];
		myStoredInt = myStoredInt & 0xFFFF0000;
		myStoredInt = myStoredInt >> 16;
		myReturnValue |= (short)myStoredInt;
		
		return myReturnValue;
	}	

	/**
	 * First four bytes, with the first byte in the top eight bits.
	 */
	public int toInt()
	{
		return _storage[0];
	}
	public String toString()
	{
		StringBuffer sb = new StringBuffer("bits:");
		for (int i =  1; i <= _bitCount; i++)
		{
			if (isBitSet(i))
				sb.append('x');
			else
				sb.append('-');
		}		
		return sb.toString();
	}
	
	/**
	 * Entry 0 is unused because residues run from 1 to 32; entries 1-8 pick the first byte's bits
	 * from lowest to highest, and each next group of eight does the same for the following byte.
	 */
	private static final int[] MASKS =
	{
		0x00000000,
		0x01000000,
		0x02000000,
		0x04000000,
		0x08000000,
		0x10000000,
		0x20000000,
		0x40000000,
		0x80000000,
		0x00010000,
		0x00020000,
		0x00040000,
		0x00080000,
		0x00100000,
		0x00200000,
		0x00400000,
		0x00800000,
		0x00000100,
		0x00000200,
		0x00000400,
		0x00000800,
		0x00001000,
		0x00002000,
		0x00004000,
		0x00008000,
		0x00000001,
		0x00000002,
		0x00000004,
		0x00000008,
		0x00000010,
		0x00000020,
		0x00000040,
		0x00000080
	};


	private int [] _storage; //storage of bits
	private int _bitCount; // this is written as a precaution, so that accessing bits over the allowed index can be validated.
}
