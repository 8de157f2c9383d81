/*
 * Atomized enum with three cached-object actions, CREATE, UPDATE and DELETE. Each one carries
 * resource keys for its description and code, and its colour and icon values are empty. The static
 * helpers pass this class to AtomizedEnum to look values up by name, list them or iterate over
 * them. getMappingClassName names the persistence user type used to store the value, and the purge
 * query selects records by the DELETE value.
 */
package com.talbero.xpscache.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XpsCachedObjectActionEnum extends AtomizedEnum {

	/**
	 * The last three arguments, background colour, foreground colour and icon path, are empty for
	 * every value.
	 */
	public final static XpsCachedObjectActionEnum CREATE =
			new XpsCachedObjectActionEnum("CREATE", "atom.XpsCachedObjectActionEnum.CREATE.description", "atom.XpsCachedObjectActionEnum.CREATE.code", "", "", "");

	public final static XpsCachedObjectActionEnum UPDATE =
			new XpsCachedObjectActionEnum("UPDATE", "atom.XpsCachedObjectActionEnum.UPDATE.description", "atom.XpsCachedObjectActionEnum.UPDATE.code", "", "", "");

	public final static XpsCachedObjectActionEnum DELETE =
			new XpsCachedObjectActionEnum("DELETE", "atom.XpsCachedObjectActionEnum.DELETE.description", "atom.XpsCachedObjectActionEnum.DELETE.code", "", "", "");

    public static XpsCachedObjectActionEnum getEnum(String inName) {
        // The lookup is by the key passed to the constructor, such as "DELETE", and the result is
        // cast back to this type.
        return (XpsCachedObjectActionEnum) getEnum(XpsCachedObjectActionEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(XpsCachedObjectActionEnum.class);
    }

    public static List getEnumList() {
        return AtomizedEnum.getEnumList(XpsCachedObjectActionEnum.class);
    }

    /**
     * getList returns the same list as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return AtomizedEnum.getEnumList(XpsCachedObjectActionEnum.class);
    }

    public static Iterator iterator() {
        return AtomizedEnum.iterator(XpsCachedObjectActionEnum.class);
    }

    protected XpsCachedObjectActionEnum(String inKey,
                                    			String inDescriptionResKey,
																			String inCodeResKey,
                                    			String inBackgroundColor,
																			String inForegroundColor,
		                                	String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Returns the name of a class that implements PersistentEnum,
     * or null if no such class exists.
     */
    public String getMappingClassName() {
      // The name returned here is fixed, and it points the persistence layer at the user type that
      // stores this enum.
      return "com.talbero.xpscache.persistence.atoms.UserTypeXpsCachedObjectActionEnum";
    }
}
