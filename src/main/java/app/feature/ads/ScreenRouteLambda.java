/*
 * Renders one captured payload with one of many composables, picked by an integer kind fixed at
 * construction. invoke casts its two arguments to Composer and Integer before choosing a branch.
 * The chosen branch casts payload to its callee's parameter type and calls that callee with the
 * composer and flags built from the captured changedBits with bit 0 set. Kind and payload are
 * paired only by the code that constructs the object; the constructor stores them unchecked. Every
 * branch returns Unit.INSTANCE, the value a Kotlin Function2 returning Unit must give.
 */
package app.feature.ads;

import aide.screens.ActionButtonKt;
import aide.screens.BalanceSummary;
import aide.screens.ReceiptDetails;
import aide.screens.SecurityMechanism;
import aide.screens.SettingsItem;
import aide.screens.SettingsScreens;
import aide.screens.TransferComponents;
import aide.screens.TransferForm;


import agriculture.screens.AgricultureScreens;

import app.agriculture.AgriculturalOrderViewModel;
import app.airtime.DefiFideliteScreens;
import assistant.screens.AssistantScreens;
import app.feature.aujourdhui.AujourdhuiClientScreenKt;
import app.cart.CarteModuleKt;
import app.cart.CarteViewModel;
import app.chat.EntryItem;
import app.conversation.state.ChatStateExtendedKt;
import app.conversation.state.MessageRepository;
import app.diaspora.ui.AgentRetraitScreens;
import app.diaspora.ui.DiasporaCorridorScreens;
import app.math.WalletScreens;
import app.transport.interurbain.InterurbainScreens;
import app.ui.compose.BadgeScreens;
import app.ui.screenmodel.LigneReleveRowKt;
import app.ui.talent.OffreReverseComposables;
import app.wallet.WalletSummary;

import carte.screen.ItineraireMapKt;

import feature.wallet.screens.WalletQRPayScreenKt;

import com.brivaro.app.data.atis.CompetenceDemandee;
import com.brivaro.app.data.atis.TalentSkill;
import com.brivaro.app.data.carte.EtapeItineraire;
import com.brivaro.app.data.carte.Itinerary;
import com.brivaro.app.data.repositories.AgentRetraitDiaspora;
import com.brivaro.app.data.repositories.CorridorDiaspora;
import com.brivaro.app.data.repositories.DefiFidelite;
import com.brivaro.app.data.repositories.ObjectifEpargne;
import com.brivaro.app.domain.agriculture.IntrantAgricole;
import com.brivaro.app.domain.agriculture.PrixMarcheAgricole;
import com.brivaro.app.domain.assistant.ActionNoone;
import com.brivaro.app.domain.fenvanor.LigneReleveFenvanor;
import com.brivaro.app.domain.wallet.QrScanne;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2 interface, so invoke receives plain Objects and type errors surface
 * only at run time, through its casts.
 */
public final class ScreenRouteLambda implements Function2 {
    /**
     * Final and read once per invoke, so a given object always takes the same branch.
     */
    public final int kind;
    /**
     * The single argument handed to the chosen composable: for example a DefiFidelite for kind 1,
     * an Integer for kind 17, or a QrScanne for any kind that reaches default.
     */
    public final Object payload;
    /**
     * Captured flags. invoke builds the callee's flags from this value, not from the Integer
     * argument it receives.
     */
    public final int changedBits;

    /**
     * Arguments run payload, changedBits, kind, so the two ints sit side by side. new
     * ScreenRouteLambda(item, 5, 0) renders kind 0 with changedBits 5, while swapping them renders
     * kind 5, the settings row, with changedBits 0.
     */
    public ScreenRouteLambda(Object payload, int changedBits, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Cast before the switch, so a non-Composer argument throws ClassCastException for every
        // kind, the default included.
        Composer composer = (Composer) composerArg;
        // Kept boxed. Each branch calls intValue or getClass on it, so a null changed argument
        // throws NullPointerException before any composable runs, and its value never reaches the
        // callee.
        Integer num = (Integer) changedArg;
        // Kinds 0 to 28 map to fixed composables, and any other value, negative included, falls to
        // default, as do 23 (Stripe 21.x's consent pane scopes section) and 15, 16, 18 (Stripe Link's
        // field and route rows, the address element's error banner): library internals with no
        // public call that nothing builds; README. Each branch casts payload to its callee's parameter type, so a payload that
        // doesn't match its kind throws ClassCastException when invoked, not when constructed.
        switch (kind) {
            case 0:
                num.intValue();
                // Worked flags: changedBits 4 becomes 4 | 1 = 5 before updateChangedFlags, while
                // an odd value such as 7 stays 7, since the OR only adds bit 0. Every branch
                // repeats this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // AdOverlayScreenKt and AdCallbacks are not imported, so by Java's rules they
                // resolve to classes in app.feature.ads itself. Every other callee comes from an
                // imported package.
                AdOverlayScreenKt.AdOverlay((AdCallbacks) this.payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                DefiFideliteScreens.DefiFideliteCard((DefiFidelite) this.payload, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AgricultureScreens.PrixMarcheRow((PrixMarcheAgricole) this.payload, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                // This branch calls getClass where the others call intValue. Both dereference num,
                // so a null argument fails the same way in every branch.
                num.getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AgricultureScreens.AgriculturalOrderContent((AgriculturalOrderViewModel) this.payload, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AgricultureScreens.IntrantRow((IntrantAgricole) this.payload, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                SettingsScreens.SettingsItemRow((SettingsItem) this.payload, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                TransferComponents.TransferFormSection((TransferForm) this.payload, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            // Kinds 6 and 7 share the TransferComponents class but take different payload types, a
            // TransferForm and a SecurityMechanism. The same holds for 8 and 9, 13 and 14, 20 and
            // 21, and 24 and 25, so swapping kinds within a pair still throws on the cast.
            case 7:
                num.intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                TransferComponents.SecurityMechanismCard((SecurityMechanism) this.payload, composer, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ActionButtonKt.ReceiptDetailsCard((ReceiptDetails) this.payload, composer, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ActionButtonKt.BalanceSummaryCard((BalanceSummary) this.payload, composer, updateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                LigneReleveRowKt.LigneReleveRow((LigneReleveFenvanor) this.payload, composer, updateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AssistantScreens.ActionNooneCard((ActionNoone) this.payload, composer, updateChangedFlags12);
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AujourdhuiClientScreenKt.LigneObjectif((ObjectifEpargne) this.payload, composer, updateChangedFlags13);
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                OffreReverseComposables.skillRow((TalentSkill) this.payload, composer, updateChangedFlags14);
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                OffreReverseComposables.skillRequest((CompetenceDemandee) this.payload, composer, updateChangedFlags15);
                return Unit.INSTANCE;
            // Kinds 15 and 16 have no case, so numbering jumps from 14 to 17. Giving either number
            // a case would take it off the default path, so a caller passing it would no longer
            // reach showConfirmation.
            case 17:
                num.intValue();
                int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // The payload must be a boxed Integer. A Long or other numeric box throws
                // ClassCastException even though it holds a number.
                BadgeScreens.CountBadge((Integer) this.payload, composer, updateChangedFlags18);
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                int updateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Here the payload is itself a two-argument function, passed through unchanged. A
                // ScreenRouteLambda or TextLambda would satisfy the cast, since both implement
                // Function2.
                InterurbainScreens.InterurbainContent((Function2) this.payload, composer, updateChangedFlags20);
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                int updateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ItineraireMapKt.EtapeRow((EtapeItineraire) this.payload, composer, updateChangedFlags21);
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                int updateChangedFlags22 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ItineraireMapKt.ItinerarySummary((Itinerary) this.payload, composer, updateChangedFlags22);
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                int updateChangedFlags23 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                CarteModuleKt.FeuilleFiltres((CarteViewModel) this.payload, composer, updateChangedFlags23);
                return Unit.INSTANCE;
            case 24:
                num.intValue();
                int updateChangedFlags25 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ChatStateExtendedKt.MessageBubble((MessageRepository) this.payload, composer, updateChangedFlags25);
                return Unit.INSTANCE;
            case 25:
                num.intValue();
                int updateChangedFlags26 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ChatStateExtendedKt.EntryItemRow((EntryItem) this.payload, composer, updateChangedFlags26);
                return Unit.INSTANCE;
            case 26:
                num.intValue();
                int updateChangedFlags27 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                WalletScreens.WalletCard((WalletSummary) this.payload, composer, updateChangedFlags27);
                return Unit.INSTANCE;
            case 27:
                num.intValue();
                int updateChangedFlags28 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AgentRetraitScreens.AgentRetraitCard((AgentRetraitDiaspora) this.payload, composer, updateChangedFlags28);
                return Unit.INSTANCE;
            case 28:
                num.intValue();
                int updateChangedFlags29 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                DiasporaCorridorScreens.CorridorCard((CorridorDiaspora) this.payload, composer, updateChangedFlags29);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int updateChangedFlags30 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Kinds 29, 100 or -1 all land here, so a caller using any number without its own
                // case must supply a QrScanne, or the cast throws before showConfirmation runs.
                WalletQRPayScreenKt.showConfirmation((QrScanne) this.payload, composer, updateChangedFlags30);
                return Unit.INSTANCE;
        }
    }
}
