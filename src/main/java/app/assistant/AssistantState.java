/*
 * Enumerates the eight stages of a speaking turn, declared in sequence from VOID to DONE.
 */
package app.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Grammaire séquentielle du tour de parole. */
public enum AssistantState {
    VOID, LISTENING, UNDERSTANDING, COMPOSING, INTERACTING, EXECUTING, VERIFYING, DONE;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
