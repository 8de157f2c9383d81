package com.talbero.xpscache.yardmodel.impl;

import com.talbero.framework.util.ValueObject;
import com.talbero.xpscache.XpscacheBizMetafield;
import com.talbero.xpscache.yardmodel.api.IXpsYardPoint;

/**
 * Block code, sequence and coordinates are fixed at construction; there are no setters.
 */
public class XpsYardPoint implements IXpsYardPoint
{
	public XpsYardPoint(String inBlockCode, int inSequence, int inHorizontal, int inVertical) {
		_blockCode = inBlockCode;
		_sequence = inSequence;
		_horizontal = inHorizontal;
		_vertical = inVertical;
	}

	/**
	 * Gets all metafield info associated with this object as a value object
	 */
	public ValueObject getInfoAsVao() {
		// Named after the simple class name. The int fields are stored as decimal strings, so a
		// sequence of 7 is set as "7" and a horizontal of -3 as "-3".
		ValueObject result = new ValueObject(XpsYardPoint.class.getSimpleName());
		result.setFieldValue(XpscacheBizMetafield.YRDM_YARD_POINT_BLOCK_CODE, getBlockCode());
		result.setFieldValue(XpscacheBizMetafield.YRDM_YARD_POINT_SEQUENCE, String.valueOf(getSequence()));
		result.setFieldValue(XpscacheBizMetafield.YRDM_YARD_POINT_HORIZONTAL, String.valueOf(getHorizontal()));
		result.setFieldValue(XpscacheBizMetafield.YRDM_YARD_POINT_VERTICAL, String.valueOf(getVertical()));
		return result;
	}

	/**
	* Get this point's block code
	*/
	public String getBlockCode() { return _blockCode; }

	/**
	* Get this point's sequence
	*/
	public int getSequence() {
		return _sequence;
	}

	/**
	* Getter for property _horizontal.
	*/
	public int getHorizontal() {
		return _horizontal;
	}

	/**
	* Getter for property _vertical.
	*/
	public int getVertical() {
		return _vertical;
	}

    // Instance variables
	private String _blockCode;
	private int _sequence;
	private int _horizontal;
	private int _vertical;
}
