/*
 * Maps each SearchPhase ordinal to a switch index: CHERCHE 1, ENTREVU 2 and STABLE 3, with 0 left
 * for any other phase.
 */
package app.ui.composables;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$app$ui$composables$StatutRecherche;

    static {
        int[] iArr = new int[SearchPhase.values().length];
        // Each entry is set inside its own try, so a constant absent at run time leaves its slot
        // at 0 instead of failing class initialization.
        try {
            iArr[SearchPhase.CHERCHE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SearchPhase.ENTREVU.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SearchPhase.STABLE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$ui$composables$StatutRecherche = iArr;
    }
}
