/*
 * Replays one of eight composable calls, chosen by kind, that take three stored values plus a
 * trailing int. Two shortcut constructors fix kind 7 and kind 3 and put their arguments in the
 * slots those branches read. The general constructor fills the slots directly. invoke null-checks
 * the Integer, derives changed flags from a saved field ORed with 1, and passes the other int
 * through unchanged. Which int field holds the changed flags depends on kind: tertiary in kinds 0
 * to 4 and 6, quinary in kind 5 and the default branch.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.maps.CartePosition;
import feature.wallet.screens.CarnetBeneficiairesScreenKt;
import app.ui.widgets.AideButton;
import app.ui.widgets.TimerState;
import app.dortalin.screens.RideParcelComponents;
import app.dortalin.screens.ProprieteScreen;
import app.ui.composables.RideStatusContent;
import paymentsheet.ui.PaymentSheetIcon;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.brivaro.app.domain.wallet.ContactCarnet;

import java.util.List;

import kotlin.jvm.functions.Function1;

/* Restart lambda for several composables; kind selects which one is called. */
public final class SwitchableComposable implements Function2 {
    /**
     * Branch selector. Kinds 0 to 6 have their own cases, and any other value, including 7, runs
     * the default icon branch.
     */
    public final int kind;
    /**
     * Holds the changed flags for most kinds, but the icon resource id in the default branch and a
     * plain int argument in kind 5.
     */
    public final int tertiary;
    public final Object secondary;
    public final Object quaternary;
    public final Object primary;
    /**
     * Passed unchanged as the trailing int in kinds 0 to 4 and 6, where the kind 3 constructor
     * calls it defaults. In kind 5 and the default branch it holds the changed flags.
     */
    public final int quinary;

    /**
     * Icon shortcut. Kind 7 has no case, so it runs the default branch, which needs the resource
     * id in tertiary and the changed flags in quinary, exactly where this constructor puts them.
     */
    public SwitchableComposable(int resourceId, ColorFilter colorFilter, Alignment alignment, Modifier modifier, int changed) {
        this.kind = 7;
        this.tertiary = resourceId;
        this.secondary = colorFilter;
        this.quaternary = alignment;
        this.primary = modifier;
        this.quinary = changed;
    }

    /**
     * Timer shortcut for kind 3. The Modifier goes in primary even though the call passes it last,
     * and changed goes in tertiary with defaults in quinary.
     */
    public SwitchableComposable(TimerState timerState, Function0 clickAction, Modifier modifier, int changed, int defaults) {
        this.kind = 3;
        this.secondary = timerState;
        this.quaternary = clickAction;
        this.primary = modifier;
        this.tertiary = changed;
        this.quinary = defaults;
    }

    /**
     * General form. The caller must put the changed flags in tertiary or quinary according to the
     * kind's branch; a swap would send the other int to updateChangedFlags instead.
     */
    public SwitchableComposable(Object primary, Object secondary, Object quaternary, int tertiary, int quinary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
        this.quinary = quinary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 1:
                Composer composer1 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.tertiary | 1);
                CarnetBeneficiairesScreenKt.showBeneficiaryLine((ContactCarnet) this.primary, (Function0) this.secondary, (Function2) this.quaternary, composer1, updated1, this.quinary);
                return Unit.INSTANCE;
            case 0:
                Composer composer0 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updated0 = RecomposeScopeImplKt.updateChangedFlags(this.tertiary | 1);
                ComposeHelpers.listItems((Modifier) this.primary, (List) this.secondary, (Function1) this.quaternary, composer0, updated0, this.quinary);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.tertiary | 1);
                CartePosition.glassCard((Modifier) this.primary, (RoundedCornerShape) this.secondary, (ComposableLambda) this.quaternary, composer2, updated2, this.quinary);
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updated3 = RecomposeScopeImplKt.updateChangedFlags(this.tertiary | 1);
                AideButton.timerAction((TimerState) this.secondary, (Function0) this.quaternary, (Modifier) this.primary, composer3, updated3, this.quinary);
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updated4 = RecomposeScopeImplKt.updateChangedFlags(this.tertiary | 1);
                RideParcelComponents.iconSection((String) this.primary, (ImageVector) this.secondary, (ComposableLambda) this.quaternary, composer4, updated4, this.quinary);
                return Unit.INSTANCE;
            case 5:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Kind 5 reverses the int roles: quinary holds the changed flags, and tertiary is
                // passed through as an ordinary int argument.
                int updated5 = RecomposeScopeImplKt.updateChangedFlags(this.quinary | 1);
                ProprieteScreen.actionItem((ImageVector) this.primary, (String) this.secondary, (Function0) this.quaternary, this.tertiary, composer5, updated5);
                return Unit.INSTANCE;
            case 6:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updated6 = RecomposeScopeImplKt.updateChangedFlags(this.tertiary | 1);
                RideStatusContent.infoRow((String) this.primary, (String) this.secondary, (String) this.quaternary, composer6, updated6, this.quinary);
                return Unit.INSTANCE;
            default:
                Composer composerDefault = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedDefault = RecomposeScopeImplKt.updateChangedFlags(this.quinary | 1);
                // The resource id comes from tertiary and the changed flags from quinary, matching
                // the icon constructor's layout.
                PaymentSheetIcon.icon(this.tertiary, (ColorFilter) this.secondary, (Alignment) this.quaternary, (Modifier) this.primary, composerDefault, updatedDefault);
                return Unit.INSTANCE;
        }
    }

}
