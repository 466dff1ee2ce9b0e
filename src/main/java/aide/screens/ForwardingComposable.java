/*
 * Re-invokes one of eight composables, chosen by kind, using two untyped arguments and two flag
 * words stored at construction. Three constructors fill the same fields: the first and third take
 * the kind explicitly, while the one taking a Modifier and a ComposableLambda always sets kind 5.
 * On invoke, first and second are cast to the types the chosen target expects, so they must match
 * the kind or a ClassCastException follows.
 */
package aide.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.navigation2.MainTabsKt;
import app.ui.compose.PaymentText;

import cafe.adriel.voyager.navigator.tab.Tab;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.Koin;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposable implements Function2 {

    // Selects which composable this instance re-invokes.
    public final int kind;

    public final int flags;
    /**
     * Held as Object and cast per kind: a List for kind 0, a ListModel for 1, a Modifier for 2 and
     * 5, a PaymentText for 3, a Tab for 4, a RowScope for 6 and a Koin otherwise.
     */
    public final Object first;
    public final Object second;
    public final int changedFlags;

    public ForwardingComposable(Object first, Object second, int flags, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Only this constructor fixes kind 5. That kind reads flags as a plain argument to
     * CarteComponents.Show and ORs 1 into changedFlags.
     */
    public ForwardingComposable(int flags, androidx.compose.ui.Modifier first, androidx.compose.runtime.internal.ComposableLambda second, int changedFlags) {
        this.kind = 5;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    public ForwardingComposable(Object first, int flags, Function second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed value is unboxed and ignored; every branch uses the stored flag
        // words instead.
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0: {
                // Kinds 0, 1 and 2 and the default OR 1 into flags and pass changedFlags as a
                // separate trailing argument.
                AideComponents.Tiles((List) first, (List) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                app.ui.list.LazyListHost.Show((app.model.ListModel) first, (androidx.compose.runtime.internal.ComposableLambda) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                app.ui.compose.BookingNavigationLambda.Show((Modifier) first, (Dp) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                // From kind 3 through 6 the roles swap: flags is handed over as an ordinary
                // argument, and it is changedFlags that gets 1 OR'd in. A caller building one of
                // these kinds must put the values in the matching slots.
                app.ui.compose.Effect.Show((PaymentText) first, (Modifier) second, this.flags, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                MainTabsKt.Tabs((Tab) first, this.flags, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                app.ui.carte.CarteComponents.Show(this.flags, (Modifier) first, (androidx.compose.runtime.internal.ComposableLambda) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                feature.home.HomeHeader.Show((RowScope) first, this.flags, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                // Any kind outside 0 to 6 lands here: Koin's own restart body of KoinContext.
                KoinApplicationKt.KoinContext((Koin) first, (Function2) second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
