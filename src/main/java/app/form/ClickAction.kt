/*
 * Dispatches one UI click to one of many small actions, chosen by an integer kind and working on
 * up to three untyped arguments. Most branches update Compose state holders, navigate with a
 * Voyager Navigator, copy text to the clipboard, call a passed-in callback, or launch a suspend
 * action in a screen model's scope. Launches usually sit behind a guard that skips duplicate or
 * invalid submissions. The instance is itself a no-argument function, so it can be handed directly
 * to an onClick parameter. Kind 24 returns its callback's result, and every other kind returns
 * Unit.
 */
package app.form

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import app.conversation.state.ChannelRef
import app.conversation.state.ChannelViewModel
import app.conversation.state.SendMessageAction
import com.brivaro.app.data.carte.LieuDetail
import com.brivaro.app.data.cartemodule.GenreCarte
import com.brivaro.app.domain.auth.IdentifiantBrivaro
import com.brivaro.app.domain.express.LivraisonExpress
import com.brivaro.app.domain.fil.CommentaireDuFil
import com.brivaro.app.domain.fil.GroupeStoriesDuFil
import com.brivaro.app.domain.swap.MonOffreSwap
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.wallet.AdresseBrivaro
import com.brivaro.app.domain.wallet.ContactCarnet
import com.brivaro.app.domain.wallet.DestinataireVirement
import app.fenveria.screens.CommentViewModel
import app.fenveria.screens.DismissCallback
import app.fenveria.screens.SubmitCommentAction
import app.transfer.ExpressUiState
import app.transfer.ExpressViewModel
import app.feature.fil.FeedViewModel
import app.feature.fil.LikeCommentAction
import app.maps.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import location.LocationState
import mapview.MapController
import aide.screens.ScreenHolder
import inscription.InscriptionModel
import app.chat.screens.PortailScreen
import progress.ProgressListenerAction
import app.transport.interurbain.PaymentMethod
import app.transport.interurbain.ReservationInProgress
import app.transport.interurbain.ReservationScreenModel
import evenements.navigation.RideTrackingScreen
import factories.ServiceFactory
import sharing.ShareHelper
import swap.LoadDetailsAction
import swap.SwapScreenModel
import app.actions2.StateUpdateLambda
import app.actions2.SwapDetailScreen
import app.transport.screen.TerminerCourse
import app.transport.screen.TransportScreenModel
import walletui.CarnetViewModel
import walletui.DeleteContactAction
import walletui.FormNavigator
import walletui.FormStep
import walletui.FormUiState
import walletui.SubmitTransferAction
import walletui.TransferViewModel

/**
 * Click handler shared by several screens; [kind] selects the action and
 * [first], [second] and [third] hold the values it works on.
 */
class ClickAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Each branch casts first, second and third to the types its kind expects, so a mismatched
     * argument throws ClassCastException. Any kind above 28, and 0 and 8 (payment-library internals,
     * left out: README), runs the story branch.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(): Any? {
        when (kind) {

            // Clears the text field before pushing the held screen, so the field is empty if this
            // screen is shown again.
            1 -> {
                (third as MutableState<String>).value = ""
                val screen = (second as ScreenHolder).screen
                (first as Navigator).push(screen)
            }

            2 -> {
                val detailId = (second as SwapDetailScreen).id
                // The code is read once here, so later edits to the field do not change a request
                // that has already been launched.
                val mutableState: MutableState<String> = third as MutableState<String>
                val code = mutableState.value
                val stateUpdateLambda = StateUpdateLambda(4, mutableState)
                val screenModel: SwapScreenModel = first as SwapScreenModel
                // Loading runs in the screen model's scope, so it is cancelled together with that
                // model's scope.
                screenModel.screenModelScope.launch(
                    block = LoadDetailsAction(screenModel, detailId, code, stateUpdateLambda, null)
                )
            }

            // Stores the chosen offer, which may be null, as the selection, then clears the state
            // held in third.
            3 -> {
                (second as MutableState<MonOffreSwap?>).value = first as MonOffreSwap?
                (third as MutableState<Any?>).value = null
            }

            // Copies the identifier's display text, then sets the flag that reports the copy.
            4 -> {
                val identifiant = second as IdentifiantBrivaro
                (first as ClipboardManager).setText(AnnotatedString(identifiant.affichage))
                (third as MutableState<Boolean>).value = true
            }

            5 -> {
                val selectedDateMillis = (first as DatePickerState).selectedDateMillis
                // When no date is selected, the profile state is left unchanged, but the dialog
                // flag below is still set to false.
                if (selectedDateMillis != null) {
                    val longValue = selectedDateMillis.toLong()
                    // Picker millis count from UTC midnight, so converting in UTC keeps the picked
                    // calendar day, while a zone behind UTC would give the day before. The date is
                    // stored as ISO text such as 2001-04-09, and any earlier error is cleared.
                    val date = Instant.fromEpochMilliseconds(longValue)
                        .toLocalDateTime(TimeZone.UTC).date
                    val string = date.toString()
                    val picker = second as InscriptionModel
                    picker.state.update { it.copy(dateNaissance = string, erreur = null) }
                }
                (third as MutableState<Boolean>).value = false
            }

            // Writes the chosen string into second and closes with false in third.
            6 -> {
                (second as MutableState<String>).value = first as String
                (third as MutableState<Boolean>).value = false
            }

            7 -> {
                // Wraps the progress and result callbacks into one suspend action and launches it
                // in the caller's scope, so it is cancelled along with that scope.
                val onProgress = second as suspend () -> Any?
                val onResult = third as (Any?) -> Unit
                val progressAction = ProgressListenerAction(onProgress, onResult, null)
                (first as CoroutineScope).launch(block = progressAction)
            }

            // Forwards second and third unchanged to the two-string callback.
            9 -> {
                (first as (String, String) -> Unit).invoke(second as String, third as String)
            }

            10 -> {
                // Wallet payment only raises the flag in third and does not submit, while any
                // other payment method submits the reservation at once.
                if ((first as ReservationInProgress).paymentMethod == PaymentMethod.PORTEFEUILLE) {
                    (third as MutableState<Boolean>).value = true
                } else {
                    (second as ReservationScreenModel).submit()
                }
            }

            // Pushes a portal screen built from the two strings in second and third.
            11 -> {
                var screen: PortailScreen = PortailScreen(second as String, third as String)
                (first as Navigator).push(screen)
            }

            // Hides the flag first, then has the transport model run TerminerCourse for the
            // tracked course id.
            12 -> {
                (third as MutableState<Boolean>).value = false
                val courseId = (second as RideTrackingScreen).courseId
                val screenModel = first as TransportScreenModel
                screenModel.execute(TerminerCourse(screenModel, courseId, null))
            }

            13 -> {
                // A ride with no driver rating raises the flag in third instead of leaving the
                // screen, and once a rating exists the navigator pops.
                if ((first as Course).noteChauffeur == null) {
                    (third as MutableState<Boolean>).value = true
                } else {
                    (second as Navigator).pop()
                }
            }

            14 -> {
                val ratingState = second as MutableIntState
                // A rating of 0 means none was chosen, so nothing is sent. For example, 4 with a
                // blank field calls back with (4, null). Non-blank text is passed untrimmed.
                if (ratingState.intValue > 0) {
                    val note = ratingState.intValue
                    val text = (third as MutableState<String>).value
                    val comment = if (text.isBlank()) null else text
                    (first as (Int, String?) -> Unit).invoke(note, comment)
                }
            }

            15 -> {
                val genre = third as GenreCarte
                val valeur = genre.valeur
                // Acts as a toggle. When the current selection equals this genre's valeur, the
                // callback gets null, and otherwise it gets valeur. For example, clicking genre
                // "x" while "x" is selected clears the selection.
                val selected = if ((second as String?) == valeur) null else genre.valeur
                (first as (String?) -> Unit).invoke(selected)
            }

            16 -> {
                // The locating flag is set before the lookup and cleared only after the map is
                // centred. When permission is missing or there is no last location, permission is
                // requested and the flag stays true.
                val locating = third as MutableState<Boolean>
                locating.value = true
                val locationState = first as LocationState
                val position = if (locationState.hasPermission()) locationState.lastLocation else null
                if (position != null) {
                    val coords = GeoPoint(position.latitude, position.longitude)
                    (second as MapController).centerOn(coords, 15.0)
                    locating.value = false
                } else {
                    locationState.requestPermission.invoke()
                }
            }

            17 -> {
                val input: MutableState<String> = third as MutableState<String>
                val content = input.value
                val onSent = DismissCallback(2, input)
                val viewModel = first as CommentViewModel
                val id = second as String
                // Input is trimmed before every check, so whitespace-only text sends nothing and
                // leading or trailing spaces do not count toward the limit.
                val text = content.trim()
                if (text.length != 0) {
                    val state = viewModel.state
                    // The length check and the submission run only when sansRestriction is false,
                    // and when it is true the click does nothing.
                    if (!state.value.sansRestriction) {
                        // Exactly 2000 characters is allowed. At 2001, the error is set and
                        // nothing is sent, and the input is left as typed.
                        if (text.length > 2000) {
                            state.update { it.copy(erreur = "Le message dépasse 2000 caractères.") }
                        } else {
                            viewModel.screenModelScope.launch(
                                block = SubmitCommentAction(viewModel, id, text, onSent, null)
                            )
                        }
                    }
                }
            }

            18 -> {
                val canalId = (second as ChannelRef).canalId
                val input: MutableState<String> = third as MutableState<String>
                val texte = input.value
                val onSent = DismissCallback(3, input)
                val viewModel = first as ChannelViewModel
                // The click is skipped while envoi is true or when the text is blank, and the
                // untrimmed text is what gets sent.
                if (!viewModel.state.value.envoi && !texte.isBlank()) {
                    viewModel.screenModelScope.launch(
                        block = SendMessageAction(viewModel, canalId, texte, onSent, null)
                    )
                }
            }

            // The state in third is cleared before the checks, so it resets even when deletion is
            // skipped.
            19 -> {
                (third as MutableState<Any?>).value = null
                val onDeleted = ServiceFactory(17)
                val viewModel = first as CarnetViewModel
                val contact = second as ContactCarnet
                val contactId = contact.id
                // A contact without an id cannot be deleted, and a click while isSending is true
                // is ignored, so only one delete request runs at a time.
                if (contactId != null && !viewModel.etat.value.isSending) {
                    viewModel.screenModelScope.launch(
                        block = DeleteContactAction(
                            viewModel,
                            contactId,
                            onDeleted,
                            contact,
                            null
                        )
                    )
                }
            }

            20 -> {
                val destinataire = second as DestinataireVirement
                // The note is trimmed and a blank one becomes null, so "  merci " is passed as
                // "merci".
                val trimmed = (third as MutableState<String>).value.trim()
                val note = if (trimmed.isBlank()) null else trimmed
                (first as (DestinataireVirement, String?) -> Unit).invoke(destinataire, note)
            }

            21 -> {
                // toLong throws NumberFormatException for an empty or non-numeric amount, and this
                // happens before the card is checked.
                val amount = (second as MutableState<String>).value.toLong()
                val result = third as MutableState<Any?>
                val onDone = DismissCallback(15, result)
                val viewModel = first as TransferViewModel
                val carte = viewModel.state.value.carte
                // Without a card in the state, nothing is launched and the result state is left as
                // it is.
                if (carte != null) {
                    viewModel.screenModelScope.launch(
                        block = SubmitTransferAction(
                            viewModel,
                            carte,
                            amount,
                            onDone,
                            null
                        )
                    )
                }
            }

            22 -> {
                val adresse = second as AdresseBrivaro
                (first as ClipboardManager).setText(AnnotatedString(adresse.affichage))
                (third as MutableState<Boolean>).value = true
            }

            23 -> {
                // On the form step, back leaves the screen. On any other step it returns to
                // the form.
                if ((third as State<FormUiState>).value.etape == FormStep.FORMULAIRE) {
                    (first as Navigator).pop()
                } else {
                    (second as FormNavigator).retourFormulaire()
                }
            }

            24 -> {
                // Both flows are read once, at click time. Their current values go to the
                // callback, and its result is returned, so this is the only kind whose return is
                // not Unit.
                val value = (second as StateFlow<*>).value
                val otherValue = (third as StateFlow<*>).value
                return (first as (Any?, Any?) -> Any?).invoke(value, otherValue)
            }

            25 -> {
                // Builds the share text line by line and leaves out absent parts, in this order:
                // name, address text, place code, three words, the note, then the link with no
                // trailing newline. For example, name "Gare" with only codeLieu "K7" gives "Gare",
                // newline, "Code : K7", newline, then the link.
                val builder = StringBuilder()
                val lieu = first as LieuDetail
                builder.append(lieu.name)
                builder.append('\n')
                val adresse = lieu.adresse
                if (adresse != null) {
                    val texte = adresse.texte
                    if (texte != null) {
                        builder.append(texte)
                        builder.append('\n')
                    }
                }
                val codeLieu = lieu.codeLieu
                if (codeLieu != null) {
                    builder.append("Code : ")
                    builder.append(codeLieu)
                    builder.append('\n')
                }
                val motsLieu = lieu.motsLieu
                if (motsLieu != null) {
                    builder.append("Trois mots : ")
                    builder.append(motsLieu)
                    builder.append('\n')
                }
                val note = (second as MutableState<String?>).value
                if (note != null) {
                    builder.append(note)
                    builder.append('\n')
                }
                // A true result from share clears the message state in third, and false stores the
                // sharing-unavailable message.
                val shared = ShareHelper.share(
                    builder.append("https://maps.example/lieu/").append(lieu.id).toString(),
                    lieu.name
                )
                (third as MutableState<String?>).value =
                    if (shared) null else "Partage indisponible sur cet appareil"
            }

            // Copies the delivery's confirmation code, then sets the flag that reports the copy.
            26 -> {
                val livraison = second as LivraisonExpress
                (first as ClipboardManager).setText(AnnotatedString(livraison.codeConfirmation))
                (third as MutableState<Boolean>).value = true
            }

            27 -> {
                // A form that passes canSubmit is submitted, and otherwise only the flag in third
                // is raised.
                if ((second as State<ExpressUiState>).value.canSubmit()) {
                    (first as ExpressViewModel).submit(null)
                } else {
                    (third as MutableState<Boolean>).value = true
                }
            }

            28 -> {
                val viewModel = first as FeedViewModel
                val publicationId = second as String
                val commentaire = third as CommentaireDuFil
                // The comment id is marked as in progress before the launch, so a second click
                // while that like is pending finds it in likesInProgress and is ignored.
                if (!viewModel.state.value.likesInProgress.contains(commentaire.id)) {
                    viewModel.markLikeInProgress(commentaire.id)
                    viewModel.screenModelScope.launch(
                        block = LikeCommentAction(viewModel, commentaire, publicationId, null)
                    )
                }
            }

            else -> {
                val storyIndex = third as MutableIntState
                // Moves to the next story until the last one, then calls the callback in second.
                // With 3 stories (lastIndex 2), index 2 calls back. An empty group has lastIndex
                // -1, so it calls back at once.
                if (storyIndex.intValue < (first as GroupeStoriesDuFil).stories.lastIndex) {
                    storyIndex.intValue++
                } else {
                    (second as () -> Unit).invoke()
                }
            }
        }
        // Every branch except kind 24 ends here.
        return Unit
    }
}
