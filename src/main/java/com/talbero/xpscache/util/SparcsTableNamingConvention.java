/*
 * Looks up numeric table IDs for SPARCS table names while ignoring letter case. A single private
 * instance is built when the class initializes, and it fills a hash map whose keys are the
 * upper-cased names. The public static methods upper-case the caller's name the same way before
 * they touch that map. containsMapping reports whether a name is known, and convert returns its
 * ID. convert throws IllegalArgumentException for an unknown name, so callers that must not fail
 * should test with containsMapping first.
 */
package com.talbero.xpscache.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps SPARCS table names, case-insensitively, to their table IDs.
 */
public final class SparcsTableNamingConvention {
    
    /**
     * Keys are stored only in upper-case form, so a lookup must go through canonicalize first or
     * it will miss mixed-case entries.
     */
    private final Map<String, Integer> _map = new HashMap<String, Integer>();
   
    
    /**
     * Only case is folded: spaces and dots are part of the key, so "berth activities" matches
     * "BERTH ACTIVITIES" but not "berth.activities".
     */
    private SparcsTableNamingConvention() {
    _map.put(canonicalize("ColorPalette"), 62);
    _map.put(canonicalize("Groups"), 30);
    _map.put(canonicalize("MenuHkeys"), 61);
    _map.put(canonicalize("ReportConfig"), 63);
    _map.put(canonicalize("ReportPackage"), 64);
    _map.put(canonicalize("Roles"), 54);
    _map.put(canonicalize("parms"), 45);
    _map.put(canonicalize("Users"), 29);
    _map.put(canonicalize("Sessions"), 31);
    _map.put(canonicalize("berth activities"), 52);
    _map.put(canonicalize("Berth Allocations"), 77);
    _map.put(canonicalize("berth.model"), 106);
    _map.put(canonicalize("transshipment"), 69);
    _map.put(canonicalize("crane.activity"), 40);
    _map.put(canonicalize("ABB.History"), 51);
    _map.put(canonicalize("ec.ches"), 11);
    _map.put(canonicalize("che.ecstates"), 107);
    _map.put(canonicalize("ec.zones"), 39);
    _map.put(canonicalize("ec.events"), 56);
    _map.put(canonicalize("PDSalarms"), 75);
    _map.put(canonicalize("ec.alarm"), 115);
    _map.put(canonicalize("ec.pools"), 9);
    _map.put(canonicalize("PoolCheCount"), 84);
    _map.put(canonicalize("transfer.points"), 71);
    _map.put(canonicalize("EDI.interchanges"), 18);
    _map.put(canonicalize("EDI.partners"), 17);
    _map.put(canonicalize("IttTransportItems"), 66);
    _map.put(canonicalize("IttTransportOrders"), 65);
    _map.put(canonicalize("IttTrips"), 67);
    _map.put(canonicalize("ec.users"), 57);
    _map.put(canonicalize("rail.Cars"), 6);
    _map.put(canonicalize("rail.state"), 36);
    _map.put(canonicalize("rail.RouteRestrictions"), 16);
    _map.put(canonicalize("rail.Trains"), 5);
    _map.put(canonicalize("ec.crane.shifts"), 25);
    _map.put(canonicalize("ec.pows"), 10);
    _map.put(canonicalize("work.queues"), 1);
    _map.put(canonicalize("container.positions"), 100);
    _map.put(canonicalize("containers"), 34);
    _map.put(canonicalize("pool.equipment"), 73);
    _map.put(canonicalize("pool.member"), 119);
    _map.put(canonicalize("hazards"), 24);
    _map.put(canonicalize("list_formats"), 42);
    _map.put(canonicalize("flexfield"), 113);
    _map.put(canonicalize("Local.Hubs"), 76);
    _map.put(canonicalize("NonConCargo"), 41);
    _map.put(canonicalize("Recap_formats"), 44);
    _map.put(canonicalize("reefer.details"), 47);
    _map.put(canonicalize("ref.equipmenttype"), 92);
    _map.put(canonicalize("ref.commodity"), 94);
    _map.put(canonicalize("ref.portcode"), 93);
    _map.put(canonicalize("ref.group"), 95);
    _map.put(canonicalize("ref.lineoperator"), 96);
    _map.put(canonicalize("ref.specialstow"), 97);
    _map.put(canonicalize("ref.vesselcode"), 98);
    _map.put(canonicalize("ref.cranedelaytype"), 117);
    _map.put(canonicalize("visit.services"), 13);
    _map.put(canonicalize("visit.vessels"), 12);
    _map.put(canonicalize("TbdUnits"), 103);
    _map.put(canonicalize("valid.configs"), 118);
    _map.put(canonicalize("alloc.weightGroups"), 14);
    _map.put(canonicalize("work.instructions"), 32);
    _map.put(canonicalize("work.executions"), 108);
    _map.put(canonicalize("work.assignments"), 109);
    _map.put(canonicalize("alarms"), 72);
    _map.put(canonicalize("alloc.groups"), 3);
    _map.put(canonicalize("alloc.ranges"), 4);
    _map.put(canonicalize("delivery.ranges"), 85);
    _map.put(canonicalize("ymf.range"), 82);
    _map.put(canonicalize("block.dispatch.options"), 112);
    _map.put(canonicalize("hyperlink.asset"), 110);
    _map.put(canonicalize("MoveKindAllowed"), 81);
    _map.put(canonicalize("stack notes"), 15);
    _map.put(canonicalize("stack status"), 33);
    _map.put(canonicalize("truck drivers"), 55);
    _map.put(canonicalize("yard.model"), 101);
    _map.put(canonicalize("yard.block"), 102);
    _map.put(canonicalize("yard.section"), 104);
    _map.put(canonicalize("yard.stack"), 105);
    _map.put(canonicalize("DeckingServicePlanDistance"), 124);
    }
    
    
    /**
     * Expects a name that is already upper-cased; a raw mixed-case name would not match the stored
     * keys.
     */
    private boolean containsKey(final String inSparcsTableName) {
        return _map.containsKey(inSparcsTableName);
    }
    
    
    private Integer get(final String inSparcsTableName) {
        // convert has already upper-cased the name, so canonicalizing it again inside
        // containsMapping leaves it unchanged.
        if (!containsMapping(inSparcsTableName)) {
            // The message shows the upper-cased form, so convert("Foo") reports Code 'FOO' is not
            // defined.
            throw new IllegalArgumentException("Code '" + inSparcsTableName + "' is not defined.");
        }
        return _map.get(inSparcsTableName);
    }


    /**
     * Upper-casing is the one rule for both storing and looking up keys, so changing it changes
     * both sides together.
     */
    private static String canonicalize(final String inString) {
        return inString.toUpperCase();
    }


    public static boolean containsMapping(final String inSparcsTableName) {
        return INSTANCE.containsKey(canonicalize(inSparcsTableName));
    }
    
    
    public static int convert(final String inSparcsTableName) {
        // For example, convert("Work.Queues") upper-cases the name to "WORK.QUEUES", finds 1 and
        // unboxes it to an int.
        return INSTANCE.get(canonicalize(inSparcsTableName));
    }
    
    
    /**
     * The private constructor and this field mean the map is built once, when the class
     * initializes, and the shown code only reads it afterwards.
     */
    private static final SparcsTableNamingConvention INSTANCE = new SparcsTableNamingConvention();
}
