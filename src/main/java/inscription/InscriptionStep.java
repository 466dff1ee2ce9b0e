/*
 * The six registration steps in order; StepMapping and StepOrdinalMap index their arrays by these
 * ordinals.
 */
package inscription;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InscriptionStep {
    NUMERO,
    CODE,
    IDENTITE,
    MOT_DE_PASSE,
    PIN,
    BIENVENUE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    InscriptionStep() {
    }
}
