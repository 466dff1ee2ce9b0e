/*
 * Click action that holds up to four captured objects and, depending on its variant, either fills
 * form states from a chosen item or passes the item on to a view model or service. The two typed
 * constructors fix variants 2 and 4 and put their arguments in specific fields. The generic
 * constructor takes the variant and stores its arguments as item, selection, secondary and
 * tertiary, in that order. Each case casts the fields back to the types it needs, so the caller
 * must supply matching types for the variant it picks.
 */
package app.actions2;

import app.conversation.state.ConversationLambda;
import app.conversation.state.EtatNouvelleConversation;
import app.conversation.state.MessageSyncService;
import app.conversation.state.OpenConversationCallback;
import app.presentation.AbonnementState;
import app.presentation.AbonnementViewModel;
import app.presentation.SanteViewModel;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import cafe.adriel.voyager.core.model.ScreenModelKt;
import cafe.adriel.voyager.navigator.Navigator;
import app.conversation.state.UtilisateurRecherche;
import com.brivaro.app.data.repositories.AbonnementActif;
import com.brivaro.app.data.repositories.ConsultationSante;
import com.brivaro.app.data.repositories.PlanAbonnement;
import com.brivaro.app.data.repositories.RechercheOffres;
import com.brivaro.app.domain.swap.OffreEspeces;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SwapActionHandler implements Function0 {
    /**
     * Values 0 to 3 have their own cases. Any other value, including the 4 set by the search
     * constructor, runs the default branch.
     */
    public final int variant;
    public final Object item;
    public final Object secondaryState;
    public final Object selectionState;
    public final Object tertiaryState;

    public SwapActionHandler(PlanAbonnement plan, AbonnementViewModel viewModel, State abonnementState, MutableState pendingPlan) {
        this.variant = 2;
        this.item = plan;
        this.secondaryState = viewModel;
        this.tertiaryState = abonnementState;
        this.selectionState = pendingPlan;
    }

    public SwapActionHandler(RechercheOffres recherche, SanteViewModel viewModel, MutableState selectedId, MutableState expanded) {
        this.variant = 4;
        this.item = recherche;
        // The field mapping here differs from the plan constructor: the view model goes into
        // tertiaryState and the expanded flag into secondaryState, which matches the casts in the
        // default case.
        this.tertiaryState = viewModel;
        this.selectionState = selectedId;
        this.secondaryState = expanded;
    }

    public SwapActionHandler(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.variant = i;
        this.item = obj;
        this.selectionState = obj2;
        this.secondaryState = obj3;
        this.tertiaryState = obj4;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Selects the offer and prefills the amount text with its minimum amount,
                // converted with a long cast before String.valueOf. The third state is then
                // cleared.
                OffreEspeces offreEspeces = (OffreEspeces) this.item;
                ((MutableState) this.selectionState).setValue(offreEspeces);
                ((MutableState) this.secondaryState).setValue(String.valueOf((long) offreEspeces.getMontantMin()));
                ((MutableState) this.tertiaryState).setValue("");
                return unit;
            case 1:
                UtilisateurRecherche personneAnnuaire = (UtilisateurRecherche) this.selectionState;
                OpenConversationCallback openCallback = new OpenConversationCallback((CoroutineScope) this.secondaryState, (Navigator) this.tertiaryState, personneAnnuaire);
                MessageSyncService messageSyncService = (MessageSyncService) this.item;
                // While ouverture is true in the service's current state, the tap launches
                // nothing. Otherwise a coroutine starts in the service's screen model scope with
                // the chosen person and the callback built above.
                if (!((EtatNouvelleConversation) messageSyncService.state.getValue()).ouverture) {
                    BuildersKt.launch(ScreenModelKt.getScreenModelScope(messageSyncService), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConversationLambda(messageSyncService, personneAnnuaire, openCallback, null));
                }
                return unit;
            case 2:
                PlanAbonnement item = (PlanAbonnement) this.item;
                if (item.getPrixGnf() == 0L) {
                    // a free plan over a paid active subscription asks for confirmation first
                    AbonnementActif actif = ((AbonnementState) ((State) this.tertiaryState).getValue()).actif;
                    // A missing active subscription counts as price 0. With no subscription or a
                    // free one, the plan is selected at once; only a paid one puts the plan in the
                    // pending state instead.
                    if ((actif != null ? actif.getPrixGnf() : 0L) > 0L) {
                        ((MutableState) this.selectionState).setValue(item);
                    } else {
                        ((AbonnementViewModel) this.secondaryState).select(item);
                    }
                } else {
                    ((AbonnementViewModel) this.secondaryState).select(item);
                }
                return unit;
            // Stores the consultation id, resets the second state to 0 and clears the third.
            case 3:
                ((MutableState) this.selectionState).setValue(((ConsultationSante) this.item).getId());
                ((MutableState) this.secondaryState).setValue(0);
                ((MutableState) this.tertiaryState).setValue("");
                return unit;
            default:
                // Stores the search id, sets the expanded flag to false and asks the view model to
                // open that request.
                RechercheOffres rechercheOffres = (RechercheOffres) this.item;
                ((MutableState) this.selectionState).setValue(rechercheOffres.getId());
                ((MutableState) this.secondaryState).setValue(Boolean.FALSE);
                ((SanteViewModel) this.tertiaryState).openDemande(rechercheOffres.getId());
                return unit;
        }
    }
}
