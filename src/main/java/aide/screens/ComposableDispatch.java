/*
 * Re-invokes one of four titled section composables, each taking a title and a Function1 content
 * builder stored at construction. The kind chosen at construction routes the call and the Composer
 * comes from invoke. Only the stored flags reach the target, with 1 OR'd in and passed through
 * updateChangedFlags.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatch implements Function2 {

    // Selects which titled section composable this instance re-invokes.
    public final int kind;

    public final String title;
    public final kotlin.jvm.functions.Function1 content;
    public final int flags;

    public ComposableDispatch(String title, kotlin.jvm.functions.Function1 content, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The incoming changed value is unboxed and discarded; the stored flags are what the
        // target receives.
        final Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Kinds 0, 1 and 2 each pick one target. Kind 3 and any other value, negative ones
        // included, fall to the default and show ImmobilierListScreen.
        switch (this.kind) {
            case 0: {
                FinanceSections.Section(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                app.diaspora.ui.DiasporaCorridorScreens.Show(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                app.state.RideRequestComponents.Show(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                app.immobilier.screens.ImmobilierListScreen.Show(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
