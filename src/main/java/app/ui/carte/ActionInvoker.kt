/*
 * ActionInvoker is a zero-argument function object that runs one of many small actions, chosen by
 * kind, on the two values it captured (cible and arg). Each branch first casts those values to the
 * types its action expects. It then does one of four things: forwards a value to a captured
 * callback, updates screen-model state and may launch a coroutine task, starts or launches an
 * Android activity intent, or drives an activity's views and scanner. The state flows of
 * ReservationScreenModel and GalrarelScreenModel are read and then updated in place. Every kind
 * except 20 returns Unit.
 */
package app.ui.carte

import app.dortalin.screens.LambdaDispatcher
import app.dortalin.screens.LotissementScreen
import app.galrarel.screen.GalrarelScreenModel
import app.galrarel.screen.ReservationScreenModel
import app.galrarel.screen.SelectReservationTask
import app.galrarel.screen.SubmitMotifTask
import app.ui.actions.MultiLambda
import app.ui.callbacks.DispatchCallback
import app.ui.composables.ActionEvent
import app.ui.composables.ActionHolder
import app.ui.composables.ActionKey
import app.ui.composables.PieceType
import feature.home.RideSupportData
import app.ui.screens.ActionCell
import app.ui.screens.CameraScanner
import app.ui.screens.ControleTask
import app.ui.screens.CredentialStore
import app.ui.screens.DateSetListenerImpl
import app.ui.screens.LabelEvent
import app.ui.screens.RetryRunnable
import app.ui.screens.ZoneEffectCallback
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import coil3.fetch.Fetcher
import com.brivaro.app.data.dortalin.BatimentProgramme
import com.brivaro.app.data.dortalin.EcheanceParcelle
import com.brivaro.app.data.dortalin.ReservationParcelle
import com.brivaro.app.data.dortalin.ResumeProjetDortalin
import com.brivaro.id.ActiviteActes
import com.brivaro.id.ActiviteCapture
import com.brivaro.id.ActiviteControle
import com.brivaro.id.ActiviteInscription
import com.brivaro.id.ActiviteLirePartage
import com.brivaro.id.ActivitePartages
import com.brivaro.id.ActivitePresenter
import com.brivaro.id.ActivitePrincipale
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.ActiviteSignature
import com.brivaro.id.ActiviteSociete
import com.brivaro.id.ActiviteVerifier
import com.brivaro.id.sdk.ActiviteVerificationHote
import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.lifecycleScope
import org.json.JSONObject
import java.util.Calendar
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Actions sans argument regroupees dans une seule classe : [kind] choisit l'action,
 * [cible] et [arg] sont les deux valeurs qu'elle capture.
 */
class ActionInvoker(
    val kind: Int,
    val cible: Any?,
    val arg: Any?,
) : () -> Any? {
    /**
     * Each kind expects a fixed pair of types for cible and arg, and a mismatch throws
     * ClassCastException. Only kind 20 returns a value; every other branch ends by returning
     * Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 2, 21 and 23 to 28 only unwrap arg, or one of its fields, and pass it
                // to the captured callback.
                @Suppress("UNCHECKED_CAST") val lambda = cible as (String) -> Unit
                lambda(((arg as ChipLabelContent).label))
            }
            2 -> {
                @Suppress("UNCHECKED_CAST") val lambda = cible as (EcheanceParcelle) -> Unit
                lambda(arg as EcheanceParcelle)
            }
            3 -> {
                val id = (arg as ReservationParcelle).id
                val t = cible as ReservationScreenModel
                val etat = t.state
                // Tapping a reservation toggles its selection. With selectedId "A", tapping A
                // clears it and launches nothing. Tapping B sets selectedId to B and starts
                // SelectReservationTask for B.
                if (etat.value.selectedId == id) {
                    etat.update { it.copy(selectedId = null) }
                } else {
                    etat.update { it.copy(selectedId = id) }
                    t.screenModelScope.launch(block = SelectReservationTask(t, id, null))
                }
            }
            4 -> {
                val r = arg as ReservationParcelle
                val naviguateur = cible as Navigator
                // Opens the plot screen for this reservation's project and parcel, while kind 8
                // opens a project with no parcel.
                naviguateur.push(LotissementScreen(r.projetId, r.parcelleId))
            }
            5 -> {
                // The reason text is read before the guard, but it is only used when the guard
                // passes.
                @Suppress("UNCHECKED_CAST") val motif = (arg as MutableState<String>).value
                val t = cible as ReservationScreenModel
                val etat = t.state
                val reservation = etat.value.cancelTarget
                // Nothing is launched when no reservation is targeted for cancellation or
                // cancelling is already true.
                if (reservation != null && !etat.value.cancelling) {
                    t.screenModelScope.launch(block = SubmitMotifTask(t, reservation, motif, null))
                }
            }
            6 -> {
                val id = (arg as BatimentProgramme).id
                @Suppress("UNCHECKED_CAST") val lambda2 = cible as (String, Any?) -> Unit
                // The building id goes to a two-argument callback, with null as its second
                // argument.
                lambda2((id), null)
            }
            7 -> {
                val t = cible as GalrarelScreenModel
                val etat = t._state
                val filtre = arg as String
                // Picking the commune that is already set does nothing. A new commune empties the
                // item list before page 1 for that commune is requested.
                if (filtre != etat.value.commune) {
                    etat.update { it.copy(items = emptyList(), commune = filtre) }
                    t.loadPage(1)
                }
            }
            8 -> {
                val id = (arg as ResumeProjetDortalin).id
                val naviguateur = cible as Navigator
                naviguateur.push(LotissementScreen(id, null))
            }
            9 -> {
                // The non-null assertion throws NullPointerException when the envelope is null,
                // before any intent is built.
                val enveloppe = (arg as String?)!!
                val t = cible as ActiviteActes
                t.startActivity(Intent(t, ActiviteSignature::class.java).putExtra("enveloppe", enveloppe))
            }
            10 -> {
                // The capture activity is reset first, then the captured state is cleared to null.
                ActiviteCapture.reinitialiser(cible as ActiviteCapture)
                @Suppress("UNCHECKED_CAST")
                (arg as MutableState<Any?>).value = null
            }
            11 -> {
                val champ = arg as String
                val t = cible as ActiviteControle
                // The waiting view is made visible before ControleTask starts on the activity's
                // lifecycle scope.
                t.attente.visibility = View.VISIBLE
                t.lifecycleScope.launch(block = ControleTask(t, champ, null))
            }
            12 -> {
                val champ = arg as MutableState<*>
                val t = cible as ActiviteInscription
                // The chosen date travels from the listener through this bridge, which holds the
                // activity and the field state.
                val bridge = DispatchCallback(20, t, champ)
                val cal = Calendar.getInstance()
                val listener = DateSetListenerImpl(bridge)
                // If the current year is Y, the picker opens at 1 January of Y minus 30.
                val year = cal.get(Calendar.YEAR) - 30
                val picker = DatePickerDialog(t, listener, year, Calendar.JANUARY, 1)
                // The maximum date is the current time, so no future date can be picked.
                picker.datePicker.maxDate = System.currentTimeMillis()
                picker.show()
            }
            13 -> {
                // If the text is null, codeSaisi is null, and that value goes to normalize.
                val codeSaisi = (cible as EditText).text?.toString()
                val n = CredentialStore.normalize(codeSaisi)
                val t = arg as ActiviteLirePartage
                // A normalized code is stored on the activity and then applied. A null result
                // shows an error string instead.
                if (n != null) {
                    t.code = n
                    t.update(n)
                } else {
                    t.showError(t.getString(2131886824))
                }
            }
            14 -> {
                (cible as ActiviteLirePartage).update(arg as String)
            }
            15 -> {
                // Only the first element of the pair is shared, as plain text, through a system
                // chooser.
                val lien = (arg as Pair<*, *>).first as String
                val t = cible as ActivitePartages
                val i = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, lien)
                }
                t.startActivity(Intent.createChooser(i, t.getString(2131886926)))
            }
            16 -> {
                val t = cible as ActivitePrincipale
                val detail = arg as JSONObject
                t.startActivity(
                    Intent(t, ActivitePresenter::class.java)
                        .putExtra("carteId", detail.optString("id")),
                )
            }
            17 -> {
                val t = cible as ActiviteScanner
                // The button is hidden and the MRZ lines are stored even when they are null.
                t.hideButton()
                @Suppress("UNCHECKED_CAST") val lignesMrz = arg as List<String>?
                t.lignesMrz = lignesMrz
                // Lines are displayed only when they exist and the activity's largeText flag is
                // false. The camera is restarted in either case.
                if (lignesMrz != null && !t.largeText) {
                    CredentialStore.display(t, lignesMrz)
                }
                t.withCamera(RetryRunnable(t, 2))
            }
            18 -> {
                val id = arg as String
                val t = cible as ActiviteSociete
                // Sends a DELETE with no body for the beneficiary, built from the activity's
                // organisationId and the given id.
                t.client.request("DELETE", "/moi/api/societes/${t.organisationId}/beneficiaires/$id", null)
            }
            19 -> {
                val t = cible as ActiviteVerifier
                // The content is cleared and a message is shown before the scanner starts on the
                // preview view.
                t.contenu.removeAllViews()
                t.showMessage(t.getString(2131887625))
                val scanner = CameraScanner(t, t.apercu)
                val onBandeau = MultiLambda(t, 12)
                @Suppress("UNCHECKED_CAST") val lignesMrz = arg as List<String>?
                scanner.startScanning(
                    onBandeau::invoke,
                    LambdaDispatcher(t, scanner, lignesMrz, 4)::invoke,
                )
                // The scanner is stored on the activity only after startScanning has been called.
                t.scanner = scanner
            }
            20 -> {
                // This is the one branch that returns a value: a single-element list pairing the
                // fetcher factory with its class.
                return listOf((cible as Fetcher.Factory<*>) to (arg as KClass<*>))
            }
            21 -> {
                val item = (arg as RideSupportData).screen
                @Suppress("UNCHECKED_CAST") val lambda = cible as (Any?) -> Unit
                lambda(item)
            }
            22 -> {
                val t = cible as ActiviteVerificationHote
                val demande = arg as JSONObject
                t.launcher.launch(
                    Intent(t, ActiviteScanner::class.java)
                        .putExtra("jeton_demande", t.intent.getStringExtra("jeton_demande"))
                        .putExtra("deux_faces", demande.optInt("faces", 2) > 1)
                        .putExtra(
                            "bande_attendue",
                            (demande.optJSONArray("formats")?.length() ?: 0) > 0,
                        ),
                    null,
                )
            }
            23 -> {
                @Suppress("UNCHECKED_CAST") val lambda = cible as (ActionEvent) -> Unit
                lambda((arg as ActionEvent))
            }
            24 -> {
                val feedback = cible as HapticFeedback
                val a = arg as ActionHolder
                // The long-press haptic fires before the held action runs.
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                a.action()
            }
            25 -> {
                val route = (arg as ActionCell).route
                @Suppress("UNCHECKED_CAST") val lambda = cible as (String) -> Unit
                lambda((route))
            }
            26 -> {
                @Suppress("UNCHECKED_CAST") val lambda = cible as (PieceType) -> Unit
                lambda(((arg as PieceType)))
            }
            27 -> {
                val two = (arg as ActionKey).two
                @Suppress("UNCHECKED_CAST") val lambda = cible as (String) -> Unit
                lambda((two))
            }
            28 -> {
                val libelle = (arg as LabelEvent).libelle
                @Suppress("UNCHECKED_CAST") val lambda = cible as (String) -> Unit
                lambda((libelle))
            }
            else -> {
                // Every kind outside 0 to 28, negatives included, lands here, and so does 1 (Stripe's
                // API request executor, a library internal with no public call that nothing builds;
                // README).
                val message = (arg as ZoneEffectCallback).message
                @Suppress("UNCHECKED_CAST") val lambda = cible as (String) -> Unit
                lambda((message))
            }
        }
        return Unit
    }
}
