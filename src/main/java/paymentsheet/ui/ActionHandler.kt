/*
 * Turns one tag-dispatched callback into many distinct UI actions. Each instance carries an Int
 * tag plus two untyped slots, and invoke picks a branch from the tag that casts those slots and
 * acts on them. Branches fall into a few kinds: pushing a screen onto a Voyager Navigator, writing
 * a value into a Compose MutableState, forwarding a value to a plain function, calling a view
 * model method, or launching a coroutine block in a screen model's screenModelScope. No state is
 * kept between calls, so one instance can be invoked any number of times with the same effect each
 * time.
 */
package paymentsheet.ui

import androidx.compose.runtime.MutableState
import app.dossier.PartieCallback
import app.feature.immobilier.ActionCallbacks
import app.feature.immobilier.BailViewModel
import app.feature.immobilier.BienScreenModelLoad
import app.feature.immobilier.CandidaturesFetch
import app.feature.immobilier.CandidaturesLoadEffect as CandidaturesLoad
import app.feature.immobilier.CandidaturesParams
import app.feature.immobilier.DossierFetch
import app.feature.immobilier.DossierViewModel
import app.feature.immobilier.EtatLieuxConstat
import app.feature.immobilier.EtatLieuxLoad
import app.feature.immobilier.EtatLieuxModel
import app.feature.immobilier.MesBiensViewModel
import app.feature.immobilier.RelanceSender
import app.feature.immobilier.ReservationViewModel
import app.feature.immobilier.SearchLoad
import app.feature.immobilier.SejourFicheViewModel
import app.feature.immobilier.SejoursViewModel
import app.immobilier.screens.BailDetailScreen
import app.immobilier.screens.BienDetailScreen
import app.immobilier.screens.CandidaturesRecuesScreen
import app.immobilier.screens.EtatsDesLieuxScreen
import app.immobilier.screens.SejourReservationScreen as ReservationScreen
import app.immobilier.screens.SejourFicheScreen
import app.immobilier.screens.SejoursScreen
import app.immobilier.screens.TransactionImmoDetailScreen as TransactionDetailScreen
import app.immobilier.screens.SejourReservationScreen as ReservationDetailScreen
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.AlerteImmobilier
import com.brivaro.app.data.immobilier.Bail
import com.brivaro.app.data.immobilier.BienImmobilier
import com.brivaro.app.data.immobilier.CandidatureRecue
import com.brivaro.app.data.immobilier.ConstatEtatLieux
import com.brivaro.app.data.immobilier.DocumentBien
import com.brivaro.app.data.immobilier.DossierDeLaVente
import com.brivaro.app.data.immobilier.FraisLocataire
import com.brivaro.app.data.immobilier.MediaImmobilier
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.data.immobilier.TransactionImmobilier
import com.brivaro.app.data.immobilier.VisiteImmobilier
import com.brivaro.app.data.immobilier.VisiteRecue
import com.brivaro.app.domain.immobilier.ActionVente
import com.brivaro.app.domain.immobilier.EtapePublication
import com.brivaro.app.domain.immobilier.GesteDossier
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * Shared callback whose behaviour is chosen by [tag]; [target] and [payload] hold the captured values.
 */
class ActionHandler(val tag: Int, val target: Any?, val payload: Any?) : () -> Unit {

  /**
   * Each tag casts target and payload to fixed types. A pairing that doesn't match fails with
   * ClassCastException when invoked, not when built. Any tag outside 4 to 28 falls to the last
   * branch, which expects an ActionVente.Avancer payload (tags 0 to 3, Stripe internals, README,
   * are dropped).
   */
  override fun invoke() {
    // Usually target is the receiver (Navigator, view model or function) and payload supplies the
    // id or value, but tags 4, 18 and 22 reverse the roles.
    when (tag) {
      // Payload is the state holder and target the value written into it, so a null target clears
      // the state; tags 18 and 22 follow the same pattern.
      4 -> {
        (payload as MutableState<AlerteImmobilier?>).value = target as AlerteImmobilier?
      }
      5 -> {
        val bailId = (payload as BailDetailScreen).bailId
        val bailViewModel = target as BailViewModel
        // Skips the launch while the model's state reports busy, so a second tap during a running
        // job starts nothing.
        if (!bailViewModel.state.value.isBusy) {
          bailViewModel.screenModelScope.launch(block = RelanceSender(bailViewModel, bailId, null))
        }
      }
      // Forwards the payload unchanged to a function target; tags 14, 15 and 20 do the same with
      // other value types.
      6 -> (target as Function1<FraisLocataire, Unit>).invoke(payload as FraisLocataire)
      7 -> {
        val bienId = (payload as CandidaturesRecuesScreen).bienId
        val candidaturesParams = target as CandidaturesParams
        // Unlike tag 5, nothing checks a busy flag before launching here.
        candidaturesParams.screenModelScope.launch(block = CandidaturesLoad(candidaturesParams, bienId, false, null))
      }
      8 -> {
        val candidatureId = (payload as CandidatureRecue).id
        val candidaturesParams = target as CandidaturesParams
        val stateFlow = candidaturesParams.state
        // The state is read once, so the cache check below sees the details map as it was before
        // the selection changes.
        val currentState = stateFlow.value
        val isSelected = currentState.selectedCandidatureId == candidatureId
        // Tapping the selected candidature clears the selection, tapping another selects it: with
        // "a" selected, invoking with "a" gives null and invoking with "b" gives "b".
        if (isSelected) {
          stateFlow.update { it.copy(selectedCandidatureId = null) }
        } else {
          stateFlow.update { it.copy(selectedCandidatureId = candidatureId) }
          // Details are fetched only when absent from candidatureDetails, so reselecting a
          // candidature already loaded starts no new fetch.
          if (!currentState.candidatureDetails.containsKey(candidatureId)) {
            candidaturesParams.screenModelScope.launch(block = CandidaturesFetch(candidaturesParams, candidatureId, null))
          }
        }
      }
      // Tags 9, 11, 19, 23, 25 and 28 all build a screen from an id on the payload and push it,
      // adding one entry to the Navigator's back stack.
      9 -> {
        val candidature = payload as CandidatureRecue
        // The screen is built from the candidature's property id and title, not from the
        // candidature id.
        val candidaturesRecuesScreen = CandidaturesRecuesScreen(candidature.bienId, candidature.bienTitre)
        (target as Navigator).push(candidaturesRecuesScreen)
      }
      10 -> {
        val id = (payload as SejourFicheScreen).id
        (target as SejourFicheViewModel).load(id, true)
      }
      11 -> {
        val bienId = (payload as VisiteRecue).bienId
        val detailScreen = BienDetailScreen(bienId)
        (target as Navigator).push(detailScreen)
      }
      12 -> {
        val dossierId = (payload as DossierDeLaVente).id
        (target as Function1<String, Unit>).invoke(dossierId)
      }
      13 -> {
        val partieId = (payload as GesteDossier.PartagerIdentite).partieId
        val dossierViewModel = target as DossierViewModel
        // Runs the fetch through the view model's execute, with a PartieCallback built from the
        // same partieId and 1 as the success handler.
        dossierViewModel.execute(
          DossierFetch(dossierViewModel, partieId, null),
          onSuccess = PartieCallback(partieId, 1),
        )
      }
      14 -> (target as Function1<DocumentBien, Unit>).invoke(payload as DocumentBien)
      15 -> (target as Function1<MediaImmobilier, Unit>).invoke(payload as MediaImmobilier)
      16 -> {
        val bailId = (payload as EtatsDesLieuxScreen).bailId
        val etatLieuxModel = target as EtatLieuxModel
        etatLieuxModel.screenModelScope.launch(block = EtatLieuxLoad(etatLieuxModel, false, bailId, null))
      }
      17 -> {
        val constatId = (payload as ConstatEtatLieux).id
        val etatLieuxModel = target as EtatLieuxModel
        val stateFlow = etatLieuxModel.state
        val isSelected = stateFlow.value.selectedConstatId == constatId
        // Toggles like tag 8, but the constat fetch is launched on every new selection, with no
        // check for details already held.
        if (isSelected) {
          stateFlow.update { it.copy(selectedConstatId = null) }
        } else {
          stateFlow.update { it.copy(selectedConstatId = constatId) }
          etatLieuxModel.screenModelScope.launch(block = EtatLieuxConstat(etatLieuxModel, constatId, null))
        }
      }
      18 -> (payload as MutableState<ConstatEtatLieux?>).value = target as ConstatEtatLieux?
      19 -> {
        val bailId = (payload as Bail).id
        val bailDetailScreen = BailDetailScreen(bailId)
        (target as Navigator).push(bailDetailScreen)
      }
      20 -> (target as Function1<EtapePublication, Unit>).invoke(payload as EtapePublication)
      21 -> {
        val mesBiensViewModel = target as MesBiensViewModel
        val bienToDelete = payload as BienImmobilier
        // Launches only while processingBien is null, so a second request is ignored until that
        // field is cleared.
        if (mesBiensViewModel.state.value.processingBien == null) {
          mesBiensViewModel.screenModelScope.launch(block = BienScreenModelLoad(mesBiensViewModel, bienToDelete, null))
        }
      }
      22 -> (payload as MutableState<BienImmobilier?>).value = target as BienImmobilier?
      23 -> {
        val bienId = (payload as VisiteImmobilier).bienId
        val detailScreen = BienDetailScreen(bienId)
        (target as Navigator).push(detailScreen)
      }
      24 -> {
        val bienId = (payload as SejoursScreen).bienId
        val sejoursViewModel = target as SejoursViewModel
        sejoursViewModel.screenModelScope.launch(block = SearchLoad(sejoursViewModel, bienId, null))
      }
      25 -> {
        val reservationId = (payload as ReservationSejour).id
        // ReservationDetailScreen here and ReservationScreen in tag 27 are both aliases of
        // SejourReservationScreen.
        val reservationScreen = ReservationDetailScreen(reservationId)
        (target as Navigator).push(reservationScreen)
      }
      // Hands the date straight to the view model; nothing is launched from this branch.
      26 -> (target as SejoursViewModel).selectDate(payload as LocalDate)
      27 -> {
        val reservationId = (payload as ReservationScreen).reservationId
        (target as ReservationViewModel).load(reservationId, false)
      }
      28 -> {
        val transactionId = (payload as TransactionImmobilier).id
        val transactionScreen = TransactionDetailScreen(transactionId)
        (target as Navigator).push(transactionScreen)
      }
      else -> {
        // Only the etape of the Avancer action is passed on; the rest of the action is not used.
        val etape = (payload as ActionVente.Avancer).etape
        (target as ActionCallbacks).advance(etape)
      }
    }
  }
}
