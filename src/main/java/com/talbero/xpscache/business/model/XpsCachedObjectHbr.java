/*
 * Holds the persistent state of a cached object as plain fields, each with a getter and a setter,
 * so a mapping layer can read and write them by their bean property names, such as xpsobjGkey.
 */
package com.talbero.xpscache.business.model;

import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent fields of XpsCachedObject, mapped by XpsCachedObject.hbm.xml.
 */
public abstract class XpsCachedObjectHbr implements Serializable {

	/**
	 * Every field has an object type, so each stays null until it is set, and a null is kept as
	 * null rather than turned into zero or false.
	 */
	private Long _xpsobjGkey;
	private Date _xpsobjChanged;
	private Long _xpsobjYardGkey;
	/**
	 * The table is stored both as a name and as an id. Nothing here ties the two together, so
	 * setting one leaves the other unchanged.
	 */
	private String _xpsobjXpsTableName;
	private Integer _xpsobjXpsTableId;
	private Long _xpsobjN4Gkey;
	private XpsCachedObjectActionEnum _xpsobjAction;
	private Long _xpsobjXpsPkey;
	/**
	 * Holds the object's data as bytes. The setter stores the array it is given and the getter
	 * returns that same array, so any change a caller makes to it shows in this object.
	 */
	private byte[] _xpsobjObjectData;
	private String _xpsobjKeyword1;

	public Long getXpsobjGkey() {
		return _xpsobjGkey;
	}

	public void setXpsobjGkey(Long inXpsobjGkey) {
		_xpsobjGkey = inXpsobjGkey;
	}

	public Date getXpsobjChanged() {
		return _xpsobjChanged;
	}

	public void setXpsobjChanged(Date inXpsobjChanged) {
		_xpsobjChanged = inXpsobjChanged;
	}

	public Long getXpsobjYardGkey() {
		return _xpsobjYardGkey;
	}

	public void setXpsobjYardGkey(Long inXpsobjYardGkey) {
		_xpsobjYardGkey = inXpsobjYardGkey;
	}

	public String getXpsobjXpsTableName() {
		return _xpsobjXpsTableName;
	}

	public void setXpsobjXpsTableName(String inXpsobjXpsTableName) {
		_xpsobjXpsTableName = inXpsobjXpsTableName;
	}

	public Integer getXpsobjXpsTableId() {
		return _xpsobjXpsTableId;
	}

	public void setXpsobjXpsTableId(Integer inXpsobjXpsTableId) {
		_xpsobjXpsTableId = inXpsobjXpsTableId;
	}

	public Long getXpsobjN4Gkey() {
		return _xpsobjN4Gkey;
	}

	public void setXpsobjN4Gkey(Long inXpsobjN4Gkey) {
		_xpsobjN4Gkey = inXpsobjN4Gkey;
	}

	public XpsCachedObjectActionEnum getXpsobjAction() {
		return _xpsobjAction;
	}

	public void setXpsobjAction(XpsCachedObjectActionEnum inXpsobjAction) {
		_xpsobjAction = inXpsobjAction;
	}

	public Long getXpsobjXpsPkey() {
		return _xpsobjXpsPkey;
	}

	public void setXpsobjXpsPkey(Long inXpsobjXpsPkey) {
		_xpsobjXpsPkey = inXpsobjXpsPkey;
	}

	public byte[] getXpsobjObjectData() {
		return _xpsobjObjectData;
	}

	public void setXpsobjObjectData(byte[] inXpsobjObjectData) {
		_xpsobjObjectData = inXpsobjObjectData;
	}

	public String getXpsobjKeyword1() {
		return _xpsobjKeyword1;
	}

	public void setXpsobjKeyword1(String inXpsobjKeyword1) {
		_xpsobjKeyword1 = inXpsobjKeyword1;
	}
}
