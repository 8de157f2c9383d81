package com.talbero.xpscache.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

/**
 * The basic lengths of equipment. A yard bin's row and column labels depend on it, since 20' and
 * 40' positions may be named through different conversion tables.
 */
public class EquipBasicLengthEnum extends AtomizedEnum {

	public final static EquipBasicLengthEnum BASIC20 =
			new EquipBasicLengthEnum("BASIC20", "atom.EquipBasicLengthEnum.BASIC20.description", "atom.EquipBasicLengthEnum.BASIC20.code", "", "", "");

	public final static EquipBasicLengthEnum BASIC40 =
			new EquipBasicLengthEnum("BASIC40", "atom.EquipBasicLengthEnum.BASIC40.description", "atom.EquipBasicLengthEnum.BASIC40.code", "", "", "");

	private EquipBasicLengthEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}
}
