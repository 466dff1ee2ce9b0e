package listing

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow

/** One item of a listing, known by its [id]. */
open class ListingItem(val id: String)

/** A listing's screen model: [select] (the glue `address.input.LambdaAdapter` 13) keeps the item tapped. */
class ListingScreenModel : ScreenModel {
    val selectedId = MutableStateFlow<String?>(null)

    fun select(id: String) {
        selectedId.value = id
    }
}

/** The listing's model under the name the glue `app.ui.lambda.ScreenActionLambda` 21 gives it. */
typealias ListingViewModel = ListingScreenModel

/** What a listing shows: its [elements] (glue `IndexedItem` 16 and `app.ui.lambda.ScreenActionLambda` 21 list them, a tap selects one). */
data class ListingUiState(val elements: List<ListingItem> = emptyList())
