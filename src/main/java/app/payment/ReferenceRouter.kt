/*
 * Runs a one-argument action picked by index against the bound receiver. Each branch casts the
 * receiver and the argument to the types it expects, so a mismatched pair throws
 * ClassCastException. invokeBlock wraps invoke in runCatching, so those failures, and any thrown
 * by the action, come back as a failed Result. Most branches start a coroutine on the receiver's
 * lifecycleScope behind a busy flag, start an activity, or replace state with a copy.
 */
package app.payment

import android.content.Intent
import android.nfc.Tag
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.feature.immobilier.BienScreenModel
import app.request.ReferenceRequest
import app.feature.immobilier.DemandesVisiteViewModel
import app.feature.immobilier.DossierBienViewModel
import app.feature.immobilier.DossierFormState
import app.feature.immobilier.EtapeLocalisationState
import app.feature.immobilier.OptionsPreparation
import app.feature.immobilier.RelanceViewModel
import app.ui.composables.EidState
import app.ui.screens.ApplicationsLoadCoroutine
import app.ui.screens.BookingViewModel
import app.ui.screens.CandidatureReply
import app.ui.screens.DialogContentLambda
import app.ui.screens.NoticeLevel
import app.ui.screens.ParcoursCharge
import app.ui.screens.ParcoursErreur
import app.ui.screens.SocieteSubmitCoroutine
import com.brivaro.app.domain.dortalin.PointPlan
import com.brivaro.app.domain.dortalin.ProjectionPlan
import com.brivaro.app.domain.immobilier.EtapePublication
import com.brivaro.id.ActiviteApplications
import com.brivaro.id.ActiviteCapture
import com.brivaro.id.ActiviteCodeSecret as ActiviteCode
import com.brivaro.id.ActiviteConnexion
import com.brivaro.id.ActiviteParcours
import com.brivaro.id.ActivitePartages
import com.brivaro.id.ActivitePuce
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.ActiviteSection
import com.brivaro.id.ActiviteSignature
import com.brivaro.id.ActiviteSociete
import com.brivaro.id.ActiviteVisage
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Bound function reference; [index] selects which receiver member is called.
class ReferenceRouter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val index: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
  /** Calls the reference with [request]'s argument; a failure (a receiver or argument of the wrong type too) is the result. */
  fun invokeBlock(request: ReferenceRequest): Result<Any?> = runCatching { invoke(request.argument) }

  /**
   * Branches run for side effects return Unit. Branch 2 and the transform or selection branches
   * return whatever the called member returns.
   */
  override fun invoke(p1: Any?): Any? {
    val receiver = this.receiver
    return when (index) {
      // Maps the PointPlan through the bound ProjectionPlan and returns the converted value.
      2 -> (receiver as ProjectionPlan).versEcran(p1 as PointPlan)
      3 -> { val s = p1 as String
          receiver as ActiviteApplications
          // busyId is the in-flight guard. It is set to the requested id before the launch, so a
          // call made while a load is running is dropped; the old error is also cleared.
          if (receiver.busyId.value == null) { receiver.busyId.value = s; receiver.error.value = null
              receiver.lifecycleScope.launch { ApplicationsLoadCoroutine(receiver, s).load() } }
          Unit
      }
      // Hands the scanned tag to the activity's static onTag handler.
      4 -> ActiviteCapture.onTag(receiver as ActiviteCapture, p1 as Tag)
      5 -> ActiviteCapture.onTag(receiver as ActiviteCapture, p1 as Tag)
      6 -> { val s = p1 as String
          receiver as ActiviteCode
          // loading is set before the launch, so a second call while the coroutine runs is ignored.
          if (!receiver.loading.value) { receiver.loading.value = true; receiver.message.value = null
              receiver.lifecycleScope.launch(block = BookingViewModel(receiver, s, null)) }
          Unit
      }
      // The number is truncated to Int, so 2.7 becomes 2.
      7 -> { val i = (p1 as Number).toInt(); receiver as ActiviteConnexion
          (receiver.etat.value as? EidState)?.let { e -> receiver.showState(e.copy(bubbleEnCours = true))
              receiver.lifecycleScope.launch(block = DialogContentLambda(receiver, e, i, null)) }
          Unit }
      8 -> { val s = p1 as String
          receiver as ActiviteParcours
          // Maps a step name to a screen. "visage" needs a constatId from a loaded ParcoursCharge;
          // without one, it shows a toast and opens ActivitePuce with a null jeton_demande
          // instead.
          when (s) {
              "visage" -> {
                  val e = (receiver.state.value as? ParcoursCharge)?.parcours?.constatId
                  if (e != null) receiver.startActivity(Intent(receiver, ActiviteVisage::class.java).putExtra("constatId", e))
                  else { Toast.makeText(receiver, receiver.getString(2131886422), Toast.LENGTH_LONG).show()
                      receiver.startActivity(Intent(receiver, ActivitePuce::class.java).putExtra("jeton_demande", null as String?)) }
              }
              "puce" -> receiver.startActivity(Intent(receiver, ActivitePuce::class.java).putExtra("jeton_demande", null as String?))
              "piece" -> receiver.startActivity(Intent(receiver, ActiviteScanner::class.java))
              "signer" -> receiver.startActivity(Intent(receiver, ActiviteSection::class.java).putExtra("section", "aSigner"))
              else -> receiver.state.value = ParcoursErreur("Ce service propose une étape « $s » que cette version de l’application ne sait pas encore ouvrir. Mettez-la à jour.")
          }
          Unit }
      9 -> { val s = p1 as String; receiver as ActivitePartages
          // No busy check here, so every call launches its own CandidatureReply coroutine.
          receiver.lifecycleScope.launch(block = CandidatureReply(receiver, s, null))
          Unit }
      10 -> ActivitePuce.onTag(receiver as ActivitePuce, p1 as Tag)
      11 -> ActivitePuce.onTag(receiver as ActivitePuce, p1 as Tag)
      12 -> { val s = p1 as String; receiver as ActiviteSignature
          // Does nothing when isConfirmed() is true. Otherwise it sets confirmed and clears
          // errorState before NoticeLevel is launched.
          if (!receiver.isConfirmed()) { receiver.confirmed.value = true; receiver.errorState.value = null
              receiver.lifecycleScope.launch(block = NoticeLevel(receiver, s, null)) }
          Unit }
      13 -> { val s = p1 as String; receiver as ActiviteSociete
          // Skipped while enCours() is true. Otherwise it sets occupe and clears both messages
          // before the submit coroutine starts.
          if (!receiver.enCours()) { receiver.occupe = true; receiver.erreur.value = null; receiver.message.value = null
              receiver.lifecycleScope.launch(block = SocieteSubmitCoroutine(receiver, s, null)) }
          Unit }
      14 -> { val s = p1 as String; receiver as ActiviteSociete
          // Stores the target and the kind "mandat" before opening the picker, which accepts any
          // MIME type.
          if (!receiver.enCours()) { receiver.documentTarget = s; receiver.documentKind = "mandat"; receiver.documentPicker.launch("*/*", null) }
          Unit }
      24 -> { val u = p1 as (DossierFormState) -> DossierFormState; receiver as BienScreenModel
          // Applies the caller's transform to sejourDraft alone. update retries until the
          // read-modify-write commits against concurrent writers.
          receiver.state.update { it.copy(sejourDraft = u(it.sejourDraft)) } }
      25 -> { val s = p1 as String?; receiver as DemandesVisiteViewModel
          // Only a different annonceId clears demandes, selected and error, then calls refresh().
          // Repeating the same id, including null after null, does nothing.
          if (s != receiver.state.value.annonceId) { receiver.state.update { it.copy(demandes = emptyList(), annonceId = s, selected = null, error = null) }; receiver.refresh() }
          Unit }
      26 -> { val s = p1 as String; receiver as RelanceViewModel
          // Keeps only digits, '+' and spaces, so "+33 (6) 12-34" becomes "+33 6 1234". The
          // previous error is cleared.
          receiver.state.update { it.copy(errorMessage = null, telephoneConjoint = s.filter { c -> c.isDigit() || c == '+' || c == ' ' }) } }
      27 -> { val s = p1 as String; receiver as DossierBienViewModel
          // Stores the id unchanged and clears any earlier erreur.
          receiver.state.update { it.copy(erreur = null, idAnnonce = s) } }
      // Any index not listed, including 0, 1 and 15 to 23, falls to the next branch, which expects
      // an EtapeLocalisationState and an EtapePublication.
      28 -> { val u = p1 as (OptionsPreparation) -> OptionsPreparation; receiver as DossierBienViewModel; receiver.updateOptions(u) }
      else -> { val e = p1 as EtapePublication; (receiver as EtapeLocalisationState).selectEtape(e) }
    }
  }
}
