/*
 * Holds the string keys used for CHE and work-instruction request and response messages: paired
 * request and response header names, the attribute names carried inside them, and two uppercase
 * type values. Interface fields are implicitly public, static and final, so the modifiers here add
 * nothing and any implementing class can use the names unqualified.
 */
package com.talbero.xpscache.constants;

public interface BentoCheRequestAttributes {
    /**
     * Request and response names come in pairs with matching prefixes; this pattern repeats for
     * reset, TP-status reset, message, last known position, availability and jobs list.
     */
    static final String FORCE_LIFT_REQUEST_HEADER = "ForceLiftRequest";
    static final String FORCE_LIFT_RESPONSE_HEADER = "ForceLiftResponse";
    static final String CONTAINER_POSITION = "position";
    static final String CHE_NATURAL_KEY = "cheNaturalKey";
    /**
     * The key is just "id", so it may collide with another attribute of the same name in the same
     * message.
     */
    static final String BENTO_NOTIFICATION_ID_ATTRIBUTE = "id";
    static final String CHE_ID = "cheId";
    static final String CHE_SUB_STACK = "cheSubStack";
    static final String CHE_AVAILABLE = "cheAvailable";
    /**
     * WORK_INSTRUCTION_PKEY and WI_PKEY have different values, so they are separate keys and
     * cannot be used in place of each other.
     */
    static final String WORK_INSTRUCTION_PKEY ="workInstructionPKey";
    static final String WORK_INSTRUCTION_NATURAL_KEY = "workInstructionNaturalKey";
    /**
     * The reset style key starts with a lowercase letter, unlike the two header names above it, so
     * it follows the attribute naming rather than the header naming.
     */
    static final String CHE_RESET_REQUEST_HEADER = "CheResetRequest";
    static final String CHE_RESET_RESPONSE_HEADER = "CheResetResponse";
    static final String CHE_RESET_STYLE_HEADER = "cheResetStyle";
    /**
     * Same three-part shape as the reset group, with TPStatus inserted into each value.
     */
    static final String CHE_RESET_TP_STATUS_REQUEST_HEADER = "CheResetTPStatusRequest";
    static final String CHE_RESET_TP_STATUS_RESPONSE_HEADER = "CheResetTPStatusResponse";
    static final String CHE_RESET_TP_STATUS_STYLE_HEADER = "cheResetTPStatusStyle";
    static final String CHE_MESSAGE_REQUEST_HEADER = "CheMessageRequest";
    static final String CHE_MESSAGE_RESPONSE_HEADER = "CheMessageResponse";
    static final String CHE_MESSAGE_TEXT = "cheMessageText";
    static final String CHE_MOVE_PURPOSE = "cheMovePurpose";
    static final String CHE_WORKLOAD = "cheWorkload";
    static final String CHE_WORKLOAD_PREDECK = "cheWorkloadPredeck";
    static final String SWAP_POSITION = "swapPosition";
    static final String SET_TWIN_CARRY = "setTwinCarry";
    static final String WI_NATURAL_KEY = "wiNaturalKey";
    static final String WI_PKEY = "wiPKey";
    static final String WORK_INSTRUCTION_FROM_POSITION = "workInstructionFromPosition";
    static final String WORK_INSTRUCTION_TO_POSITION = "workInstructionToPosition";
    static final String WORK_INSTRUCTION_VERSION = "workInstructionVersion";
    static final String WORK_INSTRUCTION_NOMINATED_CHASSIS = "workInstructionNominatedChassis";
    /**
     * The suffixed pair keys carry two work instructions in one message, each with its own pkey
     * and natural key.
     */
    static final String WI_PKEY_1 = "wiPKey1";
    static final String WI_NATURAL_KEY_1 = "wiNaturalKey1";
    static final String WI_PKEY_2 = "wiPKey2";
    static final String WI_NATURAL_KEY_2 = "wiNaturalKey2";

    /**
     * Unlike the camel-case keys, these values equal their constant names.
     */
    static final String DISPATCH_REQUEST = "DISPATCH_REQUEST";
    static final String WORK_INSTRUCTION = "WORK_INSTRUCTION";

    /**
     * The value is capitalized like a header name, though it has no request or response pair.
     */
    static final String MANUALLY_DISPATCHED = "ManuallyDispatched";
    static final String LAST_KNOWN_POSITION_REQUEST_HEADER = "LastKnownPositionRequest";
    static final String LAST_KNOWN_POSITION_RESPONSE_HEADER = "LastKnownPositionResponse";
    static final String LAST_KNOWN_POSITION = "lastKnownPosition";
    static final String YARD_CRANE_ASSIGNMENT_GROUP = "yardCraneGroup";
    static final String YARD_CRANE_ASSIGNMENT = "yardCraneAssignment";
    /**
     * A single update header with no matching response constant here.
     */
    static final String YARD_CRANE_JOB_LIST_UPDATE_HEADER = "YardCraneJobListUpdate";
    static final String CHE_AVAILABILITY_REQUEST_HEADER = "CheAvailabilityRequest";
    static final String CHE_AVAILABILITY_RESPONSE_HEADER = "CheAvailabilityResponse";
    /**
     * Only the request side of this pair is defined; chePositionUpdate is its attribute key.
     */
    static final String CHE_POSITION_UPDATE_REQUEST_HEADER = "ChePositionUpdateRequest";
    static final String CHE_POSITION_UPDATE = "chePositionUpdate";
    static final String CHE_JOBS_LIST_REQUEST_HEADER = "CheJobsListRequest";
    static final String CHE_JOBS_LIST_RESPONSE_HEADER = "CheJobsListResponse";
    /**
     * Jobs-list attribute keys are capitalized, unlike most attribute keys above, so lookups must
     * match that case exactly.
     */
    static final String CHE_JOBS_LIST_CHE = "CheJobsListChe";
    static final String CHE_JOBS_LIST_ERROR_MESSAGE = "CheJobsListErrorMessage";
    static final String CHE_JOBS_LIST_WI_LIST = "CheJobsListWiList";
    static final String CHE_JOBS_LIST_WI = "CheJobsListWi";
    static final String CHE_JOBS_LIST_WI_GKEY = "CheJobsListWiGkey";
    static final String CHE_JOBS_LIST_WI_PKEY = "CheJobsListWiPkey";
    static final String CHE_JOBS_LIST_FILTER = "CheJobsListFilter";
    static final String CHE_JOBS_LIST_SORTER = "CheJobsListSorter";
    /**
     * The value is capitalized, like the jobs-list keys.
     */
    static final String WAIT_FOR_CRANE = "WaitForCrane";
}
