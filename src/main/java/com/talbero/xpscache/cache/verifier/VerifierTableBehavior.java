package com.talbero.xpscache.cache.verifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a table ID with whether the mediator must hold a matching entry for it. Both fields are
 * final, so an instance never changes after construction.
 */
public class VerifierTableBehavior {
    private final int _tableID;
    private final boolean _isEntryRequiredByMediator;

    /**
     * When the caller expects 1:0 or 1:1 entry, we may need to verify a slave entry
     * but not expect a matching table entry.
     * @param inForTableId - the table ID to verify as a possible slave
     * @return a list of VTBs to follow through in the verify
     */
    @NotNull
    static public List<VerifierTableBehavior> getTableBehaviors(int inForTableId) {
        List<VerifierTableBehavior> tableProps = new ArrayList<>();

        // Table 11 expands to itself plus 107, both required. Asking for 107 on its own yields an
        // empty list, so 107 is verified only as part of 11.
        if (inForTableId == 11) {
            tableProps.add(new VerifierTableBehavior(inForTableId, true));
            tableProps.add(new VerifierTableBehavior(107, true));
        }
        else if (inForTableId == 107) {
            return Collections.emptyList(); // handled with table 11
        }
        else if (inForTableId == 34) {
            tableProps.add(new VerifierTableBehavior(inForTableId, true));
            tableProps.add(new VerifierTableBehavior(100, true));
            // Table 34 brings 100 as required, and 24 and 47 as not required, so a missing entry
            // in 24 or 47 is not expected to match.
            tableProps.add(new VerifierTableBehavior(24, false));
            tableProps.add(new VerifierTableBehavior(47, false));
        }
        else if (inForTableId == 100) {
            return Collections.emptyList(); // handled with table 34
        }
        else if (inForTableId == 24) {
            return Collections.emptyList(); // handled with table 34
        }
        else if (inForTableId == 47) {
            return Collections.emptyList(); // handled with table 34
        }
        else if (inForTableId == 32) {
            tableProps.add(new VerifierTableBehavior(inForTableId, true));
            tableProps.add(new VerifierTableBehavior(108, true));
        }
        else if (inForTableId == 108) {
            return Collections.emptyList(); // handled with table 32
        }
        else if (inForTableId == 56) {
            // Table 56 always gets an empty list and is never verified on its own.
            return Collections.emptyList();
        }
        else {
            // Any ID not listed above verifies only itself, as required.
            tableProps.add(new VerifierTableBehavior(inForTableId, true));
        }

        return tableProps;
    }

    public VerifierTableBehavior(int inTableID, boolean inRequired) {
        _tableID = inTableID;
        _isEntryRequiredByMediator = inRequired;
    }

    public int getTableID() {
        return _tableID;
    }

    public boolean isRequired() {
        return _isEntryRequiredByMediator;
    }
}
