/*
 * Builds, once at class load, a lookup table indexed by InscriptionStep ordinal that gives a small
 * case number.
 */
package inscription;

// Maps the first four steps' ordinals to switch case indexes.
public abstract class StepMapping {
    public static final int[] $SwitchMap$inscription$InscriptionStep;

    static {
        // The array is sized from values(), so PIN and BIENVENUE keep the default 0 and fall
        // outside cases 1 to 4.
        int[] ordinals = new int[InscriptionStep.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError thrown for a constant missing
        // at run time leaves only that entry at 0.
        try {
            ordinals[InscriptionStep.NUMERO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[InscriptionStep.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[InscriptionStep.IDENTITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[InscriptionStep.MOT_DE_PASSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$inscription$InscriptionStep = ordinals;
    }
}
