// Stand-in for the maker's framework class (not served): com.talbero.framework.business.atoms.BooleanTriStateEnum
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

/**
 * TRUE, FALSE or NULL (not yet known).
 */
public class BooleanTriStateEnum extends AtomizedEnum {

	public static final BooleanTriStateEnum TRUE = new BooleanTriStateEnum("TRUE");
	public static final BooleanTriStateEnum FALSE = new BooleanTriStateEnum("FALSE");
	public static final BooleanTriStateEnum NULL = new BooleanTriStateEnum("NULL");

	private BooleanTriStateEnum(String inKey) {
		super(inKey, "atom.BooleanTriStateEnum." + inKey + ".description", "atom.BooleanTriStateEnum." + inKey + ".code", "", "");
	}
}
