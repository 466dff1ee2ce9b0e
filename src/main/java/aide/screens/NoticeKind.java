/*
 * Four constants, but SUCCES comes before ASTUCE, so ordinals differ from HintKind and AlertKind2.
 */
package aide.screens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NoticeKind {
    INFO, SUCCES, ASTUCE, AVERTISSEMENT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    NoticeKind() {
    }

}
