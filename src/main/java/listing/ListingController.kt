package listing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A list a screen shows: [charger] fetches its items; [refresh] (`ScreenActionReference` 10) loads them again. */
class ListingController(private val scope: CoroutineScope, private val charger: suspend () -> List<Any?>) {
    val items = MutableStateFlow<List<Any?>>(emptyList())

    fun refresh() {
        scope.launch { items.value = charger() }
    }
}
