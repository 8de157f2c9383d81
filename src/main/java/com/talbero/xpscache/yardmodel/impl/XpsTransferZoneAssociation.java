package com.talbero.xpscache.yardmodel.impl;

import com.talbero.xpscache.yardmodel.api.IXpsTransferZoneAssociation;

/**
 * Links one stack block to one transfer-zone block. _isHigh is a cached copy of whether _highLow
 * is "HIGH", so every write to _highLow must also recompute _isHigh.
 */
public class XpsTransferZoneAssociation implements IXpsTransferZoneAssociation {

	public XpsTransferZoneAssociation(String inStackBlock, String inTZBlock) {
		_stackBlock = inStackBlock;
		_tzBlock = inTZBlock;
		_highLow = LOW;
		// Two-argument form always starts low, so _isHigh is false.
		_isHigh = _highLow.equals(HIGH);
	}

	public XpsTransferZoneAssociation(String inStackBlock, String inTZBlock, String inHighLow) {
		_stackBlock = inStackBlock;
		_tzBlock = inTZBlock;
		_highLow = inHighLow;
		// A null inHighLow throws NullPointerException here, while setHighLow accepts null and
		// treats it as low.
		_isHigh = _highLow.equals(HIGH);
	}

    /**
     * Get the string specifying the stack side of the association.
     */
    public String getStackBlock() {
		return _stackBlock;
	}

    /**
     * Get the string specifying the transfer zone side of the association.
     */
	public String getTZBlock() {
		return _tzBlock;
	}

	/**
	 * Get the string representation of the height.
	 */
	public String getHighLow() {
		return _highLow;
	}

	/**
	 * Whether the height is high.
	 */
	public boolean isHigh() {
		return _isHigh;
	}

	/**
	 * Get the row/column assignment.
	 */
	public String getRowColumn() {
		return _rowColumn;
	}


	/**
	 * Get the start index for the stack block that this connector is associated against.
	 */
	public String getStartIndex() {
		return _startIndex;
	}


	/**
	 * Get the end index for the stack block that this connector is associated against.
	 */
	public String getEndIndex() {
		return _endIndex;
	}




	/**
     * Set the high/low value
	 */
	public void setHighLow(String inHighLow) {
		_highLow = inHighLow;
		// Case-sensitive match: "high" or null leaves _isHigh false.
		_isHigh = HIGH.equals(inHighLow);
	}



	public void setRowColumn(String inRowColumn) {
		_rowColumn = inRowColumn;
	}

	public void setStartIndex(String inStartIndex) {
		_startIndex = inStartIndex;
	}

	public void setEndIndex(String inEndIndex) {
		_endIndex = inEndIndex;
	}

    // Instance variables
    private final String _stackBlock;
    private final String _tzBlock;
    private String _highLow;
    /**
     * Row/column and both indexes stay null until their setters are called.
     */
    private String _rowColumn;
    private String _startIndex;
    private String _endIndex;
    private boolean _isHigh;

    // Statics
    private static String LOW = "LOW";
    private static String HIGH = "HIGH";
}
