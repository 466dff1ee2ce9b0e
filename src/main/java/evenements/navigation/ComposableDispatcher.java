/*
 * Replays one of 30 composables with three captured arguments and the stored change flags, taking
 * the composer and a changed value in the shape Compose uses for a scope's update callback. The
 * kind chosen at construction selects the function in invoke; each branch casts target, value and
 * callback to that function's parameter types, sets the force bit on the flags and passes the
 * composer through. Two constructors with different parameter orders fill the same five fields.
 */
package evenements.navigation;

import app.ui.form.AddressFieldState;
import app.ui.form.FocusFlagHolder;

import app.cart.CarteModuleKt;
import app.cart.CarteViewModel;

import app.diaspora.ui.DiasporaCorridorScreens;

import app.dispatch2.EcranFuturisteKt;

import app.feature.fil.FilSocialScreens;

import app.dortalin.screens.RideParcelComponents;

import app.math.RideActionPanel;
import app.math.RideSummaryPanel;

import app.assistant.CoreService;

import app.navigation2.MainTabsKt;

import app.state.RideRequestCallbacks;
import app.state.RideRequestComponents;

import app.ui.components.AuthorAvatar;
import app.ui.components.AvatarSize;

import app.ui.composables.PrincipaleBody;
import app.ui.composables.RideImageContent;
import app.ui.composables.RideLabelContent;
import app.ui.composables.RideMapContent;
import app.ui.composables.RideMapOverlay;
import app.ui.composables.RideMapState;
import app.ui.composables.RideStatusContent;
import app.ui.composables.SearchPhase;

import app.ui.screens.DispatchAction;
import app.ui.screens.ListItemState;
import app.ui.screens.ModifierProvider;
import app.ui.screens.MrzFields;

import feature.home.HomeHeader;
import feature.home.RideSupportData;

import feature.wallet.screens.BottomSheetContent;
import feature.wallet.screens.SimulationRetraitCard;
import feature.wallet.screens.VehicleImagePanel;

import ride.RideMetricsComponents;
import ride.RideMetricsData;
import ride.RideRowComponents;

import payment.PaymentMethodSelection;
import payment.RideRowActionData;

import errors.ErrorInfo;

import launcher.PaymentLauncherViewModel;
import launcher.RideStopsOptions;

import fare.RideFareComponents;
import fare.RideFareData;
import fare.RideFareSection;
import fare.RideFareState;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.vector.ImageVector;

import cafe.adriel.voyager.navigator.tab.Tab;

import com.brivaro.app.data.cartemodule.ModuleCarteInfo;
import com.brivaro.app.data.dortalin.ProprietesParcelle;
import com.brivaro.app.data.repositories.BeneficiaireDiaspora;
import com.brivaro.app.data.transport.EstimationGammes;
import com.brivaro.app.data.wallet.SimulationRetrait;
import com.brivaro.app.domain.dortalin.PlanCote;
import com.brivaro.app.domain.transport.TypeVehicule;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposes one of several composables, chosen by kind, with its captured arguments.
public final class ComposableDispatcher implements Function2 {
    /**
     * Selects the composable in invoke: 0 through 28 each have a case, and any other value,
     * negatives included, draws PrincipaleBody.Body.
     */
    public final int kind;
    /**
     * Third argument for most kinds but second for kinds 17 and 27; despite its name it holds a
     * Modifier, String, Pair, List or other plain data for several kinds.
     */
    public final Object callback;
    /**
     * The changed flags the composable was first called with; being final, it is reused unchanged
     * on every invoke.
     */
    public final int changedFlags;
    /**
     * First argument of every composable call; its type depends on kind, for example a List for 13
     * and 18 or a RowScopeInstance for 10 and 11.
     */
    public final Object target;
    /**
     * Usually the second argument; kinds 17 and 27 pass it third.
     */
    public final Object value;

    /**
     * Takes flags, kind, target, value, callback in that order; for example new
     * ComposableDispatcher(4, 13, list, tab, onSelect) later calls MainTabsKt.TabBar(list, tab,
     * onSelect, composer, updateChangedFlags(5)).
     */
    public ComposableDispatcher(int flags, int kind, Object target, Object value, Object callback) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.callback = callback;
        this.changedFlags = flags;
    }

    /**
     * Takes target, callback, value, flags, kind, with callback typed as Function1, so it fits
     * kinds whose callback slot expects a Function1, such as 0, 1, 13, 17, 18, 24 or 27.
     */
    public ComposableDispatcher(Object target, Function1 callback, Object value, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.value = value;
        this.changedFlags = flags;
    }

    /**
     * The changed argument is only cast, never read for its value; the flags always come from the
     * stored field instead.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerObject;
        int updatedFlags;
        // Fails on a null changed argument.
        ((Integer) changed).intValue();
        // Casts happen here, not at construction, so a kind whose non-null stored objects do not
        // match its composable's parameter types throws ClassCastException only when invoke runs.
        switch (this.kind) {
            case 0:
                // ORs in bit 0, which Compose reads as a forced recomposition, before
                // updateChangedFlags adjusts the flags; with changedFlags 4 the value passed on is
                // updateChangedFlags(5). Every branch repeats this same step.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AutoDebitFieldsScopeUpdate.VehicleRangeOption((TypeVehicule) this.target, (EstimationGammes) this.value, (Function1) this.callback, composer, updatedFlags);
                break;
            case 1:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kind 1 pairs a ModuleCarteInfo target with a String value and a Function1
                // callback.
                CarteModuleKt.RangeeFamilles((ModuleCarteInfo) this.target, (String) this.value, (Function1) this.callback, composer, updatedFlags);
                break;
            case 2:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Here value carries a Function2 and callback a Modifier, the reverse of what the
                // field names suggest.
                CarteModuleKt.ListeDeLaZone((CarteViewModel) this.target, (Function2) this.value, (Modifier) this.callback, composer, updatedFlags);
                break;
            case 3:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kind 3 stores a Function3 in callback, the only three-parameter function among
                // all the kinds.
                CarteModuleKt.EnteteCarteFlottant((String) this.target, (Function0) this.value, (Function3) this.callback, composer, updatedFlags);
                break;
            case 4:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DiasporaCorridorScreens.BeneficiaireRow((BeneficiaireDiaspora) this.target, (Function0) this.value, (Function0) this.callback, composer, updatedFlags);
                break;
            case 5:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VehicleImagePanel.ActionIcon((Function0) this.target, (ImageVector) this.value, (Function0) this.callback, composer, updatedFlags);
                break;
            case 6:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BottomSheetContent.ActionButtons((Function0) this.target, (Function0) this.value, (Function0) this.callback, composer, updatedFlags);
                break;
            case 7:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SimulationRetraitCard.RetraitSummary((SimulationRetrait) this.target, (String) this.value, (String) this.callback, composer, updatedFlags);
                break;
            case 8:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The callback slot holds a RideRequestCallbacks object rather than a function,
                // and target a FocusFlagHolder.
                RideRequestComponents.AddressFields((FocusFlagHolder) this.target, (AddressFieldState) this.value, (RideRequestCallbacks) this.callback, composer, updatedFlags);
                break;
            case 9:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EcranFuturisteKt.ecranFuturiste((CoreService) this.target, (Modifier) this.value, (Function2) this.callback, composer, updatedFlags);
                break;
            case 10:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kinds 10 and 11 pass a RowScopeInstance as target, so the item is composed with
                // a Row's scope as receiver.
                RideRowComponents.PaymentMethodItem((RowScopeInstance) this.target, (Modifier) this.value, (PaymentMethodSelection) this.callback, composer, updatedFlags);
                break;
            case 11:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideRowComponents.RowActionItem((RowScopeInstance) this.target, (Modifier) this.value, (RideRowActionData) this.callback, composer, updatedFlags);
                break;
            case 12:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideMetricsComponents.MetricsPanel((ErrorInfo) this.target, (RideMetricsData) this.value, (Modifier) this.callback, composer, updatedFlags);
                break;
            case 13:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MainTabsKt.TabBar((List) this.target, (Tab) this.value, (Function1) this.callback, composer, updatedFlags);
                break;
            case 14:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideSummaryPanel.SummaryPanel((PaymentLauncherViewModel) this.target, (RideStopsOptions) this.value, (Function0) this.callback, composer, updatedFlags);
                break;
            case 15:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideActionPanel.ActionPanel((String) this.target, (DispatchAction) this.value, (Function0) this.callback, composer, updatedFlags);
                break;
            case 16:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideFareComponents.FareRow((RideFareData) this.target, (String) this.value, (Function0) this.callback, composer, updatedFlags);
                break;
            case 17:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Argument order is target, callback, value: callback must be the Function1 and
                // value the Modifier.
                RideFareSection.FareSection((RideFareState) this.target, (Function1) this.callback, (Modifier) this.value, composer, updatedFlags);
                break;
            case 18:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FilSocialScreens.rangeeStories((List) this.target, (String) this.value, (Function1) this.callback, composer, updatedFlags);
                break;
            case 19:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // All three stored objects are plain data here, two Strings and an AvatarSize,
                // with no callback at all.
                AuthorAvatar.Avatar((String) this.target, (String) this.value, (AvatarSize) this.callback, composer, updatedFlags);
                break;
            case 20:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kinds 7 and 20 both keep a String in the callback slot.
                RideParcelComponents.ParcelPlan((ProprietesParcelle) this.target, (PlanCote) this.value, (String) this.callback, composer, updatedFlags);
                break;
            case 21:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeHeader.SupportHeader((RideSupportData) this.target, (Function0) this.value, (Modifier) this.callback, composer, updatedFlags);
                break;
            case 22:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeHeader.HeaderActions((Function0) this.target, (Function0) this.value, (Modifier) this.callback, composer, updatedFlags);
                break;
            case 23:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // callback must be a ComposableLambda here; a plain Function2 would fail the cast.
                RideMapOverlay.MapOverlay((Map) this.target, (Function0) this.value, (ComposableLambda) this.callback, composer, updatedFlags);
                break;
            case 24:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideStatusContent.MrzFieldsForm((MrzFields) this.target, (String) this.value, (Function1) this.callback, composer, updatedFlags);
                break;
            case 25:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kind 25 takes a ModifierProvider in the callback slot alongside a Modifier in
                // value.
                RideStatusContent.SearchPhaseContent((SearchPhase) this.target, (Modifier) this.value, (ModifierProvider) this.callback, composer, updatedFlags);
                break;
            case 26:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideImageContent.ImageContent((String) this.target, (ImageBitmap) this.value, (Modifier) this.callback, composer, updatedFlags);
                break;
            case 27:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // As in kind 17, callback is passed before value. Here callback must be the
                // Function1 and value the Function0.
                RideMapContent.MapContent((RideMapState) this.target, (Function1) this.callback, (Function0) this.value, composer, updatedFlags);
                break;
            case 28:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RideLabelContent.LabelContent((String) this.target, (String) this.value, (Pair) this.callback, composer, updatedFlags);
                break;
            // Also taken for any kind outside 0 to 28; target must then be a ListItemState and
            // both value and callback Lists.
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PrincipaleBody.Body((ListItemState) this.target, (List) this.value, (List) this.callback, composer, updatedFlags);
                break;
        }
        // The composables return nothing usable, so invoke yields the same Unit for every kind.
        return unit;
    }
}
