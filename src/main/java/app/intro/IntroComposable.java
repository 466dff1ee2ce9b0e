/*
 * One restart callback class serves three composables. Each constructor fixes kind and stores its
 * arguments in shared fields, and invoke switches on kind to call RingRenderer.Content,
 * CarteIndicator.Content or ThemedSurface.Content with the Composer from its first argument. The
 * roles of value and mask differ per kind, so each case reads them differently.
 */
package app.intro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.ui.carte.CarteIndicator;
import app.ui.composables.ThemedSurface;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Relance de recomposition partagee par trois composables ; [kind] choisit lequel. */
public final class IntroComposable implements Function2 {
    /**
     * 0 means RingRenderer, 1 means CarteIndicator, and 2 means ThemedSurface through the default
     * branch; the value is fixed by whichever constructor is used.
     */
    public final int kind;
    public final int value;
    public final Object target;
    public final boolean flag;
    public final int mask;

    /**
     * The int-first parameter order is what separates this overload from the Modifier-first one.
     * Here mask carries the changed flags and value is passed through unchanged.
     */
    public IntroComposable(int value, Modifier target, boolean flag, int mask) {
        this.kind = 1;
        this.value = value;
        this.target = target;
        this.flag = flag;
        this.mask = mask;
    }

    public IntroComposable(Modifier target, boolean flag, int value, int mask) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.value = value;
        this.mask = mask;
    }

    public IntroComposable(boolean flag, ComposableLambda target, int value, int mask) {
        this.kind = 2;
        this.flag = flag;
        this.target = target;
        this.value = value;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                RingRenderer.Content(this.flag, (Modifier) this.target, composer, changed, this.mask);
                return Unit.INSTANCE;
            }
            case 1: {
                // For CarteIndicator the changed flags come from mask, not value, and the raw
                // value goes in the slot just before them.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                CarteIndicator.Content(this.flag, (Modifier) this.target, composer, this.value, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                ThemedSurface.Content(this.flag, (ComposableLambda) this.target, composer, changed, this.mask);
                return Unit.INSTANCE;
            }
        }
    }
}
