/*
 * Builds the body of an SOS lazy list or grid, choosing the content by mode. Because it implements
 * Function1 over an untyped argument, invoke casts the scope itself: to a list scope for modes 0
 * and 1, and to a grid scope otherwise. List rows are handed to SosListItemContent with the same
 * mode number, while grid cells come from CameraPosition2.
 */
package evralin.sos

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.camera.CameraPosition2
import app.presentation.SosService
import app.presentation.SosSignalerState

/** Fills the SOS lists: 0 = blocked users, 1 = alerts, otherwise the grid of alert types. */
class SosListBuilder(
    private val state: State<*>,
    private val viewModel: SosService,
    private val mode: Int,
) : Function1<Any?, Unit> {

    /**
     * Shorthand for the alert-type grid, since any mode other than 0 or 1 takes the grid branch;
     * the arguments arrive in the opposite order to the primary constructor.
     */
    constructor(viewModel: SosService, state: State<*>) : this(state, viewModel, 2)

    override fun invoke(listScope: Any?) {
        when (mode) {
            0 -> (listScope as LazyListScope).apply {
                val st = state.value as SosSignalerState
                val blockedUsers = st.blockedUsers
                // State is read once per invoke; rows are keyed by blockedUserId so each keeps its
                // identity when the list changes, and duplicate keys would make the lazy list
                // throw.
                blockedUsers.let { list ->
                    items(
                        count = list.size,
                        key = { list[it].blockedUserId },
                        itemContent = { index ->
                            SosListItemContent(list, viewModel, 0)(this, index)
                        }
                    )
                }
            }
            1 -> (listScope as LazyListScope).apply {
                val st = state.value as SosSignalerState
                val urgences = st.alerts
                urgences.let { list ->
                    items(
                        count = list.size,
                        key = { list[it].id },
                        itemContent = { index ->
                            SosListItemContent(list, viewModel, 1)(this, index)
                        }
                    )
                }
            }
            else -> (listScope as LazyGridScope).apply {
                // Grid cells come from a fixed list on CameraPosition2 rather than from the state;
                // the state is instead passed to each cell.
                val myItems = CameraPosition2.placeholderItems
                items(
                    count = myItems.size,
                    key = { myItems[it].id },
                    itemContent = { index ->
                        CameraPosition2.alertTypeItem(
                            type = myItems[index],
                            viewModel = viewModel,
                            state = state
                        )
                    }
                )
            }
        }
    }

}
