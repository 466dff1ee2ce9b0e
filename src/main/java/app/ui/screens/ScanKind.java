package app.ui.screens;

import kotlin.enums.EnumEntries;

/**
 * BANDE and PHOTO are the keys under which the scanner keeps captured image bytes.
 */
public enum ScanKind {
    BANDE,
    PHOTO,
    INDECIS;


    private static final EnumEntries ENTRIES = X1.t0_2.a(values());
}
