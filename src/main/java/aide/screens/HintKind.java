/*
 * Same four constants in the same order as AlertKind2, so their ordinals match one for one.
 */
package aide.screens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HintKind {
    INFO, ASTUCE, SUCCES, AVERTISSEMENT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    HintKind() {
    }

}
