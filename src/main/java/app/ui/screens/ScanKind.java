/*
 * Three scan kinds; BANDE and PHOTO key the image map that RecapLambda reads.
 */
package app.ui.screens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanKind {
    BANDE,
    PHOTO,
    INDECIS;


    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
