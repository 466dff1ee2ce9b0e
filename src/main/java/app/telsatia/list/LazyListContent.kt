/*
 * Fills a LazyColumn by serving as its Function1<LazyListScope, Unit> content lambda: invoke
 * switches on caseIndex, casts the shared untyped State value to the state class that branch
 * expects, and emits header, row and footer items in a fixed order. The State is read each time
 * invoke runs rather than at construction, so one remembered instance still shows the current
 * value. Callers must pair each caseIndex with a State of the matching type.
 */
package app.telsatia.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.atis.AtisUiState
import app.diaspora.home.DiasporaActions
import app.diaspora.ui.DiasporaMenuItems
import app.diaspora.home.DiasporaSection
import app.diaspora.home.DiasporaSummary
import app.diaspora.ui.SectionKeys
import marketplace.screens.ItemKeyFactory2
import app.marketplace.state.MarketplaceState
import app.conversation.state.AddIconContent
import app.messages.ConversationsState
import app.cart.ContentSelector
import feature.sante.screens.SanteIdKeySelector
import app.services.list.DemandeOffreStateKey
import app.services.state.DemandeOffreState
import app.presentation.DiasporaUiState
import app.presentation.MissionsUiState
import app.services.state.OffresUiState
import app.reader.ListContentState
import app.reader.LambdasLivres
import evralin.screens.LazyItemContent
import app.immobilier.screens.ChoiceLambda
import app.telsatia.state.TelsatiaListState
import app.transport.list.CourseKeySelector
import app.transport.rides.ActiveCourseItem
import app.transport.rides.RideActionsItem
import app.transport.rides.TelsatiaListItemKeys
import app.transport.screen.RideTrackingState
import app.ui.list.ListItemContent
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.transport.StatutCourse

// Builds the lazy list content of the list selected by caseIndex.
class LazyListContent(
    private val state: State<Any?>,
    private val navigator: Navigator,
    private val caseIndex: Int,
) : Function1<LazyListScope, Unit> {

    /**
     * Defaults to case 3, so a State given to this constructor must hold a DiasporaUiState.
     */
    constructor(state: State<Any?>, navigator: Navigator) : this(state, navigator, 3)

    override operator fun invoke(scope: LazyListScope) {
        // Every branch casts with as, so a value of the wrong type throws ClassCastException when
        // the list is built; any caseIndex outside 0 to 9, negatives included, falls into the else
        // branch.
        when (caseIndex) {
            0 -> {
                val allTontines = (state.value as TelsatiaListState).topTontines
                // With no top tontines the header, preview rows and grid footer are all skipped,
                // but the title, full list and footer below are still emitted.
                if (allTontines.isNotEmpty()) {
                    scope.item(content = ListHeaderItem)
                    // At most two previews: five top tontines give two rows, one gives a single
                    // row.
                    val shownTontines = (state.value as TelsatiaListState).topTontines.take(2)
                    scope.items(shownTontines) { telsatia -> ListItemContent(telsatia, navigator, 3) }
                    scope.item(content = GridFooterItem)
                }
                scope.item(content = ListTitleItem)
                val tontines = (state.value as TelsatiaListState).tontines
                // Compose requires these keys to be unique within the list and throws on a
                // duplicate.
                scope.items(tontines, key = ItemKeyLambda(4)) { telsatia -> ListItemContent(telsatia, navigator, 4) }
                scope.item(content = ListFooterItem)
            }
            1 -> {
                scope.item(content = TelsatiaListItemKeys.header)
                // The null check runs first, so the !! below never sees null; a course whose
                // status is TERMINEE hides the active row.
                if ((state.value as RideTrackingState).activeCourse != null &&
                    (state.value as RideTrackingState).activeCourse!!.statut != StatutCourse.TERMINEE
                ) {
                    scope.item { ActiveCourseItem(state, navigator) }
                }
                scope.item { RideActionsItem(navigator) }
                if ((state.value as RideTrackingState).recentCourses.isNotEmpty()) {
                    scope.item(content = TelsatiaListItemKeys.recentHeader)
                    // Caps the history at ten rows, so 25 recent courses show only the first 10.
                    val shownCourses = (state.value as RideTrackingState).recentCourses.take(10)
                    scope.items(shownCourses, key = CourseKeySelector(6)) { course -> ListItemContent(course, navigator, 5) }
                    scope.item(content = TelsatiaListItemKeys.recentFooter)
                } else {
                    // An empty history emits this single placeholder instead of the header, rows
                    // and footer.
                    scope.item(content = TelsatiaListItemKeys.emptyRecent)
                }
            }
            2 -> {
                val conversations = (state.value as ConversationsState).conversations
                // The key lambda asserts ContentSelector's result is non-null, so a null key
                // throws NullPointerException while the list is laid out.
                scope.items(conversations, key = { ContentSelector(11)(it)!! }) { conversation -> ListItemContent(conversation, navigator, 6) }
                scope.item(content = AddIconContent.footer)
            }
            3 -> {
                scope.item { with(DiasporaMenuItems(navigator)) { invoke() } }
                // The summary row appears only once a summary exists; the section headers and rows
                // after it are emitted regardless.
                if ((state.value as DiasporaUiState).summary != null) {
                    scope.item { DiasporaSummary(state) }
                }
                scope.item(content = SectionKeys.firstHeader)
                scope.item { DiasporaSection(state) }
                scope.item(content = SectionKeys.secondHeader)
                scope.item { DiasporaActions(navigator) }
            }
            4 -> {
                val filtered = (state.value as MissionsUiState).filteredMissions
                scope.items(filtered, key = DemandeOffreStateKey(18)) { mission -> ListItemContent(mission, navigator, 9) }
            }
            5 -> {
                // Cases 5 and 6 read the same AtisUiState but list its urgent and recent entries
                // respectively, with no header or footer.
                val urgent = (state.value as AtisUiState).urgent
                scope.items(urgent, key = DemandeOffreStateKey(19)) { entry -> ListItemContent(entry, navigator, 10) }
            }
            6 -> {
                val recent = (state.value as AtisUiState).recent
                scope.items(recent, key = DemandeOffreStateKey(20)) { entry -> ListItemContent(entry, navigator, 11) }
            }
            7 -> {
                // LazyItemContent(state, 8) is called with this item scope as its argument to draw
                // the first row.
                scope.item { LazyItemContent(state, 8)(this) }
                scope.item(content = LambdasLivres.surCetAppareil)
                val threads = (state.value as ListContentState).threads
                scope.items(
                    items = threads,
                    key = { ChoiceLambda(26)(it)!! },
                ) { thread -> ListItemContent(thread, navigator, 16) }
            }
            8 -> {
                val allOffres = (state.value as OffresUiState).offres
                scope.items(allOffres, key = { offre -> offre.id }) { offre -> ListItemContent(offre, navigator, 17) }
            }
            9 -> {
                val agents = (state.value as MarketplaceState).agents
                scope.items(agents, key = ItemKeyFactory2(6)) { agent -> ListItemContent(agent, navigator, 20) }
            }
            else -> {
                val logements = (state.value as DemandeOffreState).logements
                scope.items(logements, key = SanteIdKeySelector(0)) { logement -> ListItemContent(logement, navigator, 22) }
            }
        }
    }
}
