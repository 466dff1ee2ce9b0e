/*
 * Replays one of thirty composable calls from saved state. A caller builds it with two argument
 * objects, the saved changed flags and an integer kind. Compose later calls invoke with a Composer
 * and an Integer. invoke reads the four fields, casts the two arguments to the types the chosen
 * target expects, derives new changed flags, calls the target with the composer and returns Unit.
 * Nothing checks that kind and argument types match when the object is built, so a mismatch shows
 * up only as a ClassCastException inside invoke.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.conversation.state.LabeledTextField;

import com.brivaro.app.data.connect.CanalDto;

import feature.wallet.screens.Outcome;
import feature.wallet.screens.WalletHistoryItems;
import feature.wallet.screens.FetchNonLuesCountBody;
import feature.wallet.screens.SearchField;
import feature.wallet.screens.CampagneJoinCard;

import app.assistant.AssistantState;
import app.assistant.TraceResult;

import app.jobs.ClientHolder;
import app.jobs.OffreAtisComponents;

import app.dispatch2.FuturisticPanels;
import app.dispatch2.SearchField2;

import app.maps.MapLibreViewKt;
import app.maps.ostiumStyleOptions;
import app.maps.CarteSearchBar;

import app.ride.metrics.RideMetricsComponents;

import app.evenements.creer.BookingViewModel;

import app.navigation.screens.FilScreen;
import cafe.adriel.voyager.core.screen.Screen;

import screens.ApiClient;

import app.math.AddressPicker;
import location.Address;

import app.feature.fil.FilSocialScreens;

import app.fenveria.screens.FenveriaScreens;

import app.ui.widgets.AideButton;
import app.ui.widgets.TimerViewModel;

import app.ui.carte.LoadingIndicator;

import app.dortalin.screens.RideParcelComponents;

import app.errors.ErrorInfo;

import feature.home.HomeHeader;
import feature.home.FeaturedItem;
import feature.home.SearchBarState;

import app.ui.screens.VerificationRequest;

import app.feature.offline.OperationCards;

import app.ui.composables.ComposableComponents;
import app.ui.composables.ComposableSingletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.brivaro.app.core.offline.OperationEnFile;
import com.brivaro.app.data.atis.CandidatureAtis;
import com.brivaro.app.data.atis.OffreAtis;
import com.brivaro.app.data.carte.Lieu;
import com.brivaro.app.data.dortalin.FicheProjetDortalin;
import com.brivaro.app.data.dortalin.ProjetDortalin;
import com.brivaro.app.data.dortalin.ProprietesParcelle;
import com.brivaro.app.data.repositories.Evenement;
import com.brivaro.app.domain.evenement.Pass;
import com.brivaro.app.data.wallet.DevisTransfert;
import com.brivaro.app.domain.escrow.Litige;
import com.brivaro.app.data.repositories.LivraisonExpress;
import com.brivaro.app.domain.wallet.OperateurRecharge;
import com.brivaro.app.domain.wallet.QrPaiementGenere;
import com.brivaro.app.domain.wallet.Transaction;
import com.brivaro.id.sdk.ActiviteVerificationHote;

import java.util.List;

import kotlin.jvm.functions.Function1;

/* Restart lambda for two-argument composables; kind selects which one is called. */
public final class DispatchingComposable implements Function2 {
    /**
     * Branch selector for invoke. Values 0 to 28 each map to one case, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * Second argument, except in kind 21, where it holds the Modifier. Its expected type depends
     * on kind: for example a Modifier, a click Function0 or a Function1 callback.
     */
    public final Object secondary;
    /**
     * First argument, usually the item or state being drawn. In kind 21 it holds the Shape.
     */
    public final Object primary;
    /**
     * Changed flags saved from the original composition. They are replayed with bit 0 set on each
     * invoke.
     */
    public final int quaternary;

    /**
     * Shortcut for the loading indicator. It fixes kind at 21 and stores the Modifier as secondary
     * and the Shape as primary, which is the order case 21 unpacks them in.
     */
    public DispatchingComposable(Modifier modifier, Shape shape, int changed) {
        this.kind = 21;
        this.secondary = modifier;
        this.primary = shape;
        this.quaternary = changed;
    }

    /**
     * General form: first becomes primary and second becomes secondary. The caller must pick a
     * kind whose case casts them to the types passed; for example, kind 4 needs a Transaction and
     * a Function0.
     */
    public DispatchingComposable(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.quaternary = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object second = this.secondary;
        Object first = this.primary;
        int changed = this.quaternary;
        int selected = this.kind;
        // The composer is cast unconditionally, so anything other than a Composer in the first
        // slot throws before any branch runs.
        Composer composer = (Composer) composerArg;
        // Each branch only null-checks this Integer, through getClass or intValue. Its value is
        // never read, and the flags actually used come from the saved field.
        Integer flags = (Integer) changedArg;
        switch (selected) {
            case 0:
                // Dereferences flags so that a null second argument throws NullPointerException.
                // getClass and intValue in the other branches serve the same purpose.
                flags.getClass();
                // ORing in 1 sets the lowest bit of the saved flags, the bit Compose uses to force
                // a restarted call. updateChangedFlags then normalizes the flags for this call.
                int updated0 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Kinds 0, 11, 12, 14 and 20 share one shape: a data or state object first and a
                // Modifier second. Here first must implement LabeledItem.
                ComposeHelpers.labeledItem((LabeledItem) first, (Modifier) second, composer, updated0);
                return unit;
            case 1:
                flags.getClass();
                int updated1 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // first is the community's page, the Screen that draws it.
                FenveriaScreens.communityDetailContent((Screen) first, (String) second, composer, updated1);
                return unit;
            case 2:
                flags.intValue();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LabeledTextField.field((CanalDto) first, (Function0) second, composer, updated2);
                return unit;
            case 3:
                flags.intValue();
                int updated3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Outcome.litigeItem((Litige) first, (Function0) second, composer, updated3);
                return unit;
            case 4:
                flags.intValue();
                int updated4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WalletHistoryItems.transactionItem((Transaction) first, (Function0) second, composer, updated4);
                return unit;
            case 5:
                flags.intValue();
                int updated5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FetchNonLuesCountBody.qrPaymentCard((QrPaiementGenere) first, (Function0) second, composer, updated5);
                return unit;
            case 6:
                flags.intValue();
                int updated6 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // second must hold a Function1 here, not a Function0.
                SearchField.operatorItem((OperateurRecharge) first, (Function1) second, composer, updated6);
                return unit;
            case 7:
                flags.intValue();
                int updated7 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Here the first slot holds a String and the quote object sits in second, unlike
                // the item-plus-callback pairs around it.
                CampagneJoinCard.transferQuote((String) first, (DevisTransfert) second, composer, updated7);
                return unit;
            case 8:
                flags.intValue();
                int updated8 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The first slot is a String and the second an Address, with no callback.
                AddressPicker.addressRow((String) first, (Address) second, composer, updated8);
                return unit;
            case 9:
                flags.intValue();
                int updated9 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ClientHolder.candidatureItem((CandidatureAtis) first, (Function0) second, composer, updated9);
                return unit;
            case 10:
                flags.intValue();
                int updated10 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OffreAtisComponents.offreItem((OffreAtis) first, (Function0) second, composer, updated10);
                return unit;
            case 11:
                flags.getClass();
                int updated11 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SearchField2.searchFields((AssistantState) first, (Modifier) second, composer, updated11);
                return unit;
            case 12:
                flags.getClass();
                int updated12 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FuturisticPanels.TracePanel((TraceResult) first, (Modifier) second, composer, updated12);
                return unit;
            case 13:
                flags.intValue();
                int updated13 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CarteSearchBar.carteSearch((Lieu) first, (Function0) second, composer, updated13);
                return unit;
            case 14:
                flags.getClass();
                int updated14 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MapLibreViewKt.MapWatermark((ostiumStyleOptions) first, (Modifier) second, composer, updated14);
                return unit;
            case 15:
                flags.intValue();
                int updated15 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RideMetricsComponents.errorMessage((ErrorInfo) first, (Function0) second, composer, updated15);
                return unit;
            case 16:
                flags.intValue();
                int updated16 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BookingViewModel.evenementCard((Evenement) first, (Function0) second, composer, updated16);
                return unit;
            case 17:
                flags.intValue();
                int updated17 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BookingViewModel.passCard((Pass) first, (Function0) second, composer, updated17);
                return unit;
            case 18:
                flags.intValue();
                int updated18 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ApiClient.livraisonCard((LivraisonExpress) first, (Function0) second, composer, updated18);
                return unit;
            case 19:
                flags.getClass();
                int updated19 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The second slot is a FeedTab value rather than a callback or Modifier.
                FilSocialScreens.ecranFilSocial((FilScreen) first, (app.feature.fil.FeedTab) second, composer, updated19);
                return unit;
            case 20:
                flags.getClass();
                int updated20 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AideButton.timerButton((TimerViewModel) first, (Modifier) second, composer, updated20);
                return unit;
            case 21:
                flags.getClass();
                int updated21 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Arguments are passed second then first: the Modifier from secondary leads and
                // the Shape from primary follows.
                LoadingIndicator.loadingIndicator((Modifier) second, (Shape) first, composer, updated21);
                return unit;
            case 22:
                flags.intValue();
                int updated22 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Both slots carry data here, the project and the parcel properties, with no
                // callback.
                RideParcelComponents.parcelDetails((ProjetDortalin) first, (ProprietesParcelle) second, composer, updated22);
                return unit;
            case 23:
                flags.intValue();
                int updated23 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RideParcelComponents.projectSheet((FicheProjetDortalin) first, (Function0) second, composer, updated23);
                return unit;
            case 24:
                flags.intValue();
                int updated24 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Like kind 6, this branch needs a Function1 callback in second.
                HomeHeader.searchBar((SearchBarState) first, (Function1) second, composer, updated24);
                return unit;
            case 25:
                flags.intValue();
                int updated25 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HomeHeader.featuredCard((FeaturedItem) first, (Function0) second, composer, updated25);
                return unit;
            case 26:
                flags.intValue();
                // The first slot is the receiver of an instance call rather than an argument, and
                // second is that call's only argument.
                ActiviteVerificationHote activity = (ActiviteVerificationHote) first;
                int updated26 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int stability = ActiviteVerificationHote.$stable;
                activity.verificationContent((VerificationRequest) second, composer, updated26);
                return unit;
            case 27:
                flags.getClass();
                ActiviteVerificationHote activity2 = (ActiviteVerificationHote) first;
                int stability2 = ActiviteVerificationHote.$stable;
                int updated27 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // second must be a List. Its element type is not checked here.
                activity2.itemsList((List) second, composer, updated27);
                return unit;
            case 28:
                flags.intValue();
                int updated28 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OperationCards.operationCard((OperationEnFile) first, (Function0) second, composer, updated28);
                return unit;
            default:
                flags.intValue();
                int updatedDefault = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Every kind outside 0 to 28 lands here, for example 29 or -1. first must then be
                // a ComposableSingletons and second a Modifier.
                ComposableComponents.contentItem((ComposableSingletons) first, (Modifier) second, composer, updatedDefault);
                return unit;
        }
    }
}
