package app.ui.compose;

import kotlin.enums.EnumEntries;

import app.math.EnumEntries;

/**
 * Processing and Completed are the blocking states; Enabled and Disabled are not.
 */
public enum ProcessingState {
    Enabled(false),
    Disabled(false),
    Processing(true),
    Completed(true);

    private static final EnumEntries $ENTRIES = EnumEntries.of(values());

    private final boolean isBlocking;

    ProcessingState(boolean isBlocking) {
        this.isBlocking = isBlocking;
    }

    public final boolean isBlocking() {
        return this.isBlocking;
    }
}
