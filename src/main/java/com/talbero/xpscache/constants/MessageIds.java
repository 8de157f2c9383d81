/*
 * Defines the integer ids of the CHE and related messages as constants and converts between an id
 * and its constant name in both directions. toString turns a number into a name through a switch.
 * fromString turns a name back into a number through a fixed lookup table built once in the static
 * initializer. The two directions are not symmetric: many request/response pairs share one number,
 * so each of those names maps to that number, but the number maps back only to the request name.
 * Numbers without a case come out as decimal text, and names not in the table come back as
 * UNKNOWN_RESPONSE.
 */
package com.talbero.xpscache.constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Message ids for CHE messaging, with conversions between an id and its name.
 * Several request/response pairs share the same id.
 */
public final class MessageIds {


    /**
     * From 20001 through 20011 each request and its response carry the same number, so the id
     * alone cannot tell which direction a message travels.
     */
    public static final int ASSIGN_POSITION_REQUEST                 = 20001;
    public static final int ASSIGN_POSITION_RESPONSE                = 20001;    // Same ID as request

    public static final int SELECT_EQUIPMENT_REQUEST                = 20002;
    public static final int SELECT_EQUIPMENT_RESPONSE               = 20002;    // Same ID as request

    public static final int PLAN_DELIVERY_REQUEST                   = 20003;
    public static final int PLAN_DELIVERY_RESPONSE                  = 20003;    // Same ID as request

    public static final int EXCHANGE_LANE_UPDATE_REQUEST            = 20004;
    public static final int EXCHANGE_LANE_UPDATE_RESPONSE           = 20004;    // Same ID as request

    public static final int WORK_INSTRUCTION_UPDATE_REQUEST         = 20005;
    public static final int WORK_INSTRUCTION_UPDATE_RESPONSE        = 20005;    // Same ID as request

    public static final int ADVISE_UNIT_REQUEST                     = 20006;
    public static final int ADVISE_UNIT_RESPONSE                    = 20006;    // Same ID as request

    public static final int ADVISE_TBD_UNIT_REQUEST                 = 20007;
    public static final int ADVISE_TBD_UNIT_RESPONSE                = 20007;    // Same ID as request

    public static final int PLAN_TBD_UNIT_DELIVERY_REQUEST          = 20008;
    public static final int PLAN_TBD_UNIT_DELIVERY_RESPONSE         = 20008;    // Same ID as request

    public static final int SCRIPT_ADVISE_UNIT_BENTO_REQUEST        = 20009;
    public static final int SCRIPT_ADVISE_UNIT_BENTO_RESPONSE       = 20009;    // Same ID as request

    public static final int HATCH_CLERK_EVENT_REQUEST               = 20010;
    public static final int HATCH_CLERK_EVENT_RESPONSE              = 20010;    // Same ID as request

    public static final int REQUEST_PLAN_IFT_UNIT_TO_YARD_REQUEST   = 20011;
    public static final int REQUEST_PLAN_IFT_UNIT_TO_YARD_RESPONSE  = 20011;    // Same ID as request

    /**
     * These pairs also share one number even without the note above; 20012 and 20013 are not
     * assigned to any constant, so toString shows them as plain digits.
     */
    public static final int OUTGATE_REQUEST                         = 20014;
    public static final int OUTGATE_RESPONSE                        = 20014;

    public static final int MEN_WORKING_REQUEST                     = 20015;
    public static final int MEN_WORKING_RESPONSE                    = 20015;

    public static final int GET_NEXT_LOAD_POSITION_REQUEST          = 20016;
    public static final int GET_NEXT_LOAD_POSITION_RESPONSE         = 20016;

    /**
     * Single ids with no matching response constant.
     */
    public static final int CONTAINER_AG_UPDATE                     = 20017;
    public static final int EC_EVENT_FORWARD                        = 20018;


    /**
     * Numbering resumes at 20019 after the two single ids above, and each pair here again shares
     * one number.
     */
    public static final int RAIL_AUTO_STOW_REQUEST                  = 20019;
    public static final int RAIL_AUTO_STOW_RESPONSE                 = 20019;

    public static final int XD_ADVISE_UNIT_REQUEST                  = 20020;
    public static final int XD_ADVISE_UNIT_RESPONSE                 = 20020;

    public static final int WI_POS_UPDATE_REQUEST                   = 20021;
    public static final int WI_POS_UPDATE_RESPONSE                  = 20021;


/*********************************************
 ITV-specific message ids
**********************************************/

    public static final int MERGE_TBD_UNIT                          = 21000;
    /**
     * From 21000 on, a message and its acknowledgement or response take consecutive numbers
     * instead of one shared number, e.g. MERGE_TBD_UNIT is 21000 and its ACK is 21001, so toString
     * can name both.
     */
    public static final int MERGE_TBD_UNIT_ACK                      = 21001;

    public static final int SET_STACK_STATUS                        = 21004;
    public static final int SET_STACK_STATUS_ACK                    = 21005;
    public static final int BINARY_PING                             = 21006;
    public static final int BINARY_PING_ACK                         = 21007;

    public static final int POSITION_SWAP                           = 21008;
    public static final int POSITION_SWAP_ACK                       = 21009;
    public static final int SWAP_REQUEST                            = 21010;
    public static final int SWAP_REQUEST_ACK                        = 21011;
    public static final int SET_TWIN_CARRY                          = 21012;
    public static final int SET_TWIN_CARRY_ACK                      = 21013;
    /**
     * MARRY_DIVORCE has no ACK constant; the next number, 21015, belongs to REVERT_PLAN_REQUEST.
     */
    public static final int MARRY_DIVORCE                           = 21014;


    public static final int REVERT_PLAN_REQUEST                     = 21015;
    public static final int REVERT_PLAN_REQUEST_ACK                 = 21016;

    /**
     * The numbering jumps from 21016 to 21100 here, and later to 21200 and 21220; no ids lie in
     * those gaps.
     */
    public static final int TBD_VALIDATION_REQUEST                  = 21100;
    public static final int TBD_SUBSTITUTION_REQUEST                = 21101;

    public static final int BENTO_PING                              = 21102;
    public static final int BENTO_PING_ACK                          = 21103;
    public static final int INTER_FACILITY_TRANSFER                 = 21104;


    public static final int DELIVERY_VALIDATION_REQUEST             = 21200;
    public static final int DELIVERY_VALIDATION_RESPONSE            = 21201;

    /**
     * The response value, 21221, is the largest id declared and is what HIGHEST_VALUE_DEFINED
     * refers to.
     */
    public static final int ECN_4_EXCH_LANE_UPDATE_REQUEST          = 21220; //ecn4  update request
    public static final int ECN_4_EXCH_LANE_UPDATE_RESPONSE         = 21221; //ecn4  update  response



    /**
     * Although declared after the 21xxx block, these ids are smaller than it; request and response
     * differ by one, so both have their own name.
     */
    public static final int XD_REQUEST                              = 16001;
    public static final int XD_RESPONSE                             = 16002;

    public static final int RDS_REQUEST                             = 16003;
    public static final int RDS_RESPONSE                            = 16004;





    /**
     * CHE message ids.
     */
    public static final int DISPATCH_REQUEST                        =    1;
    /**
     * CHE ids start at 1 and, like the 200xx block, share one number per request/response pair, so
     * 1 serves both DISPATCH_REQUEST and DISPATCH_RESPONSE.
     */
    public static final int DISPATCH_RESPONSE                       =    1;

    public static final int CHE_RESET_REQUEST                       =    2;
    public static final int CHE_RESET_RESPONSE                      =    2;

    public static final int CHE_MESSAGE_REQUEST                     =    3;
    public static final int CHE_MESSAGE_RESPONSE                    =    3;

    public static final int SWAP_CHECK_REQUEST                      =    4;
    public static final int SWAP_CHECK_RESPONSE                     =    4;

    public static final int FORCE_LIFT_REQUEST                      =    5;
    public static final int FORCE_LIFT_RESPONSE                     =    5;

    public static final int CHE_RESET_TP_STATUS_REQUEST             =    6;
    public static final int CHE_RESET_TP_STATUS_RESPONSE            =    6;

    public static final int LAST_KNOWN_POSITION_REQUEST             =    7;
    public static final int LAST_KNOWN_POSITION_RESPONSE            =    7;

    /**
     * Id 8 has no paired response constant.
     */
    public static final int YARD_CRANE_JOB_LIST_UPDATE              =    8;

    public static final int CHE_AVAILABILITY_REQUEST                =    9;
    public static final int CHE_AVAILABILITY_RESPONSE               =    9;

    /**
     * Id 10 likewise has no response constant.
     */
    public static final int CHE_POSITION_UPDATE_REQUEST             =   10;

    public static final int CHE_JOBS_LIST_REQUEST                   = 11;
    public static final int CHE_JOBS_LIST_RESPONSE                  = 11;

    /**
     * -1 is below every real id and is also what fromString returns for any name it does not know,
     * so a result of -1 cannot tell the name "UNKNOWN_RESPONSE" apart from an unrecognised one.
     */
    public static final int UNKNOWN_RESPONSE                        =   -1;



    /**
     * Lower bound of the declared ids, -1. The range up to HIGHEST_VALUE_DEFINED has large gaps,
     * so a number inside the bounds is not necessarily defined.
     */
    public final static int LOWEST_VALUE_DEFINED                    = UNKNOWN_RESPONSE;
    public final static int HIGHEST_VALUE_DEFINED                   = ECN_4_EXCH_LANE_UPDATE_RESPONSE;
    /**
     * 85 equals the number of named id constants above, with a shared request/response number
     * counted once per name; the distinct numbers are fewer (59). It also equals the number of
     * entries put into NAME_TO_VALUE_MAP.
     */
    public final static int NUM_VALUES_DEFINED                      = 85;


    /**
     * The class only holds static members, and the private constructor stops it from being
     * instantiated.
     */
    private MessageIds(){}

    /**
     * Returns the name of a message id. Ids shared by a request and its response yield the request name;
     * unknown ids yield the number itself.
     */
    public static @NotNull String toString(int inValue){
        // Java rejects two case labels with the same constant value, so only one name per shared
        // number can appear; the request name is listed, and a response id such as
        // ASSIGN_POSITION_RESPONSE (20001) prints as "ASSIGN_POSITION_REQUEST".
        switch (inValue)
        {
            case ASSIGN_POSITION_REQUEST:                   return "ASSIGN_POSITION_REQUEST";
            case SELECT_EQUIPMENT_REQUEST:                  return "SELECT_EQUIPMENT_REQUEST";
            case PLAN_DELIVERY_REQUEST:                     return "PLAN_DELIVERY_REQUEST";
            case EXCHANGE_LANE_UPDATE_REQUEST:              return "EXCHANGE_LANE_UPDATE_REQUEST";
            case WORK_INSTRUCTION_UPDATE_REQUEST:           return "WORK_INSTRUCTION_UPDATE_REQUEST";
            case ADVISE_UNIT_REQUEST:                       return "ADVISE_UNIT_REQUEST";
            case ADVISE_TBD_UNIT_REQUEST:                   return "ADVISE_TBD_UNIT_REQUEST";
            case PLAN_TBD_UNIT_DELIVERY_REQUEST:            return "PLAN_TBD_UNIT_DELIVERY_REQUEST";
            case SCRIPT_ADVISE_UNIT_BENTO_REQUEST:          return "SCRIPT_ADVISE_UNIT_BENTO_REQUEST";
            case HATCH_CLERK_EVENT_REQUEST:                 return "HATCH_CLERK_EVENT_REQUEST";
            case REQUEST_PLAN_IFT_UNIT_TO_YARD_REQUEST:     return "REQUEST_PLAN_IFT_UNIT_TO_YARD_REQUEST";

            // 20012 and 20013 have no case here and fall through to the default branch.
            case OUTGATE_REQUEST:                           return "OUTGATE_REQUEST";
            case MEN_WORKING_REQUEST:                       return "MEN_WORKING_REQUEST";
            case GET_NEXT_LOAD_POSITION_REQUEST:            return "GET_NEXT_LOAD_POSITION_REQUEST";
            case CONTAINER_AG_UPDATE:                       return "CONTAINER_AG_UPDATE";
            case EC_EVENT_FORWARD:                          return "EC_EVENT_FORWARD";
            case RAIL_AUTO_STOW_REQUEST:                    return "RAIL_AUTO_STOW_REQUEST";
            case XD_ADVISE_UNIT_REQUEST:                    return "XD_ADVISE_UNIT_REQUEST";
            case WI_POS_UPDATE_REQUEST:                     return "WI_POS_UPDATE_REQUEST";

            // The ITV message and its ACK have different numbers, so both names appear as separate
            // cases from here on.
            case MERGE_TBD_UNIT:                            return "MERGE_TBD_UNIT";
            case MERGE_TBD_UNIT_ACK:                        return "MERGE_TBD_UNIT_ACK";

            case SET_STACK_STATUS:                          return "SET_STACK_STATUS";
            case SET_STACK_STATUS_ACK:                      return "SET_STACK_STATUS_ACK";
            case BINARY_PING:                               return "BINARY_PING";
            case BINARY_PING_ACK:                           return "BINARY_PING_ACK";

            case POSITION_SWAP:                             return "POSITION_SWAP";
            case POSITION_SWAP_ACK:                         return "POSITION_SWAP_ACK";
            case SWAP_REQUEST:                              return "SWAP_REQUEST";
            case SWAP_REQUEST_ACK:                          return "SWAP_REQUEST_ACK";
            case SET_TWIN_CARRY:                            return "SET_TWIN_CARRY";
            case SET_TWIN_CARRY_ACK:                        return "SET_TWIN_CARRY_ACK";
            case MARRY_DIVORCE:                             return "MARRY_DIVORCE";

            case REVERT_PLAN_REQUEST:                       return "REVERT_PLAN_REQUEST";
            case REVERT_PLAN_REQUEST_ACK:                   return "REVERT_PLAN_REQUEST_ACK";

            case TBD_VALIDATION_REQUEST:                    return "TBD_VALIDATION_REQUEST";
            case TBD_SUBSTITUTION_REQUEST:                  return "TBD_SUBSTITUTION_REQUEST";
            case BENTO_PING:                                return "BENTO_PING";
            case BENTO_PING_ACK:                            return "BENTO_PING_ACK";
            case INTER_FACILITY_TRANSFER:                   return "INTER_FACILITY_TRANSFER";

            case DELIVERY_VALIDATION_REQUEST:               return "DELIVERY_VALIDATION_REQUEST";
            // Request and response differ here (21200 and 21201), so each keeps its own name.
            case DELIVERY_VALIDATION_RESPONSE:              return "DELIVERY_VALIDATION_RESPONSE";

            //ecn4  update request and response
            case ECN_4_EXCH_LANE_UPDATE_REQUEST:            return "ECN_4_EXCH_LANE_UPDATE_REQUEST";
            case ECN_4_EXCH_LANE_UPDATE_RESPONSE:           return "ECN_4_EXCH_LANE_UPDATE_RESPONSE";

            // The cases are not in value order, since the 16xxx ids come after the 21xxx ones; the
            // order of cases in a switch does not change the result.
            case XD_REQUEST:                                return "XD_REQUEST";
            case XD_RESPONSE:                               return "XD_RESPONSE";
            case RDS_REQUEST:                               return "RDS_REQUEST";
            case RDS_RESPONSE:                              return "RDS_RESPONSE";

            // Id 1 yields the request name even when the message being printed is a
            // DISPATCH_RESPONSE.
            case DISPATCH_REQUEST:                          return "DISPATCH_REQUEST";
            case CHE_RESET_REQUEST:                         return "CHE_RESET_REQUEST";
            case CHE_MESSAGE_REQUEST:                       return "CHE_MESSAGE_REQUEST";
            case SWAP_CHECK_REQUEST:                        return "SWAP_CHECK_REQUEST";
            case FORCE_LIFT_REQUEST:                        return "FORCE_LIFT_REQUEST";
            case CHE_RESET_TP_STATUS_REQUEST:               return "CHE_RESET_TP_STATUS_REQUEST";
            case LAST_KNOWN_POSITION_REQUEST:               return "LAST_KNOWN_POSITION_REQUEST";
            case YARD_CRANE_JOB_LIST_UPDATE:                return "YARD_CRANE_JOB_LIST_UPDATE";
            case CHE_AVAILABILITY_REQUEST:                  return "CHE_AVAILABILITY_REQUEST";
            case CHE_POSITION_UPDATE_REQUEST:               return "CHE_POSITION_UPDATE_REQUEST";
            case CHE_JOBS_LIST_REQUEST:                     return "CHE_JOBS_LIST_REQUEST";
            // -1 gets its name here, so toString(fromString("nonsense")) yields
            // "UNKNOWN_RESPONSE".
            case UNKNOWN_RESPONSE:                          return "UNKNOWN_RESPONSE";

            // Any other value, including gaps such as 20012 and negative numbers other than -1,
            // comes back as its decimal digits, e.g. 20012 gives "20012". fromString does not
            // parse such text back and returns -1 for it.
            default:                                        return Integer.toString(inValue);
        }
    }

    /**
     * A name-to-id table, filled once by the static initializer below and wrapped read-only. It
     * holds every constant name, responses included, so several names share one value, unlike the
     * cases in toString.
     */
    private final static Map<String, Integer> NAME_TO_VALUE_MAP;

    /**
     * Looks up an exact, case-sensitive constant name: "ASSIGN_POSITION_RESPONSE" gives 20001,
     * while "assign_position_response" gives -1.
     */
    public static int fromString(@NotNull String inIdName)
    {
        Integer result = NAME_TO_VALUE_MAP.get(inIdName);
        // A missing name yields UNKNOWN_RESPONSE (-1) instead of an exception, so a caller that
        // needs to detect a failed lookup must compare the result with -1.
        return result == null ? UNKNOWN_RESPONSE : result;
    }
    
    
    /**
     * Runs once during class initialisation, before any outside call to fromString can run, so
     * callers never see NAME_TO_VALUE_MAP unassigned.
     */
    static 
    {
        // The table is built in a local HashMap and assigned to the final field only after every
        // put, so the field is set exactly once and already complete.
        Map<String, Integer> theNameMap = new HashMap<String, Integer>();
        // Each name is a key exactly once; a repeated put with the same name would silently
        // replace the earlier value. Adding an id needs a put here and, for a distinct number, a
        // case in toString, or one direction returns -1 or bare digits.
        theNameMap.put("ASSIGN_POSITION_REQUEST",                  ASSIGN_POSITION_REQUEST );
        theNameMap.put("ASSIGN_POSITION_RESPONSE",                 ASSIGN_POSITION_RESPONSE);
        theNameMap.put("SELECT_EQUIPMENT_REQUEST",                 SELECT_EQUIPMENT_REQUEST);
        theNameMap.put("SELECT_EQUIPMENT_RESPONSE",                SELECT_EQUIPMENT_RESPONSE);
        theNameMap.put("PLAN_DELIVERY_REQUEST",                    PLAN_DELIVERY_REQUEST);
        theNameMap.put("PLAN_DELIVERY_RESPONSE",                   PLAN_DELIVERY_RESPONSE );
        theNameMap.put("EXCHANGE_LANE_UPDATE_REQUEST",             EXCHANGE_LANE_UPDATE_REQUEST);
        theNameMap.put("EXCHANGE_LANE_UPDATE_RESPONSE",            EXCHANGE_LANE_UPDATE_RESPONSE );
        theNameMap.put("WORK_INSTRUCTION_UPDATE_REQUEST",          WORK_INSTRUCTION_UPDATE_REQUEST );
        theNameMap.put("WORK_INSTRUCTION_UPDATE_RESPONSE",         WORK_INSTRUCTION_UPDATE_RESPONSE );
        theNameMap.put("ADVISE_UNIT_REQUEST",                      ADVISE_UNIT_REQUEST   );
        theNameMap.put("ADVISE_UNIT_RESPONSE",                     ADVISE_UNIT_RESPONSE   );
        theNameMap.put("ADVISE_TBD_UNIT_REQUEST",                  ADVISE_TBD_UNIT_REQUEST );
        theNameMap.put("ADVISE_TBD_UNIT_RESPONSE",                 ADVISE_TBD_UNIT_RESPONSE );
        theNameMap.put("PLAN_TBD_UNIT_DELIVERY_REQUEST",           PLAN_TBD_UNIT_DELIVERY_REQUEST );
        theNameMap.put("PLAN_TBD_UNIT_DELIVERY_RESPONSE",          PLAN_TBD_UNIT_DELIVERY_RESPONSE );
        theNameMap.put("SCRIPT_ADVISE_UNIT_BENTO_REQUEST",         SCRIPT_ADVISE_UNIT_BENTO_REQUEST );
        theNameMap.put("SCRIPT_ADVISE_UNIT_BENTO_RESPONSE",        SCRIPT_ADVISE_UNIT_BENTO_RESPONSE );
        theNameMap.put("HATCH_CLERK_EVENT_REQUEST",                HATCH_CLERK_EVENT_REQUEST );
        theNameMap.put("HATCH_CLERK_EVENT_RESPONSE",               HATCH_CLERK_EVENT_RESPONSE );
        theNameMap.put("REQUEST_PLAN_IFT_UNIT_TO_YARD_REQUEST",    REQUEST_PLAN_IFT_UNIT_TO_YARD_REQUEST );
        theNameMap.put("REQUEST_PLAN_IFT_UNIT_TO_YARD_RESPONSE",   REQUEST_PLAN_IFT_UNIT_TO_YARD_RESPONSE );


        theNameMap.put("OUTGATE_REQUEST",                           OUTGATE_REQUEST);
        theNameMap.put("OUTGATE_RESPONSE",                          OUTGATE_RESPONSE);
        theNameMap.put("MEN_WORKING_REQUEST",                       MEN_WORKING_REQUEST);
        theNameMap.put("MEN_WORKING_RESPONSE",                      MEN_WORKING_RESPONSE);
        theNameMap.put("GET_NEXT_LOAD_POSITION_REQUEST",            GET_NEXT_LOAD_POSITION_REQUEST);
        theNameMap.put("GET_NEXT_LOAD_POSITION_RESPONSE",           GET_NEXT_LOAD_POSITION_RESPONSE);
        theNameMap.put("CONTAINER_AG_UPDATE",                       CONTAINER_AG_UPDATE);
        theNameMap.put("EC_EVENT_FORWARD",                          EC_EVENT_FORWARD);
        theNameMap.put("RAIL_AUTO_STOW_REQUEST",                    RAIL_AUTO_STOW_REQUEST);
        theNameMap.put("RAIL_AUTO_STOW_RESPONSE",                   RAIL_AUTO_STOW_RESPONSE);
        theNameMap.put("XD_ADVISE_UNIT_REQUEST",                    XD_ADVISE_UNIT_REQUEST);
        theNameMap.put("XD_ADVISE_UNIT_RESPONSE",                   XD_ADVISE_UNIT_RESPONSE);
        theNameMap.put("WI_POS_UPDATE_REQUEST",                     WI_POS_UPDATE_REQUEST);
        theNameMap.put("WI_POS_UPDATE_RESPONSE",                    WI_POS_UPDATE_RESPONSE);
        theNameMap.put("MERGE_TBD_UNIT",                            MERGE_TBD_UNIT);
        theNameMap.put("MERGE_TBD_UNIT_ACK",                        MERGE_TBD_UNIT_ACK);
        theNameMap.put("SET_STACK_STATUS",                          SET_STACK_STATUS);
        theNameMap.put("SET_STACK_STATUS_ACK",                      SET_STACK_STATUS_ACK);
        theNameMap.put("BINARY_PING",                               BINARY_PING);
        theNameMap.put("BINARY_PING_ACK",                           BINARY_PING_ACK);
        theNameMap.put("POSITION_SWAP",                             POSITION_SWAP);
        theNameMap.put("POSITION_SWAP_ACK",                         POSITION_SWAP_ACK);
        theNameMap.put("SWAP_REQUEST",                              SWAP_REQUEST);
        theNameMap.put("SWAP_REQUEST_ACK",                          SWAP_REQUEST_ACK);
        theNameMap.put("SET_TWIN_CARRY",                            SET_TWIN_CARRY);
        theNameMap.put("SET_TWIN_CARRY_ACK",                        SET_TWIN_CARRY_ACK);
        theNameMap.put("MARRY_DIVORCE",                             MARRY_DIVORCE);
        theNameMap.put("REVERT_PLAN_REQUEST",                       REVERT_PLAN_REQUEST);
        theNameMap.put("REVERT_PLAN_REQUEST_ACK",                   REVERT_PLAN_REQUEST_ACK);
        theNameMap.put("TBD_VALIDATION_REQUEST",                    TBD_VALIDATION_REQUEST);
        theNameMap.put("TBD_SUBSTITUTION_REQUEST",                  TBD_SUBSTITUTION_REQUEST);
        theNameMap.put("BENTO_PING",                                BENTO_PING);
        theNameMap.put("BENTO_PING_ACK",                            BENTO_PING_ACK);
        theNameMap.put("INTER_FACILITY_TRANSFER",                   INTER_FACILITY_TRANSFER);
        theNameMap.put("DELIVERY_VALIDATION_REQUEST",               DELIVERY_VALIDATION_REQUEST);
        theNameMap.put("DELIVERY_VALIDATION_RESPONSE",              DELIVERY_VALIDATION_RESPONSE);
        theNameMap.put("ECN_4_EXCH_LANE_UPDATE_REQUEST",            ECN_4_EXCH_LANE_UPDATE_REQUEST);
        theNameMap.put("ECN_4_EXCH_LANE_UPDATE_RESPONSE",           ECN_4_EXCH_LANE_UPDATE_RESPONSE);
        theNameMap.put("XD_REQUEST",                                XD_REQUEST);
        theNameMap.put("XD_RESPONSE",                               XD_RESPONSE);
        theNameMap.put("RDS_REQUEST",                               RDS_REQUEST);
        theNameMap.put("RDS_RESPONSE",                              RDS_RESPONSE);
        theNameMap.put("DISPATCH_REQUEST",                          DISPATCH_REQUEST);
        theNameMap.put("DISPATCH_RESPONSE",                         DISPATCH_RESPONSE);
        theNameMap.put("CHE_RESET_REQUEST",                         CHE_RESET_REQUEST);
        theNameMap.put("CHE_RESET_RESPONSE",                        CHE_RESET_RESPONSE);
        theNameMap.put("CHE_MESSAGE_REQUEST",                       CHE_MESSAGE_REQUEST);
        theNameMap.put("CHE_MESSAGE_RESPONSE",                      CHE_MESSAGE_RESPONSE);
        theNameMap.put("SWAP_CHECK_REQUEST",                        SWAP_CHECK_REQUEST);
        theNameMap.put("SWAP_CHECK_RESPONSE",                       SWAP_CHECK_RESPONSE);
        theNameMap.put("FORCE_LIFT_REQUEST",                        FORCE_LIFT_REQUEST);
        theNameMap.put("FORCE_LIFT_RESPONSE",                       FORCE_LIFT_RESPONSE);
        theNameMap.put("CHE_RESET_TP_STATUS_REQUEST",               CHE_RESET_TP_STATUS_REQUEST);
        theNameMap.put("CHE_RESET_TP_STATUS_RESPONSE",              CHE_RESET_TP_STATUS_RESPONSE);
        theNameMap.put("LAST_KNOWN_POSITION_REQUEST",               LAST_KNOWN_POSITION_REQUEST);
        theNameMap.put("LAST_KNOWN_POSITION_RESPONSE",              LAST_KNOWN_POSITION_RESPONSE);
        theNameMap.put("YARD_CRANE_JOB_LIST_UPDATE",                YARD_CRANE_JOB_LIST_UPDATE);
        theNameMap.put("CHE_AVAILABILITY_REQUEST",                  CHE_AVAILABILITY_REQUEST);
        theNameMap.put("CHE_AVAILABILITY_RESPONSE",                 CHE_AVAILABILITY_RESPONSE);
        theNameMap.put("CHE_POSITION_UPDATE_REQUEST",               CHE_POSITION_UPDATE_REQUEST);
        theNameMap.put("CHE_JOBS_LIST_REQUEST",                     CHE_JOBS_LIST_REQUEST);
        theNameMap.put("CHE_JOBS_LIST_RESPONSE",                    CHE_JOBS_LIST_RESPONSE);
        theNameMap.put("UNKNOWN_RESPONSE",                          UNKNOWN_RESPONSE);

        // The unmodifiable wrapper makes any later put through the field throw
        // UnsupportedOperationException, and the local map is not referenced anywhere else.
        NAME_TO_VALUE_MAP =         Collections.unmodifiableMap(theNameMap);
    }

}
