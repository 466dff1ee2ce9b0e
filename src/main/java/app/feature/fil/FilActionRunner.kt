/*
 * Runs one of many screen click actions chosen by an integer code, using three untyped slots
 * (state, target, item) whose meaning depends on that code. The constructors differ only in
 * parameter order and in which slot each argument lands; the one taking ActiviteControle fixes the
 * code to 6. invoke casts the slots to the types its branch expects, so a code paired with the
 * wrong arguments fails only when the click runs, not at construction. Several branches launch
 * coroutines on a view model's screenModelScope and skip the launch while a pending, sending or
 * busy flag is set, so repeated taps start one job.
 */
package app.feature.fil

import app.actions.ActionHandler
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import app.immobilier.screens.BailDetailScreen
import app.immobilier.screens.EtatsDesLieuxScreen
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import androidx.camera.lifecycle.ProcessCameraProvider
import carte.CarteOptions
import carte.CarteStyle
import com.brivaro.app.data.dortalin.ReservationParcelle
import com.brivaro.app.data.immobilier.AlerteImmobilier
import com.brivaro.app.data.immobilier.BailDetail
import com.brivaro.app.data.immobilier.BienImmobilier
import com.brivaro.app.data.immobilier.ContratDuMandat
import com.brivaro.app.data.immobilier.DocumentBien
import com.brivaro.app.domain.fil.PublicationDuFil
import com.brivaro.app.domain.immobilier.GesteDossier
import com.brivaro.app.feature.livres.ReglagesLecture
import com.brivaro.id.ActiviteControle
import com.brivaro.id.ActivitePrincipale
import app.actions2.StateResetAction
import androidx.core.content.ContextCompat
import app.feature.immobilier.AlertesViewModel
import immobilier.BienConfirmJob
import app.feature.immobilier.DeleteAlerteCoroutine
import app.feature.immobilier.EtapeLocalisationState
import immobilier.EtapesUiState
import immobilier.IncidentChoice
import app.feature.immobilier.IncidentListLoad
import app.feature.immobilier.IncidentScreenModel
import app.feature.immobilier.MesBiensViewModel
import app.feature.immobilier.PrestataireAssignJob
import app.feature.immobilier.RelanceViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import lecture.ThemeLecture
import org.json.JSONObject
import app.ui.composables.DurationInfo
import partage.PartageItem
import app.ui.composables.PartagesState
import partage.SuggestionItem
import app.dortalin.screens.IdValue
import app.galrarel.screen.DossierRepository
import reservation.EnvoiMessageJob
import app.galrarel.screen.ReservationScreenModel
import app.ui.screens.CameraScanner
import tasks.CameraBindTask

/**
 * Click callback shared by several screens; [action] selects what is done with the captured values.
 */
@Suppress("UNCHECKED_CAST")
class FilActionRunner : () -> Any {
    /**
     * Selects the branch in invoke; state, target and item are reinterpreted per branch, so
     * changing a branch's casts means changing every caller that builds this code.
     */
    val action: Int
    val state: Any?
    val target: Any?
    val item: Any?

    constructor(action: Int, state: MutableState<*>, target: Any?, item: Any?) {
        this.action = action
        this.state = state
        this.target = target
        this.item = item
    }

    /**
     * The parameter order differs from the first constructor (item first, action last); callers
     * must match it, since the slots are untyped.
     */
    constructor(item: State<*>, target: Any?, state: Any?, action: Int) {
        this.action = action
        this.target = target
        this.state = state
        this.item = item
    }

    /**
     * Stores controle as target, documentType as item and options as state, exactly the slots
     * branch 6 reads back.
     */
    constructor(controle: ActiviteControle, documentType: String, label: String, options: JSONObject) {
        this.action = 6
        this.target = controle
        this.item = documentType
        this.state = options
    }

    constructor(target: Any?, item: Any?, state: Any?, action: Int) {
        this.action = action
        this.target = target
        this.item = item
        this.state = state
    }

    /**
     * The opt-in is needed because branches 19 and 24 read DatePickerState, an experimental
     * Material 3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(): Any {
        // Any action value without its own branch, including negative values or values above 26,
        // falls through to the reading-theme update at the end, as do 27 and 28 (Stripe's saved
        // payment methods screen and its edit/select events, library internals with no public call
        // that nothing builds; README).
        when (action) {
            // The dialog is closed and the error cleared only when no publication is being sent;
            // during a send the tap does nothing.
            0 -> if (!(item as State<FeedUiState>).value.envoiPublication) {
                (state as MutableState<Boolean>).value = false
                (target as FeedViewModel).effacerErreurPublication()
            }
            1 -> {
                val model = target as FeedViewModel
                val publication = item as PublicationDuFil
                // The pending check comes before markPending, so a second tap on the same
                // publication starts no second job; the state slot is cleared either way.
                if (!model.uiState.value.pendingIds.contains(publication.id)) {
                    model.markPending(publication.id)
                    model.screenModelScope.launch(block = ConfirmedPublicationJob(model, publication, null))
                }
                (state as MutableState<Any?>).value = null
            }
            // Clears the local text and pushes an empty string to both callbacks, so the field and
            // the two listeners stay in step.
            2 -> {
                (state as MutableState<String>).value = ""
                (target as (String) -> Unit).invoke("")
                (item as (String) -> Unit).invoke("")
            }
            3 -> {
                (target as CarteOptions).choose(item as CarteStyle)
                (state as MutableState<Boolean>).value = false
            }
            // The state text is emptied before the cancel target is set on the reservation model.
            4 -> {
                (state as MutableState<String>).value = ""
                val model = target as ReservationScreenModel
                val parcelle = item as ReservationParcelle
                // Choosing the reservation to cancel also clears any previous cancel error.
                model.state.update { it.copy(cancelTarget = parcelle, cancelError = null) }
            }
            5 -> {
                val projetId = (item as IdValue).id
                val message = (state as MutableState<String>).value
                val repository = target as DossierRepository
                val current = repository.uiState.value
                val conversationId = current.conversationId
                // A message is sent only when a conversation and a recipient are both known and no
                // send is running; otherwise the tap is ignored. The current UI snapshot is passed
                // to the job as read here.
                if (conversationId != null) {
                    val recipientId = current.recipientId
                    if (recipientId != null && !current.isSending) {
                        repository.screenModelScope.launch(
                            block = EnvoiMessageJob(repository, conversationId, message, recipientId, projetId, current, null)
                        )
                    }
                }
            }
            6 -> {
                val documentType = item as String
                val controle = target as ActiviteControle
                controle.documentType = documentType
                val options = state as JSONObject
                // optInt falls back to 2 when "faces" is missing or not a number. For "puce",
                // isNull is true when the key is absent or JSON null, giving null rather than
                // false.
                controle.faces = options.optInt("faces", 2)
                controle.hasChip = if (options.isNull("puce")) null else options.optBoolean("puce")
                val formats = options.optJSONArray("formats")
                // hasFormats is true only for a "formats" array with at least one element; a
                // missing key or a non-array gives 0, so false; an array of 3 gives true.
                controle.hasFormats = (formats?.length() ?: 0) > 0
                // refresh runs after all four fields are set, so it sees them together.
                controle.refresh()
            }
            7 -> {
                // The item is the prefix and the state the suffix of the URL; they are joined
                // without a separator.
                val url = (item as String) + (state as String)
                val context: Context = target as ActivitePrincipale
                try {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Log.w("kestrel-page", "aucun navigateur pour $url", e)
                }
            }
            8 -> {
                val scanner = target as CameraScanner
                // The preview is made visible before the camera provider is ready; CameraBindTask
                // runs on the main thread once the provider future completes.
                scanner.apercu.visibility = View.VISIBLE
                val activity = scanner.activite
                val future = ProcessCameraProvider.getInstance(activity)
                future.addListener(
                    CameraBindTask(future, scanner, state as Function1<*, *>, item as Function1<*, *>, 6),
                    ContextCompat.getMainExecutor(activity)
                )
            }
            9 -> {
                val current = item as String?
                val selected = state as String?
                val next = if (current == selected) null else selected
                (target as (String?) -> Unit).invoke(next)
            }
            10 -> {
                val text = state as MutableState<String>
                // Blank input, including only spaces, raises the error flag and calls nothing;
                // otherwise the trimmed text is passed on, so "  abc " becomes "abc".
                if (text.value.isBlank()) {
                    (item as MutableState<Boolean>).value = true
                } else {
                    (target as (String) -> Unit).invoke(text.value.trim())
                }
            }
            11 -> {
                (target as (String) -> Unit).invoke((item as SuggestionItem).value)
                (state as MutableState<Boolean>).value = true
            }
            12 -> {
                val partages = target as PartagesState
                val id = (item as PartageItem).id
                // Toggles the item's id in the selection: with selection {1, 2}, tapping 2 gives
                // {1} and tapping 3 gives {1, 2, 3}. The new state goes to the callback; the
                // target is not changed.
                val updated = partages.copy(
                    selection = if (partages.selection.contains(id)) partages.selection - id else partages.selection + id
                )
                (state as (PartagesState) -> Unit).invoke(updated)
            }
            13 -> {
                val info = state as DurationInfo
                (target as (PartagesState) -> Unit).invoke((item as PartagesState).copy(duration = info.minutes))
            }
            14 -> {
                (state as MutableState<Any?>).value = null
                val model = target as AlertesViewModel
                val alerte = item as AlerteImmobilier
                model.screenModelScope.launch(block = DeleteAlerteCoroutine(model, alerte, null))
            }
            15 -> {
                val detail = target as BailDetail
                // Owner takes precedence over tenant: someone with both roles is sent as
                // "BAILLEUR", and someone with neither as null.
                val role = if (detail.mesRoles.estProprietaire) {
                    "BAILLEUR"
                } else if (detail.mesRoles.estLocataire) {
                    "LOCATAIRE"
                } else {
                    null
                }
                val bailId = (state as BailDetailScreen).bailId
                // The title falls back from the property title to the lease number, then to
                // "Bail".
                val titre = detail.bienTitre ?: detail.numeroBail ?: "Bail"
                (item as Navigator).push(EtatsDesLieuxScreen(bailId, titre, role))
            }
            16 -> {
                // The stored day is passed only while the contract has no payment day; once the
                // contract has one, null is passed.
                val jour = if ((item as ContratDuMandat).jourPaiement == null) {
                    (state as MutableState<Int?>).value
                } else {
                    null
                }
                (target as (Int?) -> Unit).invoke(jour)
            }
            17 -> {
                // The callback runs only when both the start and the end date are set; otherwise
                // the tap does nothing.
                val debut = target as LocalDate?
                if (debut != null) {
                    val fin = item as LocalDate?
                    if (fin != null) {
                        (state as (LocalDate, LocalDate) -> Unit).invoke(debut, fin)
                    }
                }
            }
            18 -> {
                val id = target as String?
                if (id != null) {
                    // The text is parsed as an Int: "12" gives 12, while "abc", "" or null give
                    // null. Nothing is sent when the id is null.
                    val value = (state as MutableState<String?>).value
                    (item as (String, Int?) -> Unit).invoke(id, value?.toIntOrNull())
                }
            }
            19 -> {
                val millis = (target as DatePickerState).selectedDateMillis
                // The date picker's millis are turned into a date in UTC, which yields the
                // calendar day it encodes. The picker flag is set to false even when no date was
                // chosen.
                if (millis != null) {
                    (state as MutableState<LocalDate?>).value =
                        Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.UTC).date
                }
                (item as MutableState<Boolean>).value = false
            }
            20 -> {
                val situation = (state as MutableState<String?>).value
                // Nothing happens until a situation is chosen; on success ActionHandler is built
                // with the same party id and situation.
                if (situation != null) {
                    val partieId = (item as GesteDossier.DeclarerSituation).partieId
                    val model = target as RelanceViewModel
                    model.runAction(
                        PrestataireAssignJob(model, partieId, situation, null),
                        onSuccess = ActionHandler(6, partieId, situation)
                    )
                }
            }
            21 -> {
                val handler = target as UriHandler
                val document = item as DocumentBien
                try {
                    // Any failure to open the link is caught and reported through the state
                    // callback with the URL, instead of being thrown.
                    handler.openUri(document.fichierUrl)
                } catch (e: Exception) {
                    (state as (String) -> Unit).invoke("Impossible d'ouvrir ce lien : " + document.fichierUrl)
                }
            }
            22 -> {
                val first = state as MutableState<String>
                val second = item as MutableState<String>
                (target as (String, String, StateResetAction) -> Unit).invoke(
                    first.value,
                    second.value,
                    StateResetAction(first, second, 14)
                )
            }
            // On the first step the whole screen is popped; on a later step only the localisation
            // step goes back.
            23 -> if ((item as State<EtapesUiState>).value.etapeCourante.premiere) {
                (target as Navigator).pop()
            } else {
                (state as EtapeLocalisationState).goBack()
            }
            24 -> {
                val millis = (target as DatePickerState).selectedDateMillis
                if (millis != null) {
                    (item as (String) -> Unit).invoke(
                        Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.UTC).date.toString()
                    )
                }
                (state as MutableState<Boolean>).value = false
            }
            25 -> {
                val model = target as IncidentScreenModel
                // IncidentListLoad is launched only while the incident list is empty; the chosen
                // incident is stored either way.
                if (model.uiState.value.incidents.isEmpty()) {
                    model.screenModelScope.launch { IncidentListLoad(model) }
                }
                (state as MutableState<IncidentChoice?>).value = item as IncidentChoice
            }
            26 -> {
                (state as MutableState<Any?>).value = null
                val model = target as MesBiensViewModel
                val bien = item as BienImmobilier
                if (!model.uiState.value.isBusy) {
                    model.screenModelScope.launch(block = BienConfirmJob(model, bien, null))
                }
            }
            else -> {
                // Only the theme is replaced, set from the chosen theme's key; the other reading
                // settings are copied unchanged.
                val theme = (state as ThemeLecture).key()
                (target as (ReglagesLecture) -> Unit).invoke((item as ReglagesLecture).copy(theme = theme))
            }
        }
        // Returns Unit to satisfy the () -> Any type; no branch returns a value of its own.
        return Unit
    }
}
