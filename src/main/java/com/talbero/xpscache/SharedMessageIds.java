/*
 * Gathers shared string constants used as message names, attribute keys and values, plus a default
 * IMessageIdMapper that turns int message ids into text by passing them to MessageIds.toString.
 */
package com.talbero.xpscache;

import com.talbero.community.message.IMessageIdMapper;
import com.talbero.xpscache.constants.MessageIds;

import org.jetbrains.annotations.NotNull;

public final class SharedMessageIds {
    /**
     * With a private constructor and only static members, the class holds constants and is never
     * instantiated.
     */
    private SharedMessageIds() {
    }

    /**
     * Default mapper from <code>int</code> message ids to their String form.
     */
    public static final IMessageIdMapper DEFAULT_MESSAGE_ID_MAPPER = new IMessageIdMapper() {
        // NotNull declares a non-null result, but the mapper adds no check of its own, so that
        // promise depends on what MessageIds.toString returns for inMessageId.
        @NotNull
        @Override
        public String messageIdToString(int inMessageId) {
            return MessageIds.toString(inMessageId);
        }
    };

    /**
     * This constant holds the attribute key id, whereas the two BENTO_NOTIFICATION_ID_ constants
     * after it hold the strings ping and container-weight-change.
     */
    public static final String BENTO_NOTIFICATION_ID_ATTRIBUTE = "id";

    public static final String BENTO_NOTIFICATION_ID_PING = "ping";

    public static final String BENTO_NOTIFICATION_ID_CONTAINER_WEIGHT_CHANGE = "container-weight-change";

    public static final String DELIVERY_VALIDATION_REQUEST_MESSAGE_NAME = "validate-delivery-request";

    public static final String DELIVERY_VALIDATION_RESPONSE = "validate-delivery-response";

    public static final String XPS_CONTAINER_EQUIPMENT_ID = "equipmentId";

    public static final String XPS_WI_EQUIPMENT_ID = "workInstructionEquipmentId";

    public static final String GATE_TRANSACTION_GKEY = "gate-transaction-gkey";

    public static final String CONTAINER_PKEY = "containerPKey";

    public static final String WI_PKEY = "wiPKey";

    public static final String CHE_LOCALE = "locale";

    public static final String N4_CONTAINER_EQID = "unit-id";

    public static final String N4_CONTAINER_KEY = "uyv-gkey";

    /**
     * The request name has a space and capitals, while the response name is lower case with
     * hyphens, so neither string can be built from the other.
     */
    public static final String MARRY_DIVORCE_REQUEST = "MarryDivorce Request";

    public static final String MARRY_DIVORCE_RESPONSE = "marry-divorce-response";

    /**
     * MARRY, DIVORCE and VALIDATE are capitalized, and String.equals is case sensitive, so they
     * must be copied exactly.
     */
    public static final String ACTION = "action";

    public static final String MARRY = "Marry";

    public static final String DIVORCE = "Divorce";

    public static final String VALIDATE = "Validate";

    public static final String PRIMARY_UYV_GKEY = "primaryUyvGkey";

    public static final String ATTACHED_UYV_GKEY = "attachedUyvGkey";

    public static final String YARD_SLOT = "yardSlot";

    public static final String SLOT_ON_CARRIAGE = "slotOnCarriage";


}
