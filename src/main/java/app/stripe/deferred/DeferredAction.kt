package app.stripe.deferred

import android.app.Service
import app.fenveria.screens.FenveriaHandler
import app.content.ContentLoader
import app.details.DetailsScreenModel
import app.telsatia.state.ListViewModel
import app.agriculture.AgriculturalOrderViewModel
import app.session.SessionState
import app.sync.SyncScreen
import app.toggles.ToggleState
import app.ui.buttons.ActionButton
import assistant.screens.AssistantState
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch
import org.koin.android.scope.createServiceScope

/**
 * Callback whose [id] selects the action that runs against [target].
 */
class DeferredAction(
    @JvmField val target: Any?,
    @JvmField val id: Int,
) : () -> Any? {
    /**
     * Dispatches on id. Any id outside 0..28 falls to the last branch, and a target of the wrong
     * type throws ClassCastException. Ids 0, 2, 3, 6, 9–13, 15, 17, 19–22, 24 and 25 (Stripe
     * internals with no public call, which nothing builds) are left out and fall there too.
     */
    override fun invoke(): Any? {
        return when (this.id) {
            1 -> (target as AppConstants).value
            4 -> (target as ContentLoader).load()
            5 -> {
                (target as AgriculturalOrderViewModel).refresh()
                Unit
            }
            7 -> target as String
            8 -> {
                val assistantState = target as AssistantState
                // The launched Job is dropped, and the caller only gets Unit.
                assistantState.screenModelScope.launch { assistantState.refresh() }
                Unit
            }
            14 -> (target as SessionState).session
            16 -> {
                (target as ActionButton).onClick.invoke()
                Unit
            }
            18 -> {
                (target as ListViewModel).reload()
                Unit
            }
            23 -> (target as ToggleState).enabled.value
            26 -> (target as Service).createServiceScope()
            27 -> {
                (target as FenveriaHandler).select(null)
                Unit
            }
            28 -> {
                val screenModel = target as DetailsScreenModel
                screenModel.screenModelScope.launch { screenModel.load() }
                Unit
            }
            else -> {
                val controller = (target as SyncScreen).controller
                controller.scope.launch { controller.sync() }
                Unit
            }
        }
    }
}
