/*
 * Calls one of many composable functions with three saved arguments, choosing the target by an
 * integer id; this makes it the lambda a restart scope stores for recomposition. A caller builds
 * it at the end of its restart group from its own change mask and arguments, as AdCard does with
 * id 0, and the runtime later calls invoke with a Composer. Every branch sets the force bit on the
 * saved mask, casts the three slots to the target's parameter types and returns Unit. The second
 * argument of invoke is never read.
 */
package app.feature.ads;

import aide.screens.AlertKind;
import aide.screens.AlertTone;
import aide.screens.MessageLevel;
import aide.screens.BannerLevel;
import aide.screens.TipKind;
import aide.screens.NoticeKind;
import aide.screens.HintKind;
import aide.screens.StopList;
import aide.screens.SettingsScreens;
import aide.screens.AideFinanceCard;
import aide.screens.AideScaffold;
import aide.screens.FareCard;
import aide.screens.AideCardComponents;
import aide.screens.ActionButtonKt;


import app.splash.AdState;
import app.airtime.FinanceTab;

import app.feature.aujourdhui.AujourdhuiClientScreenKt;
import app.feature.aujourdhui.TabItem;
import app.feature.aujourdhui.FieldChange;
import app.feature.aujourdhui.EtatAujourdhuiClient;

import inscription.InscriptionComposablesKt;
import inscription.DivisionPickerState;
import inscription.DivisionPicker;

import app.ui.talent.OffreReverseComposables;
import app.ui.form.ImageComposables;

import reservation.ReservationComposables;

import app.transport.interurbain.InterurbainScreens;
import app.transport.interurbain.RechercheInterurbainState;

import evenements.navigation.PromptComposables;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.brivaro.app.data.atis.OffreReverse;
import com.brivaro.app.data.booking.Reservation;
import com.brivaro.app.domain.ads.AnnonceAffichable;
import com.brivaro.app.domain.transport.TrajetInterurbain;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.LocalDate;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DispatchComposable implements Function2 {
    /**
     * Chooses the branch in invoke. It is never checked against the stored types, so a mismatch
     * surfaces only as a ClassCastException when invoke runs.
     */
    public final int id;
    /**
     * The three saved arguments, passed in this order to every target except id 11; which types
     * they must have depends on id.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The caller's original change mask, stored without the force bit, which invoke adds before
     * each call.
     */
    public final int changed;

    /**
     * Both ints take the order changed then id, as in the other constructor; since both are int,
     * swapping them still compiles but sends the call to another target.
     */
    public DispatchComposable(int changed, int id, Object first, Object second, Object third) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Stores the modifier in third and the action in second. Case 11 relies on this and passes
     * third before second to its target.
     */
    public DispatchComposable(Object obj, Modifier modifier, Function0 deferredAction, int i, int i2) {
        // The ints come last here, still with changed before id.
        this.id = i2;
        this.first = obj;
        this.third = modifier;
        this.second = deferredAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        // Every branch returns this one Unit instance, because the targets produce no value.
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        int i = this.changed;
        int flags;
        Composer composer;
        switch (this.id) {
            case 0:
                composer = (Composer) rawComposer;
                // OR-ing 1 sets bit 0, the force flag, before the mask goes through
                // updateChangedFlags; every other branch repeats this step.
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // Id 0 is the one AdCard registers. Its slots hold the ad, the ad state and the
                // modifier, which may be null.
                AnnonceCards.AdCard((AnnonceAffichable) first, (AdState) second, (Modifier) third, composer, flags);
                return unit;
            case 1:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                FinanceTab.Tabs((List) first, (String) second, (Function0) third, composer, flags);
                return unit;
            case 2:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                SettingsScreens.Message((MessageLevel) first, (String) second, (String) third, composer, flags);
                return unit;
            case 3:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                AideFinanceCard.noticeCard((NoticeKind) first, (String) second, (String) third, composer, flags);
                return unit;
            case 4:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                AideScaffold.hintCard((HintKind) first, (String) second, (String) third, composer, flags);
                return unit;
            case 5:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                AideScaffold.Icon((ImageVector) first, (String) second, (String) third, composer, flags);
                return unit;
            case 6:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                FareCard.bannerCard((BannerLevel) first, (String) second, (String) third, composer, flags);
                return unit;
            case 7:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                AideCardComponents.Alert((AlertKind) first, (String) second, (String) third, composer, flags);
                return unit;
            case 8:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // Here the third slot must be a Function3, where neighbouring ids expect a String.
                AideCardComponents.Card((String) first, (String) second, (Function3) third, composer, flags);
                return unit;
            case 9:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ActionButtonKt.ActionButton((AlertTone) first, (String) second, (String) third, composer, flags);
                return unit;
            case 10:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                StopList.Tip((TipKind) first, (String) second, (String) third, composer, flags);
                return unit;
            case 11:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                AujourdhuiClientScreenKt.QuickActionButton((TabItem) first, (Modifier) third, (Function0) second, composer, flags);
                return unit;
            case 12:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // The second slot holds a Function0 and the third a Function1, so callers must
                // store them in that order.
                AujourdhuiClientScreenKt.WalletCard((FieldChange) first, (Function0) second, (Function1) third, composer, flags);
                return unit;
            case 13:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                AujourdhuiClientScreenKt.Sections((EtatAujourdhuiClient) first, (Function1) second, (Function0) third, composer, flags);
                return unit;
            case 14:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                InscriptionComposablesKt.Options((List) first, (Function1) second, (Function0) third, composer, flags);
                return unit;
            case 15:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                InscriptionComposablesKt.Picker((DivisionPickerState) first, (DivisionPicker) second, (Function0) third, composer, flags);
                return unit;
            case 16:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                OffreReverseComposables.Card((OffreReverse) first, (Function0) second, (Function0) third, composer, flags);
                return unit;
            case 17:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // Both of the first two slots are composable lambdas, and the modifier comes last.
                ImageComposables.Image((ComposableLambda) first, (ComposableLambda) second, (Modifier) third, composer, flags);
                return unit;
            case 18:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ReservationComposables.ReservationCard((Reservation) first, (Function0) second, (Function0) third, composer, flags);
                return unit;
            case 27:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // Ids 27 and 28 each route to a screen in the interurbain transport flow, with a
                // Function0 in the third slot.
                InterurbainScreens.CarteTrajet((TrajetInterurbain) first, (LocalDate) second, (Function0) third, composer, flags);
                return unit;
            case 28:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                InterurbainScreens.AucunTrajet((RechercheInterurbainState) first, (Pair) second, (Function0) third, composer, flags);
                return unit;
            // Catches id 29 and every id not listed above (19–26 too, dropped: Stripe internals), negative ones included. Any such id is
            // routed to Prompt and must carry a String, a Function2 and a Function0.
            default:
                composer = (Composer) rawComposer;
                flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // A wrong id is not reported by the switch. If the slots hold three Strings, for
                // example, the first cast succeeds and the Function2 cast throws.
                PromptComposables.Prompt((String) first, (Function2) second, (Function0) third, composer, flags);
                return unit;
        }
    }
}
