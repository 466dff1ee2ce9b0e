/*
 * Handles a screen click by dispatching on index to one of many actions, casting subject, primary
 * and secondary to the types that branch expects. Most branches read Compose state or screen
 * fields and then launch a job on a view model's screenModelScope. Others write MutableState
 * directly or push a screen on a navigator. All three captures are Any?, so an index paired with
 * the wrong arguments fails with ClassCastException only when clicked. Any index without its own
 * branch, such as 2 or anything above 14, runs the final location branch.
 */
package logistics.screens

import app.presentation.AbonnementViewModel
import app.presentation.LogisticsViewModel as ColisViewModel
import domain.EtapeValidationJob
import domain.MissionActionJob
import app.presentation.MissionsViewModel
import domain.OffreFilterJob
import domain.OrdonnanceLocationJob
import domain.OtpVerifyJob
import domain.PatientCodeJob
import app.presentation.IdentiteRepository as ProfilViewModel
import domain.RoleChangeJob
import app.presentation.SanteViewModel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

import com.brivaro.app.data.repositories.EtapeMission
import com.brivaro.app.data.repositories.OrdonnanceSante
import com.brivaro.app.data.repositories.PlanAbonnement
import com.brivaro.app.domain.abonnement.FrequenceAbonnement
import com.brivaro.app.domain.logistics.VehiculeDeclare
import com.brivaro.app.domain.marketplace.RetourCommande
import com.brivaro.app.domain.pay.AiguillageCode
import com.brivaro.app.domain.pay.aiguillerCodeSaisi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kyc.KycSubmitJob
import logistics.viewmodels.KycViewModel
import marketplace.MarketplaceReturnJob
import marketplace.MarketplaceViewModel
import app.chat.screens.ChatScrollJob
import feature.missions.screens.MissionDetailScreen
import feature.missions.screens.MissionsOffreDetailScreen
import marketplace.screens.CommandeRetourSuiviScreen
import app.profil.action.PayerCodeScreen
import app.profil.action.PaymentCode
import app.profil.action.PaymentLink
import app.profil.action.PayViewModel as PayService
import app.feature.profile.RoleInfo
import location.LocationState

/** Screen click actions selected by [index], working on the captured [subject], [primary] and [secondary]. */
class ScreenActionLambda(
  private val subject: Any?,
  private val primary: Any?,
  private val secondary: Any?,
  private val index: Int,
) : () -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    when (index) {
      // Submits the declared vehicle only when subject is non-null. The isSubmitting check keeps
      // repeated taps from launching a second submission while one is running.
      0 -> {
        val declare = subject as VehiculeDeclare?
        if (declare != null) {
          val id = (secondary as LogisticsScreen).id
          val viewModel = primary as KycViewModel
          if (!viewModel.state.value.isSubmitting) {
            viewModel.screenModelScope.launch(block = KycSubmitJob(viewModel, id, declare))
          }
        }
      }
      // Both text fields are read when the click happens, so the job receives the current input
      // rather than the values at construction.
      1 -> {
        val colisIdOuCode = (primary as MutableState<String>).value
        val otpCode = (secondary as MutableState<String>).value
        val viewModel = subject as ColisViewModel
        viewModel.screenModelScope.launch(block = OtpVerifyJob(viewModel, colisIdOuCode, otpCode))
      }
      // While the marketplace state is processing, a tap starts nothing, so a return request
      // cannot be launched twice in parallel.
      3 -> {
        val commandeId = (primary as CommandeRetourSuiviScreen).commandeId
        val retourId = (secondary as RetourCommande).id
        val viewModel = subject as MarketplaceViewModel
        if (!viewModel.state.value.isProcessing) {
          viewModel.screenModelScope.launch(block = MarketplaceReturnJob(viewModel, commandeId, retourId))
        }
      }
      // Choosing a frequency also resets the second text state to an empty string.
      4 -> {
        (primary as MutableState<FrequenceAbonnement>).value = subject as FrequenceAbonnement
        (secondary as MutableState<String>).value = ""
      }
      // Here subject is a plain CoroutineScope rather than a view model, and the scroll job runs
      // on that scope with the list state and the watched state.
      5 -> {
        val state = secondary as State<*>
        val listState = primary as LazyListState
        val job = ChatScrollJob(listState, state)
        (subject as CoroutineScope).launch(block = job)
      }
      6 -> {
        val missionId = (primary as MissionDetailScreen).missionId
        val etapeId = (secondary as EtapeMission).id
        val viewModel = subject as MissionsViewModel
        viewModel.screenModelScope.launch(block = EtapeValidationJob(viewModel, missionId, etapeId))
      }
      // The boolean flag is cleared before the pendingAction check, so it turns false even when
      // another action is pending and no job is launched.
      7 -> {
        (secondary as MutableState<Boolean>).value = false
        val missionId = (primary as MissionDetailScreen).missionId
        val viewModel = subject as MissionsViewModel
        if (viewModel.state.value.pendingAction == null) {
          viewModel.screenModelScope.launch(block = MissionActionJob(viewModel, missionId))
        }
      }
      // Blank input such as "  " becomes null, so the job receives no driver id. The last filter
      // argument is always null in this branch.
      8 -> {
        val offreId = (primary as MissionsOffreDetailScreen).offreId
        val value = (secondary as MutableState<String>).value
        val chauffeurId = if (!value.isBlank()) value else null
        val viewModel = subject as MissionsViewModel
        viewModel.screenModelScope.launch(block = OffreFilterJob(viewModel, offreId, chauffeurId, null))
      }
      // Clears the previous state before verifying the screen's code again.
      9 -> {
        (secondary as MutableState<Any?>).value = null
        val code = (primary as PayerCodeScreen).code
        (subject as PayService).verifierCode(code)
      }
      // aiguillerCodeSaisi classifies the typed code. Vente, Comptoir and Lien each map to a
      // payment screen that is pushed on the navigator. Refus yields no screen, so in the else
      // path code is always Refus and its message is written to the error state.
      10 -> {
        val code = aiguillerCodeSaisi((primary as MutableState<String>).value)
        val screen: Screen? = when (code) {
          is AiguillageCode.Vente -> PayerCodeScreen(code.code)
          is AiguillageCode.Comptoir -> PaymentCode(code.code)
          is AiguillageCode.Lien -> PaymentLink(code.code, code.facture)
          is AiguillageCode.Refus -> null
        }
        if (screen != null) {
          (subject as Navigator).push(screen)
        } else {
          val refus = code as? AiguillageCode.Refus
          (secondary as MutableState<String?>).value = refus?.message
        }
      }
      // Stores the picked role as the pending choice and sets the boolean flag to true. Branch 12
      // then reads that choice, launches the change and sets the flag back to false.
      11 -> {
        val role = (subject as RoleInfo).role
        (primary as MutableState<String>).value = role
        (secondary as MutableState<Boolean>).value = true
      }
      12 -> {
        val role = (primary as MutableState<String>).value
        val viewModel = subject as ProfilViewModel
        viewModel.screenModelScope.launch(block = RoleChangeJob(viewModel, role))
        (secondary as MutableState<Boolean>).value = false
      }
      // Clears the previous state before trying the given plan.
      13 -> {
        (secondary as MutableState<Any?>).value = null
        (subject as AbonnementViewModel).essayerPlan(primary as PlanAbonnement)
      }
      // The patient id and code are both read when the click happens.
      14 -> {
        val patientId = (primary as MutableState<String>).value
        val code = (secondary as MutableState<String>).value
        val viewModel = subject as SanteViewModel
        viewModel.screenModelScope.launch(block = PatientCodeJob(viewModel, patientId, code))
      }
      else -> {
        // The address is passed only when it exists and isValid() returns true. Otherwise latitude
        // and longitude both go to the job as null, for example a stored address with isValid()
        // false sends (null, null).
        val locationState = subject as LocationState
        var address = locationState.address
        if (address == null || !locationState.isValid()) {
          address = null
        }
        val ordonnanceId = (secondary as OrdonnanceSante).id
        val latitude = address?.latitude
        val longitude = address?.longitude
        val viewModel = primary as SanteViewModel
        viewModel.screenModelScope.launch(
          block = OrdonnanceLocationJob(viewModel, ordonnanceId, latitude, longitude),
        )
      }
    }
  }
}
