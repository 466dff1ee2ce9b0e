/*
 * Re-invokes one of seven composables that share the shape (String, String, boolean, Composer,
 * changed, defaults), the variant choosing which. Only changed is adjusted before each call;
 * defaults reaches the callee as captured. Values 0 to 5 have their own case and every other value
 * runs the default case.
 */
package app.airtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.immobilier.screens.EtapeLocalisationContent;
import app.immobilier.screens.LabelText;

import app.ui.components.ScreenScaffold;

import app.diaspora.ui.DiasporaCorridorScreens;

import aide.screens.AideScaffold;

import evralin.screens.ServiceText;

public final class ComposableWrapper implements Function2 {
    public final int variant;
    public final int changed;
    public final int defaults;
    public final String first;
    public final String second;
    public final boolean flag;

    /**
     * The constructor's parameter order differs from the field order: the two masks and the
     * variant come first, then the two Strings and the flag. Swapping changed and defaults
     * compiles, since both are int, but hands the callee the wrong mask.
     */
    public ComposableWrapper(int changed, int defaults, int variant, String first, String second, boolean flag) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        int defaults = this.defaults;
        int changed = this.changed;
        boolean flag = this.flag;
        String second = this.second;
        String first = this.first;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    // A changed of 0 becomes 1 here before updateChangedFlags, whereas defaults is
                    // passed untouched; first, second and flag keep this order in every case.
                    PaymentText.paymentText(first, second, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    ServiceText.serviceText(first, second, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    AideScaffold.aideHeader(first, second, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    DiasporaCorridorScreens.corridorLabel(first, second, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    ScreenScaffold.scaffoldLabel(first, second, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    LabelText.labelText(first, second, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            // Catches 6 and every other unmatched value, so an out-of-range variant such as 9
            // renders etapeLabel instead of throwing.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    EtapeLocalisationContent.etapeLabel(first, second, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
