package app.form

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.cart.CarteViewModel
import app.navigation2.ZoneBounds
import app.galrarel.screen.LoadCollectionJob
import app.galrarel.screen.GalrarelScreenModel
import app.ui.screens.CodeSecretFlow
import app.ui.screens.PartagesFlow
import b9.Z1_2
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.id.ActiviteCodeSecret
import com.brivaro.id.ActivitePartages
import com.stripe.android.uicore.elements.IdentifierSpec
import com.stripe.android.view.CardMultilineWidget
import java.text.Collator
import kotlinx.coroutines.launch

/** Two-argument callback whose behaviour is chosen by [caseIndex]; [capturedTarget] is the captured receiver. */
class NavigateOnClick(@JvmField val capturedTarget: Any?, @JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * Each case casts p1, p2 and capturedTarget to the types it expects. A caseIndex paired with
     * other types fails with ClassCastException, and any index not listed falls to the last
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> { val isComplete = p1 as Boolean; val identifier = p2 as String; val spec = (capturedTarget as Ba.v_2).a; val entry = Oa.a_2(identifier, isComplete); listOf(Pair(spec, entry)) }
        1 -> { val cardBrand = p1 as b9.k; val fieldValue = p2 as String; val lambda = (capturedTarget as Ba.i0_2).a; val empty = emptyList<Nothing>(); val brandLength = cardBrand.l(); (lambda as Ba.f0_2).a(cardBrand, empty, fieldValue, brandLength) }
        // A null minimum counts as 0, so any text passes. The captured flag passes text of any
        // length. For example, "abc" against 4 is false unless the flag is set.
        2 -> { val text = p1 as String; val minLength = p2 as Int?; val isValid = text.length >= (minLength ?: 0) || (capturedTarget as Ja.R0_2).c; Pair(text, isValid) }
        3 -> { val fieldValue1 = p1 as Oa.a_2; val fieldValue2 = p2 as Ja.g1_2; val state = capturedTarget as Ja.S0_2; val identifier = state.b; val pair1 = Pair(identifier, fieldValue1); val element2 = IdentifierSpec.PhoneNumberCountry; val country = state.c.s(); val value2 = Oa.a_2(country, true); val pair2 = Pair(element2, value2); listOf(pair1, pair2) }
        // Already-valid input returns true without checking validators. Otherwise only K9.V_2
        // entries count, so an empty or unmatched list gives false. The captured flag is re-read
        // for each element.
        4 -> { val isValid = p1 as Boolean; val validators = p2 as List<*>; if (isValid) true else { val validatorsTyped = validators.filterIsInstance<K9.V_2>(); validatorsTyped.any { element -> val value3 = (capturedTarget as K9.H2_2).i.g.b.invoke() as Boolean; element.a.d(value3) } } }
        // The zoom only ever increases. A null zoom counts as 0.0, so it becomes 15.0. A current
        // 12.0 moves to 15.0, and 17.0 stays at 17.0.
        5 -> { val moduleId = p1 as String; val selectedModule = p2 as ObjetCarteModule; val vm = capturedTarget as CarteViewModel; vm.sheetVisible.value = false; val compositeId = moduleId; val rawId = selectedModule.getId(); val serializedId = app.cart.MapUtils.serializeItemId(app.cart.ObjectItem(compositeId, rawId)); vm.selectItem(serializedId); val lat = selectedModule.getLatitude(); val lng = selectedModule.getLongitude(); val geoPoint = app.maps.GeoPoint(lat, lng); val currentZoom = vm.zoomLevel.value; val targetZoom = kotlin.math.max((currentZoom as Double?) ?: 0.0, 15.0); vm.moveCamera(geoPoint, targetZoom); Unit }
        // The lambda is read from the State at call time, so the latest value is always the one
        // invoked.
        6 -> { val zoneBounds = p1 as ZoneBounds; val doubleValue = p2 as Double; ((capturedTarget as State<*>).value as (Any?, Any?) -> Any?).invoke(zoneBounds, doubleValue); Unit }
        // The state comes back unchanged when there is no selection or when d returns null.
        // Otherwise the selection is rebuilt around the new result.
        7 -> { val state = p1 as V9.g_2; val defaultSetupFutureUsage = p2 as Boolean; val selection = state.d; val result: c8.c_2?; if (selection != null) { val flag = selection.g; result = (capturedTarget as V9.I_2).d(flag, defaultSetupFutureUsage); result?.let { val resultIdentifier = selection.a; val currentFlag = selection.g; val extraFlag = selection.h; val firstText = selection.b; val secondText = selection.c; val thirdText = selection.d; val fourthText = selection.e; val adjusted = V9.b_2(resultIdentifier, firstText, secondText, thirdText, fourthText, it, currentFlag, extraFlag); V9.g_2.b(state, false, adjusted, 23) } ?: state } else state }
        // The stored card number is updated before the launch, so repeating the same number never
        // relaunches. The collector below is launched on every call and is tied to the owner's
        // STARTED state.
        8 -> { val lifecycleOwner = p1 as LifecycleOwner; val viewModel = p2 as Va.L_2; val widget = capturedTarget as CardMultilineWidget; val cardNumber = widget.x; if (cardNumber != null && viewModel.f != cardNumber) { viewModel.f = widget.x; val lifecycleScope = viewModel.viewModelScope; val scope = Va.K_2(viewModel, null); lifecycleScope.launch(viewModel.c, block = scope) }; val state = Lifecycle.State.STARTED; val owner = lifecycleOwner.lifecycleScope; val stateFlow = viewModel.e; val coroutineScope = Va.v_2(lifecycleOwner, state, stateFlow, null, widget); owner.launch(block = coroutineScope); Unit }
        9 -> { val lifecycleOwner = p1 as LifecycleOwner; val viewModel = p2 as Va.L_2; val state = Lifecycle.State.STARTED; val owner = lifecycleOwner.lifecycleScope; val cardNumberEditText = capturedTarget as com.stripe.android.view.CardNumberEditText; val stateFlow = viewModel.e; val collector = Va.D_2(lifecycleOwner, state, stateFlow, null, cardNumberEditText); owner.launch(block = collector); Unit }
        // The Collator gives locale-aware ordering by country name, with a negative, zero or
        // positive result.
        10 -> { val country1 = p1 as com.stripe.android.core.model.Country; val country2 = p2 as com.stripe.android.core.model.Country; val name1 = country1.name; val name2 = country2.name; (capturedTarget as Collator).compare(name1, name2) }
        // Cancels the previous load before starting one for the new bounds, so only the latest
        // bounds can finish loading. lastJob always holds the job launched last.
        12 -> { val zoneBounds = p1 as ZoneBounds; val zoom = p2 as Double; val model = capturedTarget as GalrarelScreenModel; val lastJob = model.lastJob; if (lastJob != null) { lastJob.cancel(null) }; val screenModelScope = model.screenModelScope; val job = LoadCollectionJob(model, zoneBounds, null); val newJob = screenModelScope.launch(block = job); model.lastJob = newJob; Unit }
        // The loading flag is set and the error cleared before launching, so the screen shows
        // loading before the coroutine starts.
        13 -> { val input = p1 as String; val operatorName = p2 as String?; val screen = capturedTarget as ActiviteCodeSecret; screen.isLoading.value = true; screen.error.value = null; val scopeHolder = screen.lifecycleScope; val flow = CodeSecretFlow(screen, input, operatorName, null); scopeHolder.launch(block = flow); Unit }
        // currentPartage is read before the loading flag changes, and that value is what the
        // coroutine receives.
        14 -> { val pin = p1 as String; val operatorName = p2 as String?; val screen = capturedTarget as ActivitePartages; val flow = screen.currentPartage(); screen.isLoading.value = true; screen.setError(null); val scopeOwner = screen.lifecycleScope; val coroutine = PartagesFlow(screen, flow, pin, null); scopeOwner.launch(block = coroutine); Unit }
        15 -> { val action = p1 as c8.c_2?; val shouldPop = p2 as Boolean; val entry = f8.z(action, shouldPop); (capturedTarget as f8.f0_2).h(entry); Unit }
        // The output keeps the order of the input methods, one mapped entry per method.
        16 -> { val methods = p1 as List<*>; val prefix = p2 as String?; val iterable = methods as Iterable<*>; val collection = methods.size; val result = ArrayList<Any?>(collection); val iterator = iterable.iterator(); while (iterator.hasNext()) { val method = iterator.next() as Z1_2; val config = (capturedTarget as ga.e_2).b; val mapped = Z1.U_2.a(method, config, prefix); result.add(mapped) }; result }
        17 -> { val name = p1 as String; val title = p2 as String; val screen = app.reader.FileScreen("fichier", title, name); val navigator = capturedTarget as cafe.adriel.voyager.navigator.Navigator; navigator.push(screen); Unit }
        else -> { val error = p1 as c8.c_2?; val hasStripeFeatures = p2 as Boolean; val walletState = (capturedTarget as w9.o_2).g.f; while (true) { val currentState = walletState.value; val newState = w9.s_2.a(currentState as w9.s_2, null, false, null, false, null, error, 63); if (walletState.i(currentState, newState)) break }; Unit }
    }
}
