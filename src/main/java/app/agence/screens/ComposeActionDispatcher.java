/*
 * Bundles up to four captured objects, a set of Compose changed flags and a kind number into one
 * Function2. Its invoke takes a Composer and an Integer, picks a composable by kind, casts the
 * four slots to that composable's parameter types and calls it with the composer. The Integer
 * argument is only cast and never read; the flags handed on come from the captured changedFlags
 * with bit 0 set, passed through updateChangedFlags. Each arm returns Unit. The five constructors
 * differ only in the static types and order of their parameters, so the caller must fill the slots
 * with what the chosen arm casts them to.
 */
package app.agence.screens;

import inscription.InscriptionComposablesKt;
import inscription.DivisionPickerState;

import app.ui.compose.BadgeScreens;
import app.ui.compose.ProcessingState;

import app.transport.interurbain.PublicationTrajetState;
import app.transport.interurbain.FormulaireHandler;
import app.transport.interurbain.InterurbainScreens;

import app.assistant.BlockType;

import payment.PaymentUiState;
import payment.PaymentViewModel;
import app.ride.metrics.RideMetricsComponents;

import app.math.CarteObjetsState;
import app.math.WalletScreens;
import app.math.ListItemComposables;

import app.ui.components.CityField;

import app.ui.carte.CandidaturesBodyLambda;
import candidature.PuceComposables;
import candidature.AgricultureApiClient;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.vector.ImageVector;

import tresorerie.SejourParams;
import tresorerie.CalculTresorerieAction;

import com.brivaro.app.data.agence.MandatVente;
import com.brivaro.app.domain.express.MontageExpress;
import com.brivaro.app.domain.swap.Swap;
import com.brivaro.id.sdk.ActiviteVerificationHote;

import app.ui.composables.ChoiceComposables;
import app.ui.composables.FormColumnState;
import app.ui.composables.ListFooterItem;
import app.ui.composables.ActionEvent;
import app.ui.composables.ActionChoiceState;
import app.ui.composables.AideCardComposables;
import app.ui.composables.AideScreenComposables;
import app.ui.composables.SwapFormContent;
import app.ui.form.ImageComposables;
import app.ui.composables.ColumnComposables;
import app.ui.composables.ColumnItemState;
import app.ui.composables.FormColumnComposables;
import app.ui.composables.RideMapOverlay;

import com.stripe.android.model.PaymentMethod;


import swap.SwapActions;
import blocklist.BlockListComposables;

import actions.ActionComposables;
import app.ui.composables.ModuleInitializer;

import model.ActionModel;

import wallet.WalletCardState;

import com.stripe.android.model.Address;


import screens.ApiClient;

import app.transfer.ExpressUiState;
import app.transfer.ExpressViewModel;

import app.dortalin.screens.RideParcelComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.LocalDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeActionDispatcher implements Function2 {
    /**
     * Changed bits captured at construction; invoke passes on updateChangedFlags(changedFlags | 1)
     * instead of the Integer it receives, so 6 goes in as 7 and 7 stays 7.
     */
    public final int changedFlags;
    /**
     * The names first to fourth are only slot positions: each arm casts them to its own types and
     * passes them in its own order, so the same slot is a Modifier in one kind and a lambda in
     * another.
     */
    public final Object first;
    public final Object fourth;

    /**
     * Selects the arm in invoke; the CalculTresorerieAction constructor fixes it at 26, while
     * every other constructor takes it from the caller.
     */
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * Arguments arrive as first, fourth, second, third, not in field order, and the third
     * argument, typed Function0, lands in second. Which overload a call binds to depends on its
     * arguments' static types, so changing an argument's declared type can route a value into a
     * different slot.
     */
    public ComposeActionDispatcher(Enum first, Object fourth, Function0 second, Object third, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Arguments arrive as first, fourth, third, second: the last object, typed Function0, goes
     * into second. This matches arms such as 1, 6, 16 and 23, which read second as Function0 and
     * third as something else. Java prefers this overload to the all-Object one whenever the
     * fourth argument is statically a Function0, unless another overload is more specific still.
     */
    public ComposeActionDispatcher(Object first, Object fourth, Object third, Function0 second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fills the slots exactly as arm 26 casts them: a CalculTresorerieAction in first, Function0
     * in second and fourth, a Function1 in third.
     */
    public ComposeActionDispatcher(CalculTresorerieAction first, Function0 second, Function1 third, Function0 fourth, int changedFlags) {
        this.kind = 26;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * This is the only overload that does not type second as Function0. Kinds 4, 5, 7, 9, 13 and 17
     * to 21 cast second to something else, so they can only be built through it.
     */
    public ComposeActionDispatcher(Object first, Object second, Object fourth, Object third, int changedFlags, int kind) {
        // The third argument is stored in fourth and the fourth argument in third, the reverse of
        // their positions.
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Types both second and fourth as Function0. This fits arms that cast both that way, such as 0,
     * 2, 10, 11 and 12.
     */
    public ComposeActionDispatcher(Object first, Object third, Function0 second, Function0 fourth, int changedFlags, int kind) {
        // The second argument lands in third and the third argument in second, so a call lists
        // first, the non-lambda value, then the two lambdas.
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    // Re-runs the composable selected by kind with the captured arguments.
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object first = this.first;
        Object fourth = this.fourth;
        Object second = this.second;
        int flags = this.changedFlags;
        // Kinds 0 to 28 each have their own arm but 3 and 4 (Stripe Link's account bar and its
        // NavHost, dropped: see README). Any other value, including 29 or a negative one,
        // falls to the default and runs formColumn.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The Integer was cast just above only to fail fast: intValue here and getClass in
                // other arms both throw on null or a non-Integer, and its value is dropped in
                // favour of the captured flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Kind 0 passes its slots as first, second, fourth, third: a MandatVente and three
                // Function0 values, so mandatVente's third argument comes from fourth.
                CarteObjetsState.mandatVente((MandatVente) first, (Function0) second, (Function0) fourth, (Function0) third, composer, updateChangedFlags);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Kind 1 needs a Swap in first, a List in fourth, a String in third and a
                // Function0 in second, the layout the (Object, Object, Object, Function0)
                // constructor gives when called with them in that order.
                SwapActions.swapCard((Swap) first, (List) fourth, (String) third, (Function0) second, composer, updateChangedFlags);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // DivisionPickerState in first, a String in third and lambdas in second and
                // fourth, the shape the constructor typing second and fourth as Function0 produces
                // when called with state, text, then the two lambdas.
                InscriptionComposablesKt.divisionPicker((DivisionPickerState) first, (String) third, (Function0) second, (Function0) fourth, composer, updateChangedFlags);
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Both Integer slots are read fourth then third; a null in either passes the cast
                // and reaches processingBadge as null.
                BadgeScreens.processingBadge((ProcessingState) first, (String) second, (Integer) fourth, (Integer) third, composer, updateChangedFlags);
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The date sits in third and the lambda in second, the arrangement the constructor
                // with a trailing Function0 parameter stores.
                InterurbainScreens.formulairePublication((PublicationTrajetState) first, (FormulaireHandler) fourth, (LocalDate) third, (Function0) second, composer, updateChangedFlags);
                return unit;
            }
            case 7: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Every slot but third is a String and third is a Function1, so champVille gets
                // the String from fourth as its third argument and the callback last.
                InterurbainScreens.champVille((String) first, (String) second, (String) fourth, (Function1) third, composer, updateChangedFlags);
                return unit;
            }
            case 8: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The Modifier comes from third and is passed after the lambda; a null in third
                // passes the cast unchanged.
                ActionComposables.actionButton((ModuleInitializer) first, (String) fourth, (Function0) second, (Modifier) third, composer, updateChangedFlags);
                return unit;
            }
            case 9: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Three String slots follow the ActionModel and are passed second, fourth, third,
                // so actionItem's middle string comes from fourth.
                ActionComposables.actionItem((ActionModel) first, (String) second, (String) fourth, (String) third, composer, updateChangedFlags);
                return unit;
            }
            case 10: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The second String is read from third and the lambdas from second and fourth,
                // matching the Function0/Function0 constructor with the String as its second
                // argument.
                ActionComposables.actionPair((String) first, (String) third, (Function0) second, (Function0) fourth, composer, updateChangedFlags);
                return unit;
            }
            case 11: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Same constructor shape as kind 10, but the value passed as its second argument
                // must be a Function1, which walletCard receives before the two Function0
                // callbacks.
                WalletScreens.walletCard((WalletCardState) first, (Function1) third, (Function0) second, (Function0) fourth, composer, updateChangedFlags);
                return unit;
            }
            case 12: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Stripe's PaymentMethod.BillingDetails in first and an Address in third, with the
                // two callbacks in second and fourth.
                ListItemComposables.listItemCard((PaymentMethod.BillingDetails) first, (Address) third, (Function0) second, (Function0) fourth, composer, updateChangedFlags);
                return unit;
            }
            case 13: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Second holds a List here, so this kind can only be built through the all-Object
                // constructor; the Function1 comes from fourth and the Modifier from third.
                BlockListComposables.blockList((BlockType) first, (List) second, (Function1) fourth, (Modifier) third, composer, updateChangedFlags);
                return unit;
            }
            case 14: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Two Function1 slots, fourth before third, then the Function0 from second;
                // swapping fourth and third at construction swaps the two callbacks without any
                // cast failing.
                RideMetricsComponents.paymentContent((PaymentViewModel) first, (Function1) fourth, (Function1) third, (Function0) second, composer, updateChangedFlags);
                return unit;
            }
            case 15: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Three Function0 slots after the PaymentUiState, read second, fourth, third;
                // because all three share a type, a mix-up in slot order is not caught by the
                // casts.
                RideMetricsComponents.rideMetrics((PaymentUiState) first, (Function0) second, (Function0) fourth, (Function0) third, composer, updateChangedFlags);
                return unit;
            }
            case 16: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The MontageExpress comes from fourth and the ExpressViewModel from third, with
                // the callback last from second.
                ApiClient.expressDevis((ExpressUiState) first, (MontageExpress) fourth, (ExpressViewModel) third, (Function0) second, composer, updateChangedFlags);
                return unit;
            }
            case 17: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Slot layout List, String, Function1, Modifier, read first, second, fourth,
                // third.
                CityField.cityList((List) first, (String) second, (Function1) fourth, (Modifier) third, composer, updateChangedFlags);
                return unit;
            }
            case 18: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Same layout as kind 17, except first must be an ArrayList: another List
                // implementation fails this cast.
                AgricultureApiClient.candidatureList((ArrayList) first, (String) second, (Function1) fourth, (Modifier) third, composer, updateChangedFlags);
                return unit;
            }
            case 19: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Here second is a Modifier and third an ImageVector, unlike the many arms where
                // second is Function0.
                PuceComposables.puce((String) first, (Modifier) second, (CandidaturesBodyLambda) fourth, (ImageVector) third, composer, updateChangedFlags);
                return unit;
            }
            case 20: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // ImageVector in first, Strings in second and fourth, Modifier in third; second is
                // no lambda here, so only the all-Object constructor fits.
                RideParcelComponents.parcel((ImageVector) first, (String) second, (String) fourth, (Modifier) third, composer, updateChangedFlags);
                return unit;
            }
            case 21: {
                // Kind 21 calls an instance method on the object in first instead of a static
                // composable, so a null first throws NullPointerException here rather than being
                // passed on; third must be a ComposableLambda.
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int stability = ActiviteVerificationHote.stability;
                ((ActiviteVerificationHote) first).verifyHote((String) second, (String) fourth, (ComposableLambda) third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 22: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // An ActionEvent in first, a Map in fourth, then the Function0 from second and the
                // Function1 from third.
                RideMapOverlay.mapOverlay((ActionEvent) first, (Map) fourth, (Function0) second, (Function1) third, composer, updateChangedFlags);
                return unit;
            }
            case 23: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Two Strings from first and fourth, the ActionChoiceState from third and the
                // callback from second.
                ChoiceComposables.composerContent((String) first, (String) fourth, (ActionChoiceState) third, (Function0) second, composer, updateChangedFlags);
                return unit;
            }
            case 24: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // A SejourParams followed by three Function0 slots read second, fourth, third.
                ListFooterItem.listFooter((SejourParams) first, (Function0) second, (Function0) fourth, (Function0) third, composer, updateChangedFlags);
                return unit;
            }
            case 25: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The AideScreenComposables value is read from third and passed second, before the
                // two callbacks.
                AideCardComposables.aideItem((String) first, (AideScreenComposables) third, (Function0) second, (Function0) fourth, composer, updateChangedFlags);
                return unit;
            }
            case 26: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Casts exactly what the dedicated kind 26 constructor stores.
                SwapFormContent.swapForm((CalculTresorerieAction) first, (Function0) second, (Function1) third, (Function0) fourth, composer, updateChangedFlags);
                return unit;
            }
            case 27: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The ImageBitmap comes from third; the two callbacks come from second and fourth.
                ImageComposables.imageContent((String) first, (ImageBitmap) third, (Function0) second, (Function0) fourth, composer, updateChangedFlags);
                return unit;
            }
            case 28: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Same slot layout as the default arm, but third must be a ColumnItemState instead
                // of a FormColumnState.
                ColumnComposables.columnContent((ColumnScopeInstance) first, (ColumnItemState) third, (Function0) second, (Function0) fourth, composer, updateChangedFlags);
                return unit;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Kinds 3 and 4 reach this arm too, as does any value outside 0 to 28, e.g. 29 or
                // -1; first must then be a ColumnScopeInstance and third a FormColumnState, or
                // null, or the casts throw ClassCastException.
                FormColumnComposables.formColumn((ColumnScopeInstance) first, (FormColumnState) third, (Function0) second, (Function0) fourth, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
