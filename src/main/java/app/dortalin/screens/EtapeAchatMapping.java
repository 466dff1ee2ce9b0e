/*
 * Builds a table from each EtapeAchat ordinal to a fixed case number from 1 to 5. A switch on the
 * stage can then use these stable numbers whatever order the enum declares its constants in.
 */
package app.dortalin.screens;

import com.brivaro.app.domain.dortalin.EtapeAchat;

public abstract class EtapeAchatMapping {
    public static final int[] $SwitchMap$com$brivaro$app$domain$dortalin$EtapeAchat;

    static {
        // The array is sized from values(), so every ordinal is a valid index. Any stage not
        // assigned below keeps 0.
        int[] iArr = new int[EtapeAchat.values().length];
        // Each assignment has its own try. If a constant is missing from EtapeAchat at run time,
        // only that entry is skipped instead of the whole class failing to initialize.
        try {
            iArr[EtapeAchat.RESERVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EtapeAchat.DECISION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EtapeAchat.CONTRAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EtapeAchat.PAIEMENTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EtapeAchat.VENTE_CONCLUE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivaro$app$domain$dortalin$EtapeAchat = iArr;
    }
}
