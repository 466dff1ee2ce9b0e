/*
 * Restart body for many card-like composables, chosen by the variant stored at construction. Each
 * branch casts $action to one entity type and $argument to the matching extra input, usually a
 * Function0 callback, then calls the card again with the current composer. Its shape matches the
 * Function2 of Composer and Integer that Compose restart scopes take, and the saved $$changed
 * flags stand in for the flags the original caller passed. A variant paired with objects of the
 * wrong types fails with ClassCastException when invoked.
 */
package logistics.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivaro.app.data.achatgroupe.CampagneAchatGroupe;
import com.brivaro.app.data.missions.MissionBuilderResume;
import com.brivaro.app.data.repositories.ColisLogistics;
import com.brivaro.app.data.repositories.EntreeCarnet;
import com.brivaro.app.data.repositories.ExpeditionLogistics;
import com.brivaro.app.data.repositories.MedecinSante;
import com.brivaro.app.data.repositories.Mission;
import com.brivaro.app.data.repositories.OffreMission;
import com.brivaro.app.data.repositories.OffrePharmacie;
import com.brivaro.app.data.repositories.PrestataireMission;
import com.brivaro.app.data.repositories.RechercheOffres;
import com.brivaro.app.data.restaurant.Restaurant;
import com.brivaro.app.domain.marketplace.ArticleGarantie;
import com.brivaro.app.domain.marketplace.Commande;
import com.brivaro.app.domain.marketplace.OffreEnchereInversee;
import com.brivaro.app.domain.marketplace.RetourCommande;
import com.brivaro.app.domain.pay.IssuePresentation;

import feature.missions.screens.MissionBuilderCard;
import feature.missions.screens.MissionsScreenKt;
import feature.sante.screens.SanteScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.Instant;

import marketplace.screens.CampagneCard;
import marketplace.screens.CommandeCard;
import marketplace.screens.EnchereCard;
import marketplace.screens.GarantieCard;
import marketplace.screens.RetourCard;

import app.profil.action.PayeeActions;

import app.restaurant.screen.SwapBannerContent;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

public final class SwitchedComposable implements Function2 {
    /**
     * Captured once in the constructor, so every restart of this instance replays identical flags.
     */
    public final int $$changed;
    /**
     * Second input handed to the card: a Function0 in most variants, a Function2 in 8 and 9, an
     * Instant in 15 and a String in 18.
     */
    public final Object $argument;
    /**
     * Primary input, cast per variant to the entity the card renders, or to a KoinApplication in 8
     * and a Scope in 9.
     */
    public final Object $action;
    /**
     * Selects the branch in invoke and never changes after construction, so one instance always
     * renders the same card type.
     */
    public final int variant;

    /**
     * Argument order is action, argument, flags, variant; swapping the two ints still compiles but
     * picks the wrong branch and replays the wrong flags.
     */
    public SwitchedComposable(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.$action = obj;
        this.$argument = obj2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Object action = this.$action;
        Object argument = this.$argument;
        int changed = this.$$changed;
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        // A null second argument throws NullPointerException at intValue in whichever branch runs,
        // before the card is drawn.
        Integer num = (Integer) changedObject;
        // Every branch sets bit 0 of the saved flags before updateChangedFlags, which in Compose
        // forces the callee to recompose instead of skipping. The flags come from $$changed, not
        // from changedObject.
        switch (variant) {
            case 0:
                num.intValue();
                // Worked example: saved flags 6 become 6 | 1 = 7, and 7 is what updateChangedFlags
                // receives.
                int colisFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                InscriptionComponents.renderColis((ColisLogistics) action, (Function0) argument, composer, colisFlags);
                break;
            case 1:
                num.intValue();
                int expeditionFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VoyageCards.renderVoyageCard((ExpeditionLogistics) action, (Function0) argument, composer, expeditionFlags);
                break;
            case 3:
                num.intValue();
                int campagneFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Variants 3 to 7 render marketplace cards; each pairs the entity with a Function0
                // callback and nothing else.
                CampagneCard.render((CampagneAchatGroupe) action, (Function0) argument, composer, campagneFlags);
                break;
            case 4:
                num.intValue();
                int garantieFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                GarantieCard.render((ArticleGarantie) action, (Function0) argument, composer, garantieFlags);
                break;
            case 5:
                num.intValue();
                int commandeFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CommandeCard.render((Commande) action, (Function0) argument, composer, commandeFlags);
                break;
            case 6:
                num.intValue();
                int enchereFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                EnchereCard.render((OffreEnchereInversee) action, (Function0) argument, composer, enchereFlags);
                break;
            case 7:
                num.intValue();
                int retourFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RetourCard.render((RetourCommande) action, (Function0) argument, composer, retourFlags);
                break;
            case 8:
                // Variants 8 and 9 are Koin's own restart bodies: the Koin composable with the saved flags.
                num.intValue();
                // The Function2 here is the Koin content lambda; a variant 8 instance built with a
                // Function0 argument would fail this cast.
                KoinApplicationKt.KoinIsolatedContext((KoinApplication) action, (Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 9:
                num.intValue();
                // OnKoinScope receives the Scope captured in $action, so the content is restarted
                // under that same scope each time.
                KoinScopeKt.OnKoinScope((Scope) action, (Function2) argument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 10:
                num.intValue();
                int missionBuilderFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Variants 10 to 13 restart the missions cards; 11 to 13 call top-level functions
                // of MissionsScreenKt rather than a card class.
                MissionBuilderCard.render((MissionBuilderResume) action, (Function0) argument, composer, missionBuilderFlags);
                break;
            case 11:
                num.intValue();
                int missionFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MissionsScreenKt.carteMission((Mission) action, (Function0) argument, composer, missionFlags);
                break;
            case 12:
                num.intValue();
                int prestataireFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MissionsScreenKt.cartePrestataire((PrestataireMission) action, (Function0) argument, composer, prestataireFlags);
                break;
            case 13:
                num.intValue();
                int offreFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MissionsScreenKt.carteOffre((OffreMission) action, (Function0) argument, composer, offreFlags);
                break;
            case 14:
                num.intValue();
                int payeeFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Only the nested Payee subtype is accepted; other IssuePresentation values fail
                // the cast.
                PayeeActions.renderPayee((IssuePresentation.Payee) action, (Function0) argument, composer, payeeFlags);
                break;
            case 15:
                num.intValue();
                int restaurantFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The only variant whose second input is an Instant rather than a callback; a
                // callback passed here fails the cast.
                SwapBannerContent.render((Restaurant) action, (Instant) argument, composer, restaurantFlags);
                break;
            case 16:
                num.intValue();
                int medecinFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Variants 16 to 18 and the default branch all render SanteScreens cards.
                SanteScreens.MedecinCard((MedecinSante) action, (Function0) argument, composer, medecinFlags);
                break;
            case 17:
                num.intValue();
                int rechercheFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SanteScreens.RechercheOffresCard((RechercheOffres) action, (Function0) argument, composer, rechercheFlags);
                break;
            case 18:
                num.intValue();
                int pharmacieFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Here the second input is a String, so a null argument passes the cast and is
                // handed to the card.
                SanteScreens.OffreChoisieCard((OffrePharmacie) action, (String) argument, composer, pharmacieFlags);
                break;
            // Covers variant 19, variant 2 (Shop Pay, not in the served Stripe) and any value outside
            // 0 to 18. An unknown variant therefore still casts $action to EntreeCarnet and renders
            // an entry card.
            default:
                num.intValue();
                int carnetFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SanteScreens.EntreeCarnetCard((EntreeCarnet) action, (Function0) argument, composer, carnetFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
