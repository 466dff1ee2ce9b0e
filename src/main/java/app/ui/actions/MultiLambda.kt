/*
 * Bundles many small callbacks into one function class whose constructor fixes both the branch
 * that runs and the object it works on. Each call casts `captured` and the argument `p1` to the
 * types its branch expects, then acts on that object. Most branches return `Unit` after a side
 * effect such as updating UI semantics, launching coroutines, copying to the clipboard or posting
 * events. Kinds 0, 10, 17 and 19 return values instead: a `Pair`, a `Boolean`, an `IntOffset` and
 * a `String`.
 */
package app.ui.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import androidx.core.content.ContextCompat
import app.ui.compat.items
import bus.EventEnvelope
import bus.EventSink
import cafe.adriel.voyager.core.model.screenModelScope
import camera.CameraTask
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.data.livres.LectureLivre
import com.brivaro.app.domain.dortalin.PlanCote
import com.brivaro.app.domain.dortalin.etiquetteLot
import com.brivaro.id.ActiviteConnexion
import com.brivaro.id.ActiviteLirePartage
import com.brivaro.id.ActivitePartages
import com.brivaro.id.ActivitePlis
import com.brivaro.id.ActiviteSociete
import com.brivaro.id.ActiviteVerifier
import com.brivaro.id.ActiviteVisage
import events.Event
import io.ktor.client.engine.HttpClientEngine
import items.DescribedItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import listeners.ClickLambda
import lists.ListItemLambda
import lists.ListLambda
import org.json.JSONObject
import pin.PinScreenModel
import pin.PinVerification
import plans.PlanLambda
import screens.ChipEntry
import screens.CodeStep
import screens.ImageItem
import screens.Share
import screens.Translations
import screens.ViewOffsets
import search.SearchModel
import secret.SecretScreenModel
import secret.SecretSubmission
import ui.AccessibleLabel
import ui.NavigationHost
import views.ImageViews

/**
 * One function object shared by several lambdas; [kind] selects the body that runs
 * and [captured] holds the value that body captured.
 */
class MultiLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * The type of p1 depends on kind; passing any other type throws ClassCastException. Any kind
     * not listed takes the else branch and closes captured as an HttpClientEngine.
     */
    override fun invoke(p1: Any?): Any? {
        // `kind` is fixed at construction, so every call on one instance takes the same branch.
        when (kind) {
            0 -> {
                val key = p1 as String
                // `JSONObject.get` throws when the key is absent. `toString` turns nested values
                // into JSON text, so for `{"a":{"b":1}}` and key "a" the result is `Pair("a",
                // "{\"b\":1}")`.
                val value = (captured as JSONObject).get(key).toString()
                return Pair(key, value)
            }
            1 -> {
                val scope = p1 as LazyListScope
                val list = captured as ArrayList<*>
                // The item count is read from the list when this scope block runs, so the `items`
                // call sees the list's size at that moment.
                scope.items(list.size, null, ListLambda(list, 3),
                    composableLambdaInstance(-632812321, true, ListItemLambda(list, 1)))
                return Unit
            }
            2 -> {
                val pin = p1 as String
                val model = captured as PinScreenModel
                val state = model.state
                val challenge = state.value.challenge
                // Without a pending challenge, the entered pin is dropped and nothing is launched.
                if (challenge != null) {
                    val challengeId = challenge.first
                    val challengeTime = challenge.second
                    // A pin that arrives while `verifying` is true is discarded rather than
                    // queued.
                    if (!state.value.verifying) {
                        // The challenge pair is split into its two parts and passed with the pin
                        // to the coroutine block.
                        model.screenModelScope.launch(block = PinVerification(model, challengeId, challengeTime, pin, null))
                    }
                }
                return Unit
            }
            3 -> {
                val secret = p1 as String
                val model = captured as SecretScreenModel
                val state = model.state
                val request = state.value.request
                // Same guard as the pin branch: no request or an active submission means the
                // secret is ignored.
                if (request != null && !state.value.submitting) {
                    model.screenModelScope.launch(block = SecretSubmission(model, request, secret, null))
                }
                return Unit
            }
            4 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "R\u00e9server " + etiquetteLot(captured as ProprietesParcelle)
                return Unit
            }
            5 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "Plan cot\u00e9 : " +
                    (captured as PlanCote).cotes.joinToString(", ", transform = PlanLambda(11))
                return Unit
            }
            6 -> {
                val code = p1 as String
                val connexion = captured as ActiviteConnexion
                // The safe cast makes input typed while another step is current a no-op.
                val step = connexion.currentStep() as? CodeStep
                if (step != null) {
                    // `error` is reset to null, so a previous error disappears as soon as a new
                    // code is typed.
                    connexion.showStep(step.copy(code = code, error = null))
                }
                return Unit
            }
            7 -> {
                (captured as ActiviteLirePartage).readPhrase(p1 as String)
                return Unit
            }
            8 -> {
                val share = p1 as Share
                val partages = captured as ActivitePartages
                partages.selectedShare.value = share
                // The message is cleared after the selection changes, so a message from the
                // previous share does not stay on screen.
                partages.showMessage(null)
                return Unit
            }
            9 -> {
                val lien = p1 as String
                val clipboardManager = (captured as ActivitePlis).getSystemService(ClipboardManager::class.java)
                // When the service lookup returns null, nothing is copied and no error is raised.
                clipboardManager?.setPrimaryClip(ClipData.newPlainText("Lien de remise", lien))
                return Unit
            }
            10 -> {
                val entry = p1 as ChipEntry
                // Only ids are compared, so two entries that differ in other fields but share an
                // id count as equal.
                return entry.id == (captured as ChipEntry).id
            }
            11 -> {
                val id = p1 as String
                val societe = captured as ActiviteSociete
                societe.retirer(id)
                return Unit
            }
            12 -> {
                (captured as ActiviteVerifier).verifyPhrase(p1 as String)
                return Unit
            }
            13 -> {
                val view = p1 as PreviewView
                val visage = captured as ActiviteVisage
                val future = ProcessCameraProvider.getInstance(visage)
                // The listener runs on the main thread once the provider future completes, and
                // `CameraTask` receives the future to read its result.
                future.addListener(CameraTask(future, visage, view, 16), ContextCompat.getMainExecutor(visage))
                return Unit
            }
            16 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = (captured as DescribedItem).description
                return Unit
            }
            // This branch ignores `p1`. The x offset is always 0 and only the vertical offset
            // comes from the view.
            17 -> return IntOffset(0, ViewOffsets.bottomOffset(captured as View))
            18 -> {
                val view = p1 as View
                val item = captured as ImageItem
                val image = item.image
                ImageViews.bind(view, item.title, image)
                // The click listener is set on every bind, so it replaces any listener left from
                // an item previously bound to the same view.
                view.setOnClickListener(ClickLambda(item, 8))
                return Unit
            }
            19 -> {
                val key = p1 as String
                // With duplicate keys the first entry wins. A missing key falls back to the key
                // itself, so with no "ok" entry the lookup returns "ok".
                val entry = (captured as Translations).entries.firstOrNull { it.key == key }
                return if (entry != null) entry.value else key
            }
            20 -> {
                (captured as NavigationHost).navigator().pop()
                return Unit
            }
            21 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = (captured as AccessibleLabel).label.text()
                return Unit
            }
            22 -> {
                (captured as SoftwareKeyboardController?)?.hide()
                return Unit
            }
            24 -> {
                // Every event gets a fresh envelope before being posted.
                val envelope = EventEnvelope(p1 as Event)
                (captured as EventSink).post(envelope)
                return Unit
            }
            25 -> {
                val text = p1 as String
                val model = captured as SearchModel
                // The trimmed texts are compared, so edits that only add or remove outer spaces
                // trigger no search. For example, with query "cat", typing "cat " changes the
                // stored query but not the results.
                val trimmed = text.trim()
                val state = model.state
                val changed = trimmed != state.value.query.trim()
                // The untrimmed text is stored so the field shows exactly what was typed. Only the
                // comparison above uses trimmed values.
                state.update { it.copy(query = text) }
                if (changed) {
                    // The search starts only after the state update, so the stored query already
                    // holds the new text when `runSearch` is called.
                    model.runSearch()
                }
                return Unit
            }
            26 -> {
                val array = p1 as JsonArrayBuilder
                for (chapitre in (captured as LectureLivre).chapters) {
                    val chapterObject = buildJsonObject {
                        // One object is added per chapter, in list order, and an empty chapter
                        // list leaves the array unchanged.
                        put("id", chapitre.id)
                        put("title", chapitre.title)
                        put("html", chapitre.html)
                    }
                    array.add(chapterObject)
                }
                return Unit
            }
            else -> {
                // Also 23 (Stripe CustomerSheet's hide check on its internal view model, no public
                // call, nothing builds it; README), 14, 15, 27, 28.
                (captured as HttpClientEngine).close()
                return Unit
            }
        }
    }
}
