/*
 * Enumerates the fifteen content forms a block can carry, from plain text and values through
 * tables and media to confirmation, action and choice.
 */
package app.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Formes de contenu véhiculées par un bloc. */
public enum BlockType {
    TEXT, ENTITY, VALUE,
    TIMELINE, ORBIT, GRAPH, MAP,
    TABLE, MEDIA, COMPARISON, SIMULATION, FLOW,
    CONFIRMATION, ACTION, CHOICE;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
