/*
 * Builds a table once at class load that maps each TransactionFilter ordinal to a fixed case
 * number from 1 to 5, so code can switch on a filter; any unassigned slot stays 0.
 */
package feature.wallet.screens;

public abstract class TransactionFilterSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] iArr = new int[TransactionFilter.values().length];
        // Each assignment has its own catch, so a constant missing at run time leaves its slot 0
        // instead of failing class initialization.
        try {
            iArr[TransactionFilter.TOUT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TransactionFilter.ENVOYE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[TransactionFilter.RECU.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[TransactionFilter.DEPOT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[TransactionFilter.RETRAIT.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        WhenMappings = iArr;
    }
}
