/*
 * Builds two lookup tables that turn the ordinal of a ride status or an order status into a small
 * case number, counted from 1 in the order listed here. Each array is sized from its enum's
 * values(), so every constant has a slot, and any constant not listed keeps 0.
 */
package app.feature.aujourdhui;

import com.brivaro.app.domain.marketplace.StatutCommande;
import com.brivaro.app.domain.transport.StatutCourse;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$com$brivaro$app$domain$transport$StatutCourse;
    public static final int[] $SwitchMap$com$brivaro$app$domain$marketplace$StatutCommande;

    static {
        // For example, if RECHERCHE has ordinal 0, iArr[0] becomes 1; any status not assigned
        // below stays 0.
        int[] iArr = new int[StatutCourse.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one missing constant is
        // caught and affects only that entry, and the rest of the table is still filled.
        try {
            iArr[StatutCourse.RECHERCHE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StatutCourse.ACCEPTEE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StatutCourse.EN_COURS.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StatutCourse.TERMINEE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StatutCourse.ANNULEE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$brivaro$app$domain$transport$StatutCourse = iArr;
        // The order table follows the same pattern with nine statuses, from PANIER at 1 to LITIGE
        // at 9.
        int[] iArr2 = new int[StatutCommande.values().length];
        try {
            iArr2[StatutCommande.PANIER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[StatutCommande.EN_ATTENTE_PAIEMENT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[StatutCommande.PAYEE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[StatutCommande.EN_PREPARATION.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[StatutCommande.EXPEDITION.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[StatutCommande.LIVREE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[StatutCommande.ANNULEE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[StatutCommande.REMBOURSEE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[StatutCommande.LITIGE.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$brivaro$app$domain$marketplace$StatutCommande = iArr2;
    }
}
