/*
 * Handles one of several two-argument UI callbacks, picking the behaviour by caseIndex. On a map
 * it selects a tapped module and zooms to it, forwards bounds and zoom to a stored callback, or
 * restarts a collection load. Elsewhere it orders countries by name, starts the secret-code or
 * sharing coroutine after setting loading state, or pushes a file screen. The code keeps no state
 * of its own: each case reads or updates only the captured target.
 */
package app.form

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import app.cart.CarteViewModel
import app.navigation2.ZoneBounds
import app.galrarel.screen.LoadCollectionJob
import app.galrarel.screen.GalrarelScreenModel
import app.ui.screens.CodeSecretFlow
import app.ui.screens.PartagesFlow
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.id.ActiviteCodeSecret
import com.brivaro.id.ActivitePartages
import java.text.Collator
import kotlinx.coroutines.launch

/** Two-argument callback whose behaviour is chosen by [caseIndex]; [capturedTarget] is the captured receiver. */
class NavigateOnClick(@JvmField val capturedTarget: Any?, @JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * Each case casts p1, p2 and capturedTarget to the types it expects. A caseIndex paired with
     * other types fails with ClassCastException. Cases 0-4, 7-9, 11, 15, 16, 18, 19 and the last
     * branch (Stripe form-element, card-widget, Link and sheet internals; a coroutines collector check;
     * Ktor header and URL internals: no public call, and nothing builds this class) are dropped:
     * those indexes throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Hides the sheet, selects the item built from moduleId and the module's id, and moves the
        // camera to the module's coordinates. Zoom never drops below 15: a current zoom of 12
        // gives 15, 17 stays 17, and null counts as 0.0, so it gives 15.
        5 -> { val moduleId = p1 as String; val selectedModule = p2 as ObjetCarteModule; val vm = capturedTarget as CarteViewModel; vm.sheetVisible.value = false; val compositeId = moduleId; val rawId = selectedModule.id; val serializedId = app.cart.MapUtils.serializeItemId(app.cart.Objet(compositeId, rawId)); vm.selectItem(serializedId); val lat = selectedModule.latitude; val lng = selectedModule.longitude; val geoPoint = app.maps.GeoPoint(lat, lng); val currentZoom = vm.zoomLevel.value; val targetZoom = kotlin.math.max((currentZoom as Double?) ?: 0.0, 15.0); vm.moveCamera(geoPoint, targetZoom); Unit }
        // Reads the State's value at call time, so it calls whichever two-argument function is
        // stored at that moment.
        6 -> { val zoneBounds = p1 as ZoneBounds; val doubleValue = p2 as Double; ((capturedTarget as State<*>).value as (Any?, Any?) -> Any?).invoke(zoneBounds, doubleValue); Unit }
        // Returns the Collator's comparison of the two country names, so sorting follows the
        // Collator's locale rules rather than raw character codes.
        10 -> { val country1 = p1 as com.stripe.android.core.model.Country; val country2 = p2 as com.stripe.android.core.model.Country; val name1 = country1.name; val name2 = country2.name; (capturedTarget as Collator).compare(name1, name2) }
        // Cancels the previous load before launching the new one and stores the new Job, so this
        // path keeps at most one load running per model.
        12 -> { val zoneBounds = p1 as ZoneBounds; val zoom = p2 as Double; val model = capturedTarget as GalrarelScreenModel; val lastJob = model.lastJob; if (lastJob != null) { lastJob.cancel(null) }; val screenModelScope = model.screenModelScope; val job = LoadCollectionJob(model, zoneBounds, null); val newJob = screenModelScope.launch(block = job); model.lastJob = newJob; Unit }
        // Sets loading and clears the old message before launching, so the screen shows the
        // pending state even before the coroutine starts; operatorName may be null.
        13 -> { val input = p1 as String; val operatorName = p2 as String?; val screen = capturedTarget as ActiviteCodeSecret; screen.loading.value = true; screen.message.value = null; val scopeHolder = screen.lifecycleScope; val flow = CodeSecretFlow(screen, input, operatorName, null); scopeHolder.launch(block = flow); Unit }
        // Reads the current share before setting the flags and passes that value into the
        // coroutine.
        14 -> { val pin = p1 as String; val operatorName = p2 as String?; val screen = capturedTarget as ActivitePartages; val flow = screen.currentPartage(); screen.isLoading.value = true; screen.setError(null); val scopeOwner = screen.lifecycleScope; val coroutine = PartagesFlow(screen, flow, pin, null); scopeOwner.launch(block = coroutine); Unit }
        // FileScreen takes "fichier" first, then title (p2), then name (p1).
        17 -> { val name = p1 as String; val title = p2 as String; val screen = app.reader.FileScreen("fichier", title, name); val navigator = capturedTarget as cafe.adriel.voyager.navigator.Navigator; navigator.push(screen); Unit }
        else -> throw IllegalArgumentException("NavigateOnClick case $caseIndex")
    }
}
