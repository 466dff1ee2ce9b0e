/*
 * Stores the arguments of one of many list, card and form composables and replays that call when
 * Compose invokes it with a Composer and a changed value. The variant number picks the composable;
 * target and extra are cast to the types that composable takes, enabled is passed through as is,
 * and the flags come from the captured changedBits with bit 0 set. Nothing checks the variant
 * against the stored objects at construction, so a mismatch shows up only as a ClassCastException
 * when invoke runs.
 */
package app.form;

import app.mapping.BailStatusColors;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;

import app.ui.screens.LabelEvent;
import app.ui.screens.RideImageState;
import app.ui.screens.SwapFormState;

import com.brivaro.app.data.cartemodule.UniversCarte;
import com.brivaro.app.data.finance.Contribution;
import com.brivaro.app.data.immobilier.Bail;
import com.brivaro.app.data.immobilier.ReservationSejour;
import com.brivaro.app.domain.fenveria.CommunauteResume;
import com.brivaro.app.domain.escrow.Escrow;
import com.brivaro.app.domain.influenceurs.ProfilInfluenceur;
import com.brivaro.app.domain.marketplace.EnchereInversee;
import com.brivaro.app.domain.swap.Swap;

import app.ui.composables.ItemContent;
import app.ui.composables.ItemState;
import app.ui.composables.SwapListContent;

import paymentsheet.ui.SectionContent;
import paymentsheet.ui.SectionState;
import paymentsheet.ui.SheetContent;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.Instant;

import assistant.screens.AssistantScreens;
import app.actions2.PaymentText;
import inscription.InscriptionComposablesKt;
import inscription.DivisionPickerState;
import inscription.DivisionPicker;
import app.transport.interurbain.InterurbainScreens;
import app.cart.CarteScreen;
import app.fenveria.screens.FenveriaScreens;
import feature.wallet.screens.VehicleImagePanel;
import finance.screens.ActivationLabels;
import app.theme.IdentiteVisuelle;
import app.theme.VisualIdentityTheme;
import app.ui.composables.RideStatusContent;
import app.ui.composables.SwapStatusContent;
import app.ui.composables.SwapFormContent;
import app.ui.composables.ComposerHelper3;
import app.ui.composables.PartagesState;
import paymentsheet.ui.SheetState;
import app.immobilier.screens.EtatsDesLieuxScreenKt;
import app.coroutines.ReservationContent;
import app.coroutines.InfluenceursViewKt;
import marketplace.screens.EnchereInverseeContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

public final class SwitchComposableLambda implements Function2 {
    /**
     * Set only through a constructor argument, unlike ArgsComposableLambda, where the constructor
     * chosen fixes it.
     */
    public final int variant;
    /**
     * First composable argument, cast per variant, for example to Swap for 4, Bail for 26 or a
     * List for 3 and 25.
     */
    public final Object target;
    /**
     * Second object argument, cast per variant to a callback (Function0, Function1 or Function4),
     * a Modifier, a ComposableLambda, an ImageBitmap, a Context, an Instant or a DivisionPicker.
     */
    public final Object extra;
    /**
     * Passed through unchanged; its place in the call varies: first for variants 0, 2 and 15,
     * third for 5, 14 and 16, and second for the rest.
     */
    public final boolean enabled;
    /**
     * Captured changed flags; the changed argument that invoke receives is not used for the
     * replayed call.
     */
    public final int changedBits;

    /**
     * The three constructors differ only in parameter order and all store the same five fields, so
     * the one a caller picks has no effect on what invoke does.
     */
    public SwitchComposableLambda(boolean enabled, Object target, Object extra, int changedBits, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.target = target;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    public SwitchComposableLambda(Object target, boolean enabled, Object extra, int changedBits, int variant) {
        this.variant = variant;
        this.target = target;
        this.enabled = enabled;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    public SwitchComposableLambda(Object target, Object extra, boolean enabled, int changedBits, int variant) {
        this.variant = variant;
        this.target = target;
        this.extra = extra;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Bit 0 is set before updateChangedFlags in every case; for example changedBits 6 becomes
        // 7, and changedBits 7 stays 7.
        int changedFlags = this.changedBits | 1;
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // Cast without a null check; each case then calls getClass or intValue on it, so a null
        // changed argument throws NullPointerException before any composable runs, and its value
        // is not used further.
        Integer num = (Integer) changedArg;
        // Variants 0 through 28 have their own cases. Any other value, negative ones included,
        // falls through to the default and calls EnchereInverseeContent.enchere, as do 1 (Stripe's
        // save-for-future-use element), 6 (uicore's checkbox field), 7 and 8 (Stripe uicore's dropdown),
        // 13 (Stripe Link's verification body) and 22 (the payment sheet's progress overlay): library
        // copies with no public call that nothing builds (README).
        switch (variant) {
            case 0:
                num.getClass();
                AutoCompleteKt.rappelField(this.enabled, (RappelText) this.target, (Modifier) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                // Variant 2 shares variant 0's shape: enabled first, then the target, then a
                // Modifier from extra.
                CreationOffreState.creationOffre(this.enabled, (ApiClient2) this.target, (Modifier) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                // The cast to List checks only that target is a List, not its element types, so a
                // wrong element type is not caught here.
                AssistantScreens.assistantList((List) this.target, this.enabled, (Function1) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                // Variants 4, 10, 11, 12, 19, 26 and 28 share one shape: a domain object target,
                // enabled second and a Function0 extra.
                PaymentText.swapCard((Swap) this.target, this.enabled, (Function0) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                // Here extra is the second argument and enabled the third, the same order as
                // variants 14 and 16.
                InscriptionComposablesKt.divisionPicker((DivisionPickerState) this.target, (DivisionPicker) this.extra, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                // Function1 extras appear in variants 3, 9, 18 and 20, each with enabled second.
                InterurbainScreens.preference((String) this.target, this.enabled, (Function1) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                CarteScreen.universCard((UniversCarte) this.target, this.enabled, (Function0) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                FenveriaScreens.communityHeader((CommunauteResume) this.target, this.enabled, (Function0) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                VehicleImagePanel.escrowCard((Escrow) this.target, this.enabled, (Function0) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                ActivationLabels.show((Contribution) this.target, (Function0) this.extra, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 15:
                num.getClass();
                // Variants 15 and 23 take a ComposableLambda as extra rather than a callback.
                VisualIdentityTheme.visualIdentity(this.enabled, (IdentiteVisuelle) this.target, (ComposableLambda) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 16:
                num.getClass();
                RideStatusContent.rideImage((RideImageState) this.target, (ImageBitmap) this.extra, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                SwapStatusContent.statusLabel((String) this.target, this.enabled, (Modifier) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                SwapFormContent.swapForm((SwapFormState) this.target, this.enabled, (Function1) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                ComposerHelper3.partages((PartagesState) this.target, this.enabled, (Function0) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                SwapListContent.swapList((LabelEvent) this.target, this.enabled, (Function1) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 21:
                num.getClass();
                // Variant 21 takes a Modifier extra like 0, 2 and 17, but passes enabled second.
                ItemContent.item((ItemState) this.target, this.enabled, (Modifier) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 23:
                num.getClass();
                SectionContent.section((SectionState) this.target, this.enabled, (ComposableLambda) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 24:
                num.getClass();
                // Variant 24 is the only one whose extra must be an Android Context.
                SheetContent.sheet((SheetState) this.target, this.enabled, (Context) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 25:
                num.intValue();
                // extra is cast to Function4 here, not Function0 as in the card variants.
                EtatsDesLieuxScreenKt.FormulairePoste((List) this.target, this.enabled, (Function4) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 26:
                num.intValue();
                BailStatusColors.bailCard((Bail) this.target, this.enabled, (Function0) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 27:
                num.intValue();
                // Variant 27 is the only one taking an Instant as extra.
                ReservationContent.reservation((ReservationSejour) this.target, this.enabled, (Instant) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            case 28:
                num.intValue();
                InfluenceursViewKt.profileCard((ProfilInfluenceur) this.target, this.enabled, (Function0) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            default:
                num.intValue();
                // Whatever variant lands here, target must be an EnchereInversee and extra a
                // Function0 or null, or the casts throw ClassCastException.
                EnchereInverseeContent.enchere((EnchereInversee) this.target, this.enabled, (Function0) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
        }
    }
}
