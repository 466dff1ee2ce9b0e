/*
 * Lists the six scene elements of the intro in a fixed declaration order; $ENTRIES caches values()
 * as Kotlin EnumEntries.
 */
package app.intro;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Elements de la scene de l'Intro. */
public enum IntroElement {
    DISQUE,
    ORBITE_ARRIERE,
    M,
    ORBITE_AVANT,
    HALO,
    SATELLITE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    IntroElement() {
    }
}
