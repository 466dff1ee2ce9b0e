/*
 * Builds the event-creation form as lazy-list content: the class is itself a function on
 * LazyListScope, so an instance can be passed where list content is expected. The rows share the
 * same state holders, so text typed in a field is what the publish button sends. Tickets added by
 * the ticket form land in eventsList, which drives both the per-ticket rows and the publish
 * payload.
 */
package app.evenements.creer

import app.presentation.EvenementCreerState
import app.presentation.EvenementViewModel
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import cafe.adriel.voyager.navigator.Navigator
import evralin.screens.LazyItemContent

class EvenementsLazyListContent(
    val viewModel: EvenementViewModel,
    val titleState: MutableState<String>,
    val descriptionState: MutableState<String>,
    val dateState: MutableState<String>,
    val locationState: MutableState<String>,
    val categoryState: MutableState<String>,
    val priceState: MutableState<String>,
    val selectedCategoryState: MutableState<String>,
    val selectedDateState: MutableState<String>,
    val ticketsState: MutableState<String>,
    val publishingState: MutableState<String?>,
    val uiState: State<EvenementCreerState>,
    val eventsList: SnapshotStateList<Triple<String, Double, Int>>,
    val navigator: Navigator
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { NewEventHeader.run { Item() } }
        scope.item { TitleFieldItem(titleState).run { Item() } }
        scope.item { DescriptionFieldItem(descriptionState).run { Item() } }
        scope.item { DateFieldItem(dateState).run { Item() } }
        scope.item { LocationFieldItem(locationState).run { Item() } }
        scope.item { CategoryFieldItem(categoryState).run { Item() } }
        scope.item { PriceFieldItem(priceState) }
        scope.item { TicketsFieldItem(eventsList) }
        // One row per ticket already in eventsList, addressed by position; adding a ticket grows
        // this count by one.
        scope.items(eventsList.size) { index -> TicketItem(eventsList, index) }

        scope.item {
            TicketFormItem(
                selectedCategoryState,
                selectedDateState,
                ticketsState,
                publishingState,
                eventsList
            ).run { Item() }
        }

        // The error row exists only when errorMessage is non-null at the time the list content is
        // built, so it appears and disappears with the view model state.
        if (uiState.value.errorMessage != null) {
            scope.item { LazyItemContent(uiState, 6) }
        }

        scope.item {
            PublishButtonItem(
                viewModel,
                navigator,
                titleState,
                dateState,
                locationState,
                uiState,
                eventsList,
                descriptionState,
                priceState,
                categoryState
            ).run { Item() }
        }
        scope.item { EvenementItemSpacer.run { Item() } }
    }
}
