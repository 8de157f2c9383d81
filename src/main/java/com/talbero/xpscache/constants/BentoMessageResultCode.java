/*
 * Defines the integer result codes for Bento messages as static constants, with zero for success
 * and consecutive negative values from -1 down to -62 for each failure, and converts between each
 * code and its constant name. toString maps a code to its name through a switch, and fromString
 * looks the name up in a read-only map built once in the static initializer. The same set of names
 * is therefore kept in three places: the constants, the switch and the map. The class holds no
 * instance state and cannot be constructed, so every use goes through the static members.
 */
package com.talbero.xpscache.constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class BentoMessageResultCode
{
    /**
     * Zero is the only non-negative code and every failure code below is negative, so among the
     * defined codes the sign alone separates success from failure.
     */
    public static final int SUCCESS = 0;
    /**
     * -1 is also the value fromString returns for a name it does not know, so a -1 from fromString
     * may mean either the name "ERROR" or an unrecognised name.
     */
    public static final int ERROR = -1;
    /**
     * From here down the codes fall in steps of one with no gaps, which is what lets
     * NUM_VALUES_DEFINED equal the distance from HIGHEST_VALUE_DEFINED to LOWEST_VALUE_DEFINED
     * plus one.
     */
    public static final int REQUIRED_PARAMETER_MISSING = -2;
    public static final int NO_SUITABLE_CONTAINER = -3;
    public static final int BAD_YARD_POSITION = -4;
    public static final int PROTECT_FROM_DELIVERIES = -5;
    public static final int UNKNOWN_TASK_CODE = -6;
    public static final int BAD_GATE_CONFIGURATION = -7;
    public static final int YARD_BLOCK_MISMATCH = -8;
    public static final int DIRECT_HANDLING_NO_PLAN = -9;
    public static final int DIRECT_HANDLING_NO_POW = -10;
    public static final int DIRECT_HANDLING_NO_WQ = -11;
    public static final int DIRECT_HANDLING_WQ_INACTIVE = -12;
    public static final int UNKNOWN_MOVE_KIND = -13;
    public static final int UNKNOWN_LOCATION_QUALIFIER = -14;
    public static final int BAD_OUTBOUND_VISIT = -15;
    public static final int VISIT_PHASE_UNSUITABLE = -16;
    public static final int ROAD_TO_RAIL_NOT_SUPPORTED = -17;
    public static final int CONTAINER_NOT_PLANNED_TO_RAIL_CAR = -18;
    public static final int BAD_RAIL_CAR = -19;
    public static final int CAR_NOT_ON_IN_TRAIN = -20;
    public static final int CAR_NOT_ON_OUT_TRAIN = -21;
    public static final int CAR_NOT_SPOTTED = -22;
    public static final int BAD_INBOUND_VISIT = -23;
    public static final int CONTAINER_ON_RAIL_CAR = -24;
    public static final int CONTAINER_NOT_ON_RAIL_CAR = -25;
    public static final int CONTAINER_NOT_FOUND = -26;
    public static final int INVALID_POSITION = -27;
    public static final int CANT_DISCHARGE_TO_PROTECTED_BIN = -28;
    public static final int CANT_DISCHARGE_TO_INVALID_YARD_LOCATION = -29;
    public static final int TBD_UNIT_NOT_FOUND = -30;
    public static final int NO_WI_FOR_TBD_UNIT = -31;
    public static final int NO_CHE_MANAGER = -32;
    public static final int CHE_NOT_FOUND = -33;
    public static final int WRONG_TYPE_OF_CHE = -34;
    public static final int CONTAINER_ALREADY_HAS_WI = -35;
    public static final int CONTAINER_HAS_HOLD = -36;
    public static final int CONTAINER_NOT_IN_YARD = -37;
    public static final int WI_NOT_FOR_RAIL_LOAD = -38;
    public static final int ONLY_LOAD_TO_RAMP_OR_RAILCAR = -39;
    public static final int RAMP_DOESNT_EXIST = -40;
    public static final int RAMP_IS_NOT_RAMP_BIN = -41;
    public static final int RAIL_CAR_DOESNT_EXIST = -42;
    public static final int TRAIN_NOT_WORKING = -43;
    public static final int WRONG_OB_CARRIER = -44;
    public static final int NO_RAILCAR_SLOT = -45;
    public static final int FAILED_TO_MERGE_TBD_UNIT = -46;
    public static final int MISSING_WI = -47;
    public static final int NO_TRUCK = -48;
    public static final int NOT_TRUCK_TYPE = -49;
    public static final int CAN_ONLY_DISCHARGE_TO_RAMP_OR_TRUCK = -50;
    public static final int CRANE_DELAY_MISSING = -51;
    public static final int SHIFT_MISSING = -52;
    public static final int ACTIVITY_NOT_STARTED_FOR_SHIFT = -53;
    public static final int ACTIVITY_MISSING = -54;

    /**
     * The codes from here on are set apart by blank lines but continue the same descending
     * sequence without a gap.
     */
    public static final int TWIN_VALIDATE_FAILED = -55;
    public static final int TWIN_ERROR = -56;

    public static final int DIRECT_DELIVER_LOCATION_ERROR = -57;
    public static final int HC_LOAD_ERROR = -58;
    public static final int SHIFT_ON_BOARD_ERROR = -59;
    public static final int BENTO_MESSAGE_ERROR = -60;
    public static final int HC_DISCHARGE_ERROR = -61;

    /**
     * DUPLICATE_WORK_INSTRUCTION is the most negative code, which is why LOWEST_VALUE_DEFINED
     * below carries the same value.
     */
    public static final int DUPLICATE_WORK_INSTRUCTION = -62;

    /**
     * The range bounds are plain literals, not computed from the codes, so adding a code below -62
     * means lowering this value by hand. The same change must be made to NUM_VALUES_DEFINED, the
     * switch in toString and the map.
     */
    public static final int LOWEST_VALUE_DEFINED = -62;
    public static final int HIGHEST_VALUE_DEFINED = 0;
    /**
     * 63 counts every value from 0 down to -62 inclusive: 0 - (-62) + 1 = 63. This holds only
     * while the sequence has no gaps.
     */
    public static final int NUM_VALUES_DEFINED = 63;

    // not allowed to construct
    private BentoMessageResultCode()
    {
    }

    /**
     * Returns the constant's name for a defined code, or the decimal text of the number for any
     * other int, so the result is never null; for example toString(-5) gives
     * "PROTECT_FROM_DELIVERIES" while toString(-99) gives "-99".
     */
    @NotNull
    public static String toString(int inValue)
    {
        // Each case label must stay a compile-time constant with a distinct value; giving two
        // codes the same number makes this switch fail to compile rather than silently pick one of
        // them.
        switch (inValue)
        {
            case SUCCESS:
                return "SUCCESS";
            case ERROR:
                return "ERROR";
            case REQUIRED_PARAMETER_MISSING:
                return "REQUIRED_PARAMETER_MISSING";
            case NO_SUITABLE_CONTAINER:
                return "NO_SUITABLE_CONTAINER";
            case BAD_YARD_POSITION:
                return "BAD_YARD_POSITION";
            case PROTECT_FROM_DELIVERIES:
                return "PROTECT_FROM_DELIVERIES";
            case UNKNOWN_TASK_CODE:
                return "UNKNOWN_TASK_CODE";
            case BAD_GATE_CONFIGURATION:
                return "BAD_GATE_CONFIGURATION";
            case YARD_BLOCK_MISMATCH:
                return "YARD_BLOCK_MISMATCH";
            case DIRECT_HANDLING_NO_PLAN:
                return "DIRECT_HANDLING_NO_PLAN";
            case DIRECT_HANDLING_NO_POW:
                return "DIRECT_HANDLING_NO_POW";
            case DIRECT_HANDLING_NO_WQ:
                return "DIRECT_HANDLING_NO_WQ";
            case DIRECT_HANDLING_WQ_INACTIVE:
                return "DIRECT_HANDLING_WQ_INACTIVE";
            case UNKNOWN_MOVE_KIND:
                return "UNKNOWN_MOVE_KIND";
            case UNKNOWN_LOCATION_QUALIFIER:
                return "UNKNOWN_LOCATION_QUALIFIER";
            case BAD_OUTBOUND_VISIT:
                return "BAD_OUTBOUND_VISIT";
            case VISIT_PHASE_UNSUITABLE:
                return "VISIT_PHASE_UNSUITABLE";
            case ROAD_TO_RAIL_NOT_SUPPORTED:
                return "ROAD_TO_RAIL_NOT_SUPPORTED";
            case CONTAINER_NOT_PLANNED_TO_RAIL_CAR:
                return "CONTAINER_NOT_PLANNED_TO_RAIL_CAR";
            case BAD_RAIL_CAR:
                return "BAD_RAIL_CAR";
            case CAR_NOT_ON_IN_TRAIN:
                return "CAR_NOT_ON_IN_TRAIN";
            case CAR_NOT_ON_OUT_TRAIN:
                return "CAR_NOT_ON_OUT_TRAIN";
            case CAR_NOT_SPOTTED:
                return "CAR_NOT_SPOTTED";
            case BAD_INBOUND_VISIT:
                return "BAD_INBOUND_VISIT";
            case CONTAINER_ON_RAIL_CAR:
                return "CONTAINER_ON_RAIL_CAR";
            case CONTAINER_NOT_ON_RAIL_CAR:
                return "CONTAINER_NOT_ON_RAIL_CAR";
            case CONTAINER_NOT_FOUND:
                return "CONTAINER_NOT_FOUND";
            case INVALID_POSITION:
                return "INVALID_POSITION";
            case CANT_DISCHARGE_TO_PROTECTED_BIN:
                return "CANT_DISCHARGE_TO_PROTECTED_BIN";
            case CANT_DISCHARGE_TO_INVALID_YARD_LOCATION:
                return "CANT_DISCHARGE_TO_INVALID_YARD_LOCATION";
            case TBD_UNIT_NOT_FOUND:
                return "TBD_UNIT_NOT_FOUND";
            case NO_WI_FOR_TBD_UNIT:
                return "NO_WI_FOR_TBD_UNIT";
            case NO_CHE_MANAGER:
                return "NO_CHE_MANAGER";
            case CHE_NOT_FOUND:
                return "CHE_NOT_FOUND";
            case WRONG_TYPE_OF_CHE:
                return "WRONG_TYPE_OF_CHE";
            case CONTAINER_ALREADY_HAS_WI:
                return "CONTAINER_ALREADY_HAS_WI";
            case CONTAINER_HAS_HOLD:
                return "CONTAINER_HAS_HOLD";
            case CONTAINER_NOT_IN_YARD:
                return "CONTAINER_NOT_IN_YARD";
            case WI_NOT_FOR_RAIL_LOAD:
                return "WI_NOT_FOR_RAIL_LOAD";
            case ONLY_LOAD_TO_RAMP_OR_RAILCAR:
                return "ONLY_LOAD_TO_RAMP_OR_RAILCAR";
            case RAMP_DOESNT_EXIST:
                return "RAMP_DOESNT_EXIST";
            case RAMP_IS_NOT_RAMP_BIN:
                return "RAMP_IS_NOT_RAMP_BIN";
            case RAIL_CAR_DOESNT_EXIST:
                return "RAIL_CAR_DOESNT_EXIST";
            case TRAIN_NOT_WORKING:
                return "TRAIN_NOT_WORKING";
            case WRONG_OB_CARRIER:
                return "WRONG_OB_CARRIER";
            case NO_RAILCAR_SLOT:
                return "NO_RAILCAR_SLOT";
            case FAILED_TO_MERGE_TBD_UNIT:
                return "FAILED_TO_MERGE_TBD_UNIT";
            case MISSING_WI:
                return "MISSING_WI";
            case NO_TRUCK:
                return "NO_TRUCK";
            case NOT_TRUCK_TYPE:
                return "NOT_TRUCK_TYPE";
            case CAN_ONLY_DISCHARGE_TO_RAMP_OR_TRUCK:
                return "CAN_ONLY_DISCHARGE_TO_RAMP_OR_TRUCK";
            case CRANE_DELAY_MISSING:
                return "CRANE_DELAY_MISSING";
            case SHIFT_MISSING:
                return "SHIFT_MISSING";
            case ACTIVITY_NOT_STARTED_FOR_SHIFT:
                return "ACTIVITY_NOT_STARTED_FOR_SHIFT";
            case ACTIVITY_MISSING:
                return "ACTIVITY_MISSING";
            case TWIN_VALIDATE_FAILED:
                return "TWIN_VALIDATE_FAILED";
            case TWIN_ERROR:
                return "TWIN_ERROR";
            case DIRECT_DELIVER_LOCATION_ERROR:
                return "DIRECT_DELIVER_LOCATION_ERROR";
            case HC_LOAD_ERROR:
                return "HC_LOAD_ERROR";
            case SHIFT_ON_BOARD_ERROR:
                return "SHIFT_ON_BOARD_ERROR";
            case BENTO_MESSAGE_ERROR:
                return "BENTO_MESSAGE_ERROR";
            case HC_DISCHARGE_ERROR:
                return "HC_DISCHARGE_ERROR";
            // Each defined code has a case here and every case returns, so control reaches the
            // line after the switch only for undefined values.
            case DUPLICATE_WORK_INSTRUCTION:
                return "DUPLICATE_WORK_INSTRUCTION";
        }
        // Undefined codes fall through to their number as text, and that text is not a key in the
        // name map, so fromString(toString(-99)) yields -1 rather than -99.
        return Integer.toString(inValue);
    }

    /**
     * Maps a constant name back to its code by an exact, case-sensitive key lookup in
     * NAME_TO_VALUE_MAP. For a defined code c, fromString(toString(c)) returns c; for example
     * "NO_TRUCK" gives -48 while "no_truck" gives -1.
     */
    public static int fromString(@NotNull String inIdName)
    {
        Integer result = NAME_TO_VALUE_MAP
            .get(inIdName);
        // A missing key comes back as a null Integer, which is tested before unboxing so that an
        // unknown name returns -1 instead of throwing a NullPointerException.
        return result == null ? -1 : result;
    }

    /**
     * Although declared after the methods that read it, this field is filled by the static
     * initializer during class initialization, so it is set before any call to fromString from
     * outside the class.
     */
    private static final Map<String, Integer> NAME_TO_VALUE_MAP;

    /**
     * Keys are written as literals that must match both the constant names and the strings in
     * toString. A spelling mismatch would make fromString miss that name and return -1 while
     * toString still prints it.
     */
    static
    {
        // A plain HashMap is filled first and is published through the final field only once every
        // entry is in.
        Map<String, Integer> map = new HashMap<>();
        map.put("SUCCESS", SUCCESS);
        map.put("ERROR", ERROR);
        map.put("REQUIRED_PARAMETER_MISSING", REQUIRED_PARAMETER_MISSING);
        map.put("NO_SUITABLE_CONTAINER", NO_SUITABLE_CONTAINER);
        map.put("BAD_YARD_POSITION", BAD_YARD_POSITION);
        map.put("PROTECT_FROM_DELIVERIES", PROTECT_FROM_DELIVERIES);
        map.put("UNKNOWN_TASK_CODE", UNKNOWN_TASK_CODE);
        map.put("BAD_GATE_CONFIGURATION", BAD_GATE_CONFIGURATION);
        map.put("YARD_BLOCK_MISMATCH", YARD_BLOCK_MISMATCH);
        map.put("DIRECT_HANDLING_NO_PLAN", DIRECT_HANDLING_NO_PLAN);
        map.put("DIRECT_HANDLING_NO_POW", DIRECT_HANDLING_NO_POW);
        map.put("DIRECT_HANDLING_NO_WQ", DIRECT_HANDLING_NO_WQ);
        map.put("DIRECT_HANDLING_WQ_INACTIVE", DIRECT_HANDLING_WQ_INACTIVE);
        map.put("UNKNOWN_MOVE_KIND", UNKNOWN_MOVE_KIND);
        map.put("UNKNOWN_LOCATION_QUALIFIER", UNKNOWN_LOCATION_QUALIFIER);
        map.put("BAD_OUTBOUND_VISIT", BAD_OUTBOUND_VISIT);
        map.put("VISIT_PHASE_UNSUITABLE", VISIT_PHASE_UNSUITABLE);
        map.put("ROAD_TO_RAIL_NOT_SUPPORTED", ROAD_TO_RAIL_NOT_SUPPORTED);
        map.put("CONTAINER_NOT_PLANNED_TO_RAIL_CAR",
                CONTAINER_NOT_PLANNED_TO_RAIL_CAR);
        map.put("BAD_RAIL_CAR", BAD_RAIL_CAR);
        map.put("CAR_NOT_ON_IN_TRAIN", CAR_NOT_ON_IN_TRAIN);
        map.put("CAR_NOT_ON_OUT_TRAIN", CAR_NOT_ON_OUT_TRAIN);
        map.put("CAR_NOT_SPOTTED", CAR_NOT_SPOTTED);
        map.put("BAD_INBOUND_VISIT", BAD_INBOUND_VISIT);
        map.put("CONTAINER_ON_RAIL_CAR", CONTAINER_ON_RAIL_CAR);
        map.put("CONTAINER_NOT_ON_RAIL_CAR", CONTAINER_NOT_ON_RAIL_CAR);
        map.put("CONTAINER_NOT_FOUND", CONTAINER_NOT_FOUND);
        map.put("INVALID_POSITION", INVALID_POSITION);
        map.put("CANT_DISCHARGE_TO_PROTECTED_BIN",
                CANT_DISCHARGE_TO_PROTECTED_BIN);
        map.put("CANT_DISCHARGE_TO_INVALID_YARD_LOCATION",
                CANT_DISCHARGE_TO_INVALID_YARD_LOCATION);
        map.put("TBD_UNIT_NOT_FOUND", TBD_UNIT_NOT_FOUND);
        map.put("NO_WI_FOR_TBD_UNIT", NO_WI_FOR_TBD_UNIT);
        map.put("NO_CHE_MANAGER", NO_CHE_MANAGER);
        map.put("CHE_NOT_FOUND", CHE_NOT_FOUND);
        map.put("WRONG_TYPE_OF_CHE", WRONG_TYPE_OF_CHE);
        map.put("CONTAINER_ALREADY_HAS_WI", CONTAINER_ALREADY_HAS_WI);
        map.put("CONTAINER_HAS_HOLD", CONTAINER_HAS_HOLD);
        map.put("CONTAINER_NOT_IN_YARD", CONTAINER_NOT_IN_YARD);
        map.put("WI_NOT_FOR_RAIL_LOAD", WI_NOT_FOR_RAIL_LOAD);
        map.put("ONLY_LOAD_TO_RAMP_OR_RAILCAR", ONLY_LOAD_TO_RAMP_OR_RAILCAR);
        map.put("RAMP_DOESNT_EXIST", RAMP_DOESNT_EXIST);
        map.put("RAMP_IS_NOT_RAMP_BIN", RAMP_IS_NOT_RAMP_BIN);
        map.put("RAIL_CAR_DOESNT_EXIST", RAIL_CAR_DOESNT_EXIST);
        map.put("TRAIN_NOT_WORKING", TRAIN_NOT_WORKING);
        map.put("WRONG_OB_CARRIER", WRONG_OB_CARRIER);
        map.put("NO_RAILCAR_SLOT", NO_RAILCAR_SLOT);
        map.put("FAILED_TO_MERGE_TBD_UNIT", FAILED_TO_MERGE_TBD_UNIT);
        map.put("MISSING_WI", MISSING_WI);
        map.put("NO_TRUCK", NO_TRUCK);
        map.put("NOT_TRUCK_TYPE", NOT_TRUCK_TYPE);
        map.put("CAN_ONLY_DISCHARGE_TO_RAMP_OR_TRUCK",
                CAN_ONLY_DISCHARGE_TO_RAMP_OR_TRUCK);
        map.put("CRANE_DELAY_MISSING", CRANE_DELAY_MISSING);
        map.put("SHIFT_MISSING", SHIFT_MISSING);
        map.put("ACTIVITY_NOT_STARTED_FOR_SHIFT",
                ACTIVITY_NOT_STARTED_FOR_SHIFT);
        map.put("ACTIVITY_MISSING", ACTIVITY_MISSING);
        map.put("TWIN_VALIDATE_FAILED", TWIN_VALIDATE_FAILED);
        map.put("TWIN_ERROR", TWIN_ERROR);
        map.put("DIRECT_DELIVER_LOCATION_ERROR", DIRECT_DELIVER_LOCATION_ERROR);
        map.put("HC_LOAD_ERROR", HC_LOAD_ERROR);
        map.put("SHIFT_ON_BOARD_ERROR", SHIFT_ON_BOARD_ERROR);
        map.put("BENTO_MESSAGE_ERROR", BENTO_MESSAGE_ERROR);
        map.put("HC_DISCHARGE_ERROR", HC_DISCHARGE_ERROR);
        map.put("DUPLICATE_WORK_INSTRUCTION", DUPLICATE_WORK_INSTRUCTION);
        // Wrapping the map in an unmodifiable view makes any put or remove through
        // NAME_TO_VALUE_MAP throw UnsupportedOperationException. The local HashMap is not
        // reachable from anywhere else, so the contents stay fixed after initialization.
        NAME_TO_VALUE_MAP = Collections
            .unmodifiableMap(map);
    }
}
