/*
 * Runs one UI action chosen by an integer kind when invoked with no arguments. The stored target
 * and argument are cast to the types that kind expects. Most kinds push a screen onto a Navigator,
 * built from the argument's id. Others forward the argument to a stored lambda, write into a
 * MutableState, update a view model's state flow, or launch a suspend call in its screen model
 * scope. Because the kind fixes both casts, a mismatched target or argument throws
 * ClassCastException only when the callback runs.
 */
package app.feature.fil

import androidx.compose.runtime.MutableState
import app.reader.FileScreen
import marketplace.screens.MarcheAbonnementDetailScreen as AbonnementMarcheScreen
import logistics.screens.LogisticsColisDetailScreen as ColisLogisticsScreen
import app.navigation.screens.MissionsDossierScreen
import app.navigation.screens.MissionsOffreDetailScreen
import app.immobilier.screens.SejourReservationScreen as ReservationSejourScreen
import app.immobilier.screens.BailScreen
import app.messaging.screen.MessagingScreenModel
import app.presentation.MissionsViewModel
import achatgroupe.AchatGroupeViewModel as AchatGroupeService
import com.brivaro.app.feature.influenceurs.InfluenceursViewModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.core.offline.EtatOperation
import com.brivaro.app.core.offline.OfflineOperationQueue
import com.brivaro.app.core.offline.OperationEnFile
import com.brivaro.app.data.achatgroupe.CampagneAchatGroupe
import com.brivaro.app.data.finance.Activation
import com.brivaro.app.data.immobilier.OffreImmobilier
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.data.missions.MissionBuilderResume
import com.brivaro.app.data.repositories.CandidatureMission
import com.brivaro.app.data.repositories.ColisLogistics
import com.brivaro.app.data.repositories.Mission
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.data.repositories.PrestataireMission
import com.brivaro.app.domain.abonnement.AbonnementMarche
import com.brivaro.app.domain.abonnement.ArticleAbonnement
import com.brivaro.app.domain.fil.GroupeStoriesDuFil
import com.brivaro.app.domain.influenceurs.ProfilInfluenceur
import com.brivaro.app.domain.marketplace.CategorieMarche
import com.brivaro.app.domain.marketplace.Commande
import com.brivaro.app.domain.marketplace.Produit
import com.brivaro.app.domain.marketplace.RetourCommande
import com.brivaro.app.domain.marketplace.VarianteProduit
import com.brivaro.app.domain.messaging.Message
import com.brivaro.app.feature.livres.CopieHorsLigne
import feature.home.FeaturedItem
import feature.home.SearchBarState
import finance.screens.FinanceDetailScreen
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import marketplace.screens.CommandeDetailScreen
import marketplace.screens.CommandeRetourItem
import app.navigation.screens.MarcheCommandeRetourScreen as CommandeRetourScreen
import abonnement.SubscriptionCallbacks
import marketplace.MarketplaceViewModel
import subscription.SubscriptionViewModel
import marketplace.screens.CommandeRetourSuiviScreen

/**
 * Target is usually the receiver (a Navigator, view model or lambda) and arg the item. Kinds 2 and
 * 21 instead hold the source value in target and the MutableState in arg. Kind 22 swaps the roles
 * fully: target is the RetourCommande and arg the Navigator.
 */
class ActionCallback(
    private val kind: Int,
    private val `target`: Any?,
    private val `arg`: Any?,
) : Function0<Any?> {
  override fun invoke(): Any? {
    // Any kind outside 0 to 28, negative ones included, reaches the else branch and is treated as
    // a PrestataireMission callback.
    when (kind) {
      0 -> (`target` as (GroupeStoriesDuFil) -> Unit).invoke(`arg` as GroupeStoriesDuFil)
      1 -> (`target` as Navigator).push(FinanceDetailScreen((`arg` as Activation).id))
      // Copies the query as it is now; later edits to the SearchBarState do not reach this
      // MutableState.
      2 -> (`arg` as MutableState<String>).value = (`target` as SearchBarState).query
      3 -> (`target` as Navigator).push((`arg` as FeaturedItem).destination)
      4 -> {
        val cle = (`arg` as OperationEnFile).cle
        val queue = `target` as OfflineOperationQueue
        // The etat test below uses the stored copy found by key, not the passed OperationEnFile.
        // If no stored operation has that key, nothing happens.
        val operation = queue.loadOperations().firstOrNull { it.cle == cle }
        // Only operations that are no longer queued are removed from storage.
        if (operation != null && operation.etat != EtatOperation.EN_FILE) {
          // The file name is the key plus ".op.json", so key "abc" deletes "abc.op.json".
          queue.storage.delete(cle + ".op.json")
          // Reloading after the delete makes pendingOperations match what is left in storage.
          queue.pendingOperations.value = queue.loadOperations()
        }
      }
      5 -> (`target` as Function1<Any?, Unit>).invoke(`arg`)
      6 -> {
        val offre = `arg` as OffreImmobilier
        (`target` as Navigator).push(BailScreen(offre.id,
            offre.montant,
            offre.bienTitre ?: "Bien",
            offre.montantDepot,
            offre.gestion,
            if (offre.bienId.isNullOrBlank()) null else offre.bienId,
            offre.mandatProprietaire))
      }
      7 -> (`target` as Navigator).push(ReservationSejourScreen((`arg` as ReservationSejour).id))
      8 -> {
        val screenModel = `target` as InfluenceursViewModel
        val profil = `arg` as ProfilInfluenceur
        // Ignore the tap while a follow request for this profile is already running.
        if (!screenModel.etat.value.idsEnCours.contains(profil.id)) {
          // estSuivi null or false gives true (follow); estSuivi true gives false (unfollow).
          val doitSuivre = profil.estSuivi != true
          // The id is added before the launch, so a second tap while the request runs is stopped
          // by the check above. Any earlier error is also cleared.
          screenModel.etat.update { it.copy(idsEnCours = it.idsEnCours + profil.id, erreur = null) }
          screenModel.screenModelScope.launch { screenModel.basculerSuivi(doitSuivre, profil) }
        }
      }
      9 -> {
        val copie = `arg` as CopieHorsLigne
        (`target` as Navigator).push(FileScreen(copie.livreId, copie.titre, null))
      }
      10 -> (`target` as Navigator).push(ColisLogisticsScreen((`arg` as ColisLogistics).id))
      11 -> (`target` as (ColisLogistics) -> Unit).invoke(`arg` as ColisLogistics)
      12 -> {
        val service = `target` as AchatGroupeService
        val campagne = `arg` as CampagneAchatGroupe
        // Selecting a campaign also clears any earlier error in the same state update.
        service.state.update { it.copy(erreur = null, campagneSelectionnee = campagne) }
      }
      13 -> (`target` as Navigator).push(CommandeRetourScreen((`arg` as CommandeRetourItem).id))
      14 -> (`target` as Navigator).push(CommandeDetailScreen((`arg` as Commande).id))
      15 -> {
        val viewModel = `target` as SubscriptionViewModel
        val produit = `arg` as Produit
        // The search text and results are cleared before agir runs, so the search resets whatever
        // agir does.
        viewModel.panierState.update { it.copy(recherche = "", resultatsRecherche = emptyList()) }
        // The message includes the product name, e.g. a product named "Riz" gives "Riz ajouté.".
        viewModel.agir("${produit.nom} ajouté.") { viewModel.ajouterProduit(produit) }
      }
      16 -> {
        val articleId = (`arg` as ArticleAbonnement).id
        val viewModel = `target` as SubscriptionViewModel
        viewModel.agir("Article retiré.") { viewModel.retirerArticle(articleId) }
      }
      17 -> (`target` as Navigator).push(AbonnementMarcheScreen((`arg` as AbonnementMarche).id))
      18 -> {
        val screenModel = `target` as SubscriptionCallbacks
        val abonnement = `arg` as AbonnementMarche
        // A choice is started only when no subscription is in progress; otherwise the tap does
        // nothing.
        if (screenModel.state.value.abonnementEnCours == null) {
          screenModel.screenModelScope.launch { screenModel.choisirAbonnement(abonnement) }
        }
      }
      19 -> (`target` as Navigator).push(`arg` as Screen)
      20 -> {
        // A null category gives a null slug, so selectedCategory becomes null and page 1 is loaded
        // with no slug.
        val slug = (`arg` as CategorieMarche?)?.slug
        val screenModel = `target` as MarketplaceViewModel
        // The selection is written before the launch, so state shows the new category while page 1
        // loads.
        screenModel.uiState.update { it.copy(selectedCategory = slug) }
        screenModel.screenModelScope.launch { screenModel.chargerProduits(1, slug) }
      }
      21 -> {
        (`arg` as MutableState<String?>).value = (`target` as VarianteProduit).id
      }
      22 -> {
        val retour = `target` as RetourCommande
        val commandeId = retour.commandeId
        // A return without a commandeId opens nothing.
        if (commandeId != null) {
          (`arg` as Navigator).push(CommandeRetourSuiviScreen(commandeId, retour.id))
        }
      }
      23 -> (`target` as MessagingScreenModel).setReplyTarget(`arg` as Message)
      24 -> (`target` as Navigator).push(MissionsDossierScreen((`arg` as MissionBuilderResume).id))
      // Opens the offer the application belongs to, using offreId rather than the application's
      // own id.
      25 -> (`target` as Navigator).push(MissionsOffreDetailScreen((`arg` as CandidatureMission).offreId))
      26 -> {
        val candidatureId = (`arg` as CandidatureMission).id
        val screenModel = `target` as MissionsViewModel
        screenModel.screenModelScope.launch { screenModel.retirerCandidature(candidatureId) }
      }
      27 -> (`target` as (Mission) -> Unit).invoke(`arg` as Mission)
      28 -> (`target` as (OffreMission) -> Unit).invoke(`arg` as OffreMission)
      else -> (`target` as (PrestataireMission) -> Unit).invoke(`arg` as PrestataireMission)
    }
    // Every branch ends here, so the caller always gets Unit.
    return Unit
  }
}
