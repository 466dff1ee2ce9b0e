/*
 * Lists the two shapes an element can take; $ENTRIES caches values() as Kotlin EnumEntries.
 */
package app.intro;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Formes possibles d'un element. */
public enum ShapeKind {
    ROND,
    LOSANGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ShapeKind() {
    }
}
