/*
 * Serves as the shared restart callback for composables that take only a Composer and a changed
 * mask. When the runtime re-runs a recompose scope, it calls invoke with the composer and a boxed
 * Integer. The switch on variant then picks the composable to call again, passing it the stored
 * mask with the force bit set. Both fields are final, so an instance always re-invokes the same
 * composable with the same base mask.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.composables.ApplicationsContent;
import app.ui.composables.NotificationsContent;
import app.ui.composables.PrincipaleBody;
import app.ui.composables.PrincipaleFooter;
import app.ui.composables.PrincipaleHeader;
import app.ui.composables.ProfileContent;
import app.ui.composables.SearchContent;
import app.ui.composables.SettingsContent;
import app.ui.composables.SwapFormContent;
import feature.wallet.screens.BottomSheetContent;
import feature.wallet.screens.WalletHistoryItems;
import feature.wallet.screens.WalletQrPayComposables;
import ui.badges.BadgeComposables;
import ui.banner.BannerComposables;
import ui.cards.CardComposables;
import ui.dialogs.DialogComposables;
import ui.footers.FooterComposables;
import ui.forms.FormComposables;
import ui.headers.HeaderComposables;
import ui.lists.ListComposables;
import ui.tiles.TileComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by several parameterless composables; {@code variant} selects which one is re-invoked.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Chooses the composable to re-invoke. Values 0 to 24 and 27 have explicit cases (25 and 26,
     * Stripe PaymentSheet internals, are dropped). Any other value, negative ones included, falls
     * through to FooterBar.
     */
    public final int variant;
    /**
     * The changed mask from the original call. Restarts reuse this value rather than anything the
     * runtime passes in.
     */
    public final int changed;

    /**
     * Parameters come mask first and variant second, the reverse of the field order, so swapping
     * them would re-run the wrong composable. For example, new ScreenContentLambda(0, 5) restarts
     * WalletHistory with mask 0 | 1 = 1 before updateChangedFlags.
     */
    public ScreenContentLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer $composer = (Composer) o;
        // The second argument is touched only to fail fast on null; its value is otherwise
        // ignored.
        Integer $force = (Integer) o1;
        // Each case calls its composable and returns Unit.INSTANCE, because Function2 must yield
        // an Object.
        switch (variant) {
            case 0:
                {
                    // intValue() throws NullPointerException on a null $force, and its result is
                    // discarded.
                    $force.intValue();
                    // OR-ing 1 sets the lowest bit of the mask, which the Compose runtime reads as
                    // a forced run, and the result goes through updateChangedFlags before the
                    // call.
                    AideHeaderComposables.AideHeader($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // getClass() is used here instead of intValue(). Both throw on null, so cases
                    // 1 and 7 check the argument the same way as the rest.
                    $force.getClass();
                    AideFaqComposables.AideFaqList($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    $force.intValue();
                    AideContactComposables.AideContactSection($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    $force.intValue();
                    BannerComposables.Banner($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    $force.intValue();
                    CardComposables.CardList($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    $force.intValue();
                    WalletHistoryItems.WalletHistory($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    $force.intValue();
                    BottomSheetContent.BottomSheet($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    $force.getClass();
                    WalletQrPayComposables.WalletQrPay($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    $force.intValue();
                    FormComposables.Form($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    // Cases 9 and 10 both restart ConfirmDialog, so either value re-runs the same
                    // composable.
                    $force.intValue();
                    DialogComposables.ConfirmDialog($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    $force.intValue();
                    DialogComposables.ConfirmDialog($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // Likewise, cases 11 and 12 both restart InfoDialog.
                    $force.intValue();
                    DialogComposables.InfoDialog($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    $force.intValue();
                    DialogComposables.InfoDialog($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    $force.intValue();
                    ListComposables.ItemList($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    $force.intValue();
                    HeaderComposables.Header($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    $force.intValue();
                    TileComposables.TileGrid($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    $force.intValue();
                    ApplicationsContent.Applications($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    $force.intValue();
                    // Cases 17 to 19 restart the three Principale composables. Cases 14 and 17
                    // both call a method named Header, but on different classes.
                    PrincipaleHeader.Header($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    $force.intValue();
                    PrincipaleBody.Body($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    $force.intValue();
                    PrincipaleFooter.Footer($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    $force.intValue();
                    SwapFormContent.SwapForm($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    $force.intValue();
                    SettingsContent.Settings($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    $force.intValue();
                    ProfileContent.Profile($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    $force.intValue();
                    SearchContent.Search($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    $force.intValue();
                    NotificationsContent.Notifications($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    $force.intValue();
                    BadgeComposables.Badge($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            // Because unmatched values restart FooterBar without any error, a new composable needs
            // its own case added here before its number is used. Otherwise its call site would
            // re-run as a footer.
            default:
                {
                    $force.intValue();
                    FooterComposables.FooterBar($composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
