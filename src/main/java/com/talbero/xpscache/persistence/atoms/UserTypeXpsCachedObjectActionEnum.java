/*
 * Lets Hibernate keep an XpsCachedObjectActionEnum in one VARCHAR column. nullSafeGet and
 * nullSafeSet convert between the enum and its key, and a null value becomes SQL NULL in both
 * directions. The type reports itself immutable, so the copy, cache and merge methods all return
 * the value they are given.
 */
package com.talbero.xpscache.persistence.atoms;

import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.usertype.UserType;

/**
 * Hibernate user type that stores an XpsCachedObjectActionEnum as its key (CREATE, UPDATE, DELETE).
 */
public class UserTypeXpsCachedObjectActionEnum implements UserType {

	public int[] sqlTypes() {
		return new int[]{Types.VARCHAR};
	}

	public Class returnedClass() {
		return XpsCachedObjectActionEnum.class;
	}

	public boolean equals(Object inX, Object inY) {
		return inX == inY || (inX != null && inX.equals(inY));
	}

	public int hashCode(Object inX) {
		// The argument must not be null; there is no null check before hashCode.
		return inX.hashCode();
	}

	public Object nullSafeGet(ResultSet inRs, String[] inNames, Object inOwner) throws SQLException {
		String key = inRs.getString(inNames[0]);
		// A NULL column gives null without calling getEnum; any other key is looked up through
		// getEnum.
		return key == null ? null : XpsCachedObjectActionEnum.getEnum(key);
	}

	public void nullSafeSet(PreparedStatement inSt, Object inValue, int inIndex) throws SQLException {
		if (inValue == null) {
			inSt.setNull(inIndex, Types.VARCHAR);
		} else {
			inSt.setString(inIndex, ((XpsCachedObjectActionEnum) inValue).getKey());
		}
	}

	public Object deepCopy(Object inValue) {
		return inValue;
	}

	public boolean isMutable() {
		// Because values never change, deepCopy, disassemble, assemble and replace can return the
		// same instance.
		return false;
	}

	public Serializable disassemble(Object inValue) {
		return (Serializable) inValue;
	}

	public Object assemble(Serializable inCached, Object inOwner) {
		return inCached;
	}

	public Object replace(Object inOriginal, Object inTarget, Object inOwner) {
		return inOriginal;
	}
}
