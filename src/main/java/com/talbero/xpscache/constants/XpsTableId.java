/*
 * Defines the XPS table ids as int constants, plus two maps, built once in a static initializer,
 * that turn an id into a constant name and a name back into its id. Each add call writes both
 * directions. A later write to the same id replaces the earlier name, so the order of the calls
 * decides which name an id shared by two constants returns. The ids are not contiguous and run
 * from 1 to 1000, and unknown values fall back to their digits or to -1 instead of failing.
 */
package com.talbero.xpscache.constants;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * XPS table ids, with conversions between an id and its table name. Ids 19 and 21 each carry two
 * tables; their name is the one whose converter XpsTableIdMapping keeps, and both names convert to
 * the id.
 */
public final class XpsTableId
{
    /**
     * The ids are not contiguous: numbers such as 7, 8, 22, 35, 50, 78 to 80, 86 to 91 and 121 to
     * 123 belong to no constant. So toString(7) gives "7", and fromString never returns any of
     * them.
     */
    public static final int WORK_QUEUE = 1;
    /**
     * Each id is a compile-time constant, copied into the classes that use it, so a changed number
     * reaches those classes only after they are rebuilt.
     */
    public static final int AF = 2;
    public static final int AG = 3;
    public static final int AR = 4;
    public static final int TRAIN_VISIT = 5;
    public static final int CAR = 6;
    public static final int POOL = 9;
    public static final int POINT_OF_WORK = 10;
    public static final int CHE = 11;
    public static final int SHIP_VISIT = 12;
    public static final int SERVICE = 13;
    public static final int WEIGHT_GROUP = 14;
    public static final int STACK_NOTE = 15;
    public static final int ROUTE_RESTRICTION = 16;
    public static final int EDI_PARTNER = 17;
    public static final int EDI_INTERCHANGE = 18;
    /**
     * SERVICE_MAPPING and LINE_PORT_MAPPING are both 19, so they cannot be told apart wherever an
     * int is compared. A switch cannot list both as case labels, because duplicate case values do
     * not compile.
     */
    public static final int SERVICE_MAPPING = 19;
    public static final int LINE_PORT_MAPPING = 19;
    public static final int DISCHARGE_MAPPING = 20;
    public static final int GROUP_MAPPING = 21;
    public static final int GROUP_DESTINATION_MAPPING = 21;
    public static final int LINE_OPERATOR_MAPPING = 23;
    public static final int HAZ_CARGO = 24;
    public static final int WORK_SHIFT = 25;
    public static final int POD_MAPPING = 26;
    public static final int POL_MAPPING = 27;
    public static final int TRAIN_SERVICE_MAPPING = 28;
    public static final int USER = 29;
    public static final int GROUP = 30;
    public static final int SESSION = 31;
    public static final int WORK_INSTRUCTION = 32;
    public static final int STACK_STATUS = 33;
    public static final int CONTAINER_ARGO = 34;
    public static final int RAIL_STATE = 36;
    public static final int USER_FILTER = 37;
    public static final int PRIORITY_CODE_MAPPING = 38;
    public static final int CHE_ZONE = 39;
    public static final int CRANE_ACTIVITY = 40;
    public static final int NON_CON_CARGO_OBJ = 41;
    public static final int LIST_VIEW_FORMAT = 42;
    public static final int DISCHARGE_HUB_MAPPING = 43;
    public static final int RECAP_VIEW_FORMAT = 44;
    public static final int SHARED_PARAMETERS = 45;
    public static final int LINE_GROUP_MAPPING = 46;
    public static final int REEFER_DETAIL = 47;
    public static final int STOW_FACTOR_FILTER = 48;
    public static final int SECTION_FACTOR_FILTER = 49;
    public static final int ABB_LOAD_RECORD = 51;
    public static final int BERTH_ACTIVITY = 52;
    public static final int ROLE = 54;
    public static final int TRUCK_DRIVER = 55;
    public static final int EC_EVENT = 56;
    public static final int EC_USER = 57;
    public static final int WHEELED_MT_FILTER = 58;
    public static final int RAILCAR_DESTINATION_BLOCK_MAPPING = 59;
    public static final int MENU_HOT_KEY = 61;
    public static final int APP_COLOR_PALETTE_INFO = 62;
    public static final int REPORT_CONFIGURATION = 63;
    public static final int REPORT_PACKAGE = 64;
    public static final int TRANSPORT_ORDER = 65;
    public static final int TRANSPORT_ITEM = 66;
    public static final int TRIP = 67;
    public static final int TRANS_SHIPMENT = 69;
    public static final int TRAIN_MAX_MAPPING = 70;
    public static final int TRANSFER_POINT = 71;
    public static final int WHERENET_ALARM = 72;
    public static final int POOL_EQUIPMENT = 73;
    public static final int PDS_ALARM = 75;
    /**
     * LOCAL_HUB also serves as an array index: at start-up each context's mediator for this table
     * is placed at slot 76 of its mediators array.
     */
    public static final int LOCAL_HUB = 76;
    public static final int BERTH_ALLOCATION = 77;
    public static final int MOVE_KIND_ALLOWED = 81;
    public static final int YMF_RANGE = 82;
    public static final int YARD_MOVE_FILTER = 83;
    public static final int POOL_CHE_COUNT = 84;
    public static final int DELIVERY_RANGE = 85;
    public static final int REF_DATA_EQUIPMENT_TYPE = 92;
    public static final int REF_DATA_PORT_CODE = 93;
    public static final int REF_DATA_COMMODITY = 94;
    public static final int REF_DATA_GROUP = 95;
    public static final int REF_DATA_LINE_OPERATOR = 96;
    public static final int REF_DATA_SPECIAL_STOW = 97;
    public static final int REF_DATA_VESSEL_CODE = 98;
    public static final int CONTAINER_SPARCS = 99;
    public static final int CONTAINER_POSITION = 100;
    public static final int YARD_MODEL = 101;
    public static final int YARD_BLOCK = 102;
    public static final int TBD_UNIT = 103;
    public static final int YARD_SECTION = 104;
    public static final int YARD_STACK = 105;
    public static final int BERTH_MODEL = 106;
    public static final int CHE_EC_STATE = 107;
    public static final int WORK_EXECUTION = 108;
    public static final int WORK_ASSIGNMENT = 109;
    public static final int HYPERLINK_ASSET = 110;
    public static final int CHE_FILTER = 111;
    public static final int BLOCK_DISPATCH_OPTIONS = 112;
    public static final int FLEX_FIELD = 113;
    public static final int AUTOSTOW_FACTOR_FILTER = 114;
    public static final int EC_ALARM = 115;
    public static final int QUOTA_FILTER = 116;
    public static final int REF_DATA_CRANE_DELAY_TYPE = 117;
    public static final int VALIDATION_CONFIG = 118;
    public static final int POOL_MEMBER = 119;
    public static final int EMPTY_SELECTION_FILTER = 120;
    public static final int DECKING_SERVICE_DIST = 124;
    /**
     * CONTAINER_MOVEMENT sits far above the other ids at 1000, so an array indexed by table id
     * that must also hold this one needs at least 1001 slots.
     */
    public static final int CONTAINER_MOVEMENT = 1000;

    // not allowed to construct
    private XpsTableId()
    {
    }

    /**
     * An unknown id gives its digits.
     */
    @NotNull
    public static String toString(int inValue)
    {
        // Boxes the id to look it up. For a shared id, the name is whichever was added last:
        // toString(19) gives LINE_PORT_MAPPING and toString(21) gives GROUP_DESTINATION_MAPPING,
        // while toString(-1) gives "-1".
        String name = VALUE_TO_NAME_MAP.get(inValue);
        return name == null ? Integer.toString(inValue) : name;
    }

    /**
     * Case-sensitive lookup. An unknown name returns -1, which no id uses.
     */
    public static int fromString(@NotNull String inIdName)
    {
        // HashMap.get accepts null and finds nothing for it, so a null name also returns -1.
        // Callers should test for -1 before using the result, for example as an index. Both shared
        // names return their id, so fromString(toString(19)) is 19, but
        // toString(fromString("SERVICE_MAPPING")) is LINE_PORT_MAPPING.
        Integer result = NAME_TO_VALUE_MAP.get(inIdName);
        return result == null ? -1 : result;
    }

    /**
     * These maps must be declared above the static block. Static initializers run in the order
     * written, so if the block came first, add would find both maps still null and class
     * initialization would fail with a NullPointerException.
     */
    private static final Map<String, Integer> NAME_TO_VALUE_MAP = new HashMap<>();
    /**
     * Both maps are written only by add during class initialization and only read afterwards.
     * Class initialization makes those writes visible to every thread that later uses the class,
     * so reads take no further locking.
     */
    private static final Map<Integer, String> VALUE_TO_NAME_MAP = new HashMap<>();

    /**
     * Writes both directions with put, so a repeated name keeps its last id and a repeated id
     * keeps its last name; nothing is rejected.
     */
    private static void add(String inName, int inValue)
    {
        NAME_TO_VALUE_MAP.put(inName, inValue);
        VALUE_TO_NAME_MAP.put(inValue, inName);
    }

    static
    {
        // Each constant must be added here with a literal equal to its field name. A constant left
        // out makes toString fall back to digits and fromString return -1 for its name, and
        // renaming a field without changing its literal makes the two disagree.
        add("WORK_QUEUE", WORK_QUEUE);
        add("AF", AF);
        add("AG", AG);
        add("AR", AR);
        add("TRAIN_VISIT", TRAIN_VISIT);
        add("CAR", CAR);
        add("POOL", POOL);
        add("POINT_OF_WORK", POINT_OF_WORK);
        add("CHE", CHE);
        add("SHIP_VISIT", SHIP_VISIT);
        add("SERVICE", SERVICE);
        add("WEIGHT_GROUP", WEIGHT_GROUP);
        add("STACK_NOTE", STACK_NOTE);
        add("ROUTE_RESTRICTION", ROUTE_RESTRICTION);
        add("EDI_PARTNER", EDI_PARTNER);
        add("EDI_INTERCHANGE", EDI_INTERCHANGE);
        // Trace for 19: this call maps 19 to SERVICE_MAPPING, and the next call replaces it with
        // LINE_PORT_MAPPING, while both names stay in the name map pointing at 19. Swapping the
        // two lines swaps what toString(19) returns.
        add("SERVICE_MAPPING", SERVICE_MAPPING);
        add("LINE_PORT_MAPPING", LINE_PORT_MAPPING);
        add("DISCHARGE_MAPPING", DISCHARGE_MAPPING);
        // The same happens for 21: GROUP_DESTINATION_MAPPING, added after GROUP_MAPPING, becomes
        // the name toString(21) returns.
        add("GROUP_MAPPING", GROUP_MAPPING);
        add("GROUP_DESTINATION_MAPPING", GROUP_DESTINATION_MAPPING);
        add("LINE_OPERATOR_MAPPING", LINE_OPERATOR_MAPPING);
        add("HAZ_CARGO", HAZ_CARGO);
        add("WORK_SHIFT", WORK_SHIFT);
        add("POD_MAPPING", POD_MAPPING);
        add("POL_MAPPING", POL_MAPPING);
        add("TRAIN_SERVICE_MAPPING", TRAIN_SERVICE_MAPPING);
        add("USER", USER);
        add("GROUP", GROUP);
        add("SESSION", SESSION);
        add("WORK_INSTRUCTION", WORK_INSTRUCTION);
        add("STACK_STATUS", STACK_STATUS);
        add("CONTAINER_ARGO", CONTAINER_ARGO);
        add("RAIL_STATE", RAIL_STATE);
        add("USER_FILTER", USER_FILTER);
        add("PRIORITY_CODE_MAPPING", PRIORITY_CODE_MAPPING);
        add("CHE_ZONE", CHE_ZONE);
        add("CRANE_ACTIVITY", CRANE_ACTIVITY);
        add("NON_CON_CARGO_OBJ", NON_CON_CARGO_OBJ);
        add("LIST_VIEW_FORMAT", LIST_VIEW_FORMAT);
        add("DISCHARGE_HUB_MAPPING", DISCHARGE_HUB_MAPPING);
        add("RECAP_VIEW_FORMAT", RECAP_VIEW_FORMAT);
        add("SHARED_PARAMETERS", SHARED_PARAMETERS);
        add("LINE_GROUP_MAPPING", LINE_GROUP_MAPPING);
        add("REEFER_DETAIL", REEFER_DETAIL);
        add("STOW_FACTOR_FILTER", STOW_FACTOR_FILTER);
        add("SECTION_FACTOR_FILTER", SECTION_FACTOR_FILTER);
        add("ABB_LOAD_RECORD", ABB_LOAD_RECORD);
        add("BERTH_ACTIVITY", BERTH_ACTIVITY);
        add("ROLE", ROLE);
        add("TRUCK_DRIVER", TRUCK_DRIVER);
        add("EC_EVENT", EC_EVENT);
        add("EC_USER", EC_USER);
        add("WHEELED_MT_FILTER", WHEELED_MT_FILTER);
        add("RAILCAR_DESTINATION_BLOCK_MAPPING", RAILCAR_DESTINATION_BLOCK_MAPPING);
        add("MENU_HOT_KEY", MENU_HOT_KEY);
        add("APP_COLOR_PALETTE_INFO", APP_COLOR_PALETTE_INFO);
        add("REPORT_CONFIGURATION", REPORT_CONFIGURATION);
        add("REPORT_PACKAGE", REPORT_PACKAGE);
        add("TRANSPORT_ORDER", TRANSPORT_ORDER);
        add("TRANSPORT_ITEM", TRANSPORT_ITEM);
        add("TRIP", TRIP);
        add("TRANS_SHIPMENT", TRANS_SHIPMENT);
        add("TRAIN_MAX_MAPPING", TRAIN_MAX_MAPPING);
        add("TRANSFER_POINT", TRANSFER_POINT);
        add("WHERENET_ALARM", WHERENET_ALARM);
        add("POOL_EQUIPMENT", POOL_EQUIPMENT);
        add("PDS_ALARM", PDS_ALARM);
        add("LOCAL_HUB", LOCAL_HUB);
        add("BERTH_ALLOCATION", BERTH_ALLOCATION);
        add("MOVE_KIND_ALLOWED", MOVE_KIND_ALLOWED);
        add("YMF_RANGE", YMF_RANGE);
        add("YARD_MOVE_FILTER", YARD_MOVE_FILTER);
        add("POOL_CHE_COUNT", POOL_CHE_COUNT);
        add("DELIVERY_RANGE", DELIVERY_RANGE);
        add("REF_DATA_EQUIPMENT_TYPE", REF_DATA_EQUIPMENT_TYPE);
        add("REF_DATA_PORT_CODE", REF_DATA_PORT_CODE);
        add("REF_DATA_COMMODITY", REF_DATA_COMMODITY);
        add("REF_DATA_GROUP", REF_DATA_GROUP);
        add("REF_DATA_LINE_OPERATOR", REF_DATA_LINE_OPERATOR);
        add("REF_DATA_SPECIAL_STOW", REF_DATA_SPECIAL_STOW);
        add("REF_DATA_VESSEL_CODE", REF_DATA_VESSEL_CODE);
        add("CONTAINER_SPARCS", CONTAINER_SPARCS);
        add("CONTAINER_POSITION", CONTAINER_POSITION);
        add("YARD_MODEL", YARD_MODEL);
        add("YARD_BLOCK", YARD_BLOCK);
        add("TBD_UNIT", TBD_UNIT);
        add("YARD_SECTION", YARD_SECTION);
        add("YARD_STACK", YARD_STACK);
        add("BERTH_MODEL", BERTH_MODEL);
        add("CHE_EC_STATE", CHE_EC_STATE);
        add("WORK_EXECUTION", WORK_EXECUTION);
        add("WORK_ASSIGNMENT", WORK_ASSIGNMENT);
        add("HYPERLINK_ASSET", HYPERLINK_ASSET);
        add("CHE_FILTER", CHE_FILTER);
        add("BLOCK_DISPATCH_OPTIONS", BLOCK_DISPATCH_OPTIONS);
        add("FLEX_FIELD", FLEX_FIELD);
        add("AUTOSTOW_FACTOR_FILTER", AUTOSTOW_FACTOR_FILTER);
        add("EC_ALARM", EC_ALARM);
        add("QUOTA_FILTER", QUOTA_FILTER);
        add("REF_DATA_CRANE_DELAY_TYPE", REF_DATA_CRANE_DELAY_TYPE);
        add("VALIDATION_CONFIG", VALIDATION_CONFIG);
        add("POOL_MEMBER", POOL_MEMBER);
        add("EMPTY_SELECTION_FILTER", EMPTY_SELECTION_FILTER);
        // A new constant that reuses an existing number takes over that number's name in toString
        // if its add call comes later, as the ids 19 and 21 show.
        add("DECKING_SERVICE_DIST", DECKING_SERVICE_DIST);
        // The last entry, so toString(1000) gives CONTAINER_MOVEMENT and fromString of that name
        // gives 1000.
        add("CONTAINER_MOVEMENT", CONTAINER_MOVEMENT);
    }
}
