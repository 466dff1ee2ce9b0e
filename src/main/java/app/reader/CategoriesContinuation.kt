package app.reader

import app.network.SuccessResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Charge le catalogue et en déduit la liste des catégories. */
suspend fun LivresViewModel.chargerCategories() {
    val res = librairie.catalogue()
    // A failure or null data leaves categories unchanged; duplicates are removed, then sorted.
    if (res is SuccessResult) {
        res.data?.let { livres ->
            state.update {
                it.copy(
                    categories = livres.map { l -> l.categorie }.distinct().sorted(),
                )
            }
        }
    }
}

/** The launch of [chargerCategories] in compiled form (the search screen's load effect starts it). */
class CategoriesContinuation(
    private val model: LivresViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.chargerCategories()
}
