package detail

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A detail page's model: [open] (the glue `address.input.LambdaAdapter` 26) loads the item [id] through [charger]. */
class DetailScreenModel(private val charger: suspend (String) -> Any?) : ScreenModel {
    val detail = MutableStateFlow<Any?>(null)

    suspend fun open(id: String) {
        detail.value = charger(id)
    }
}
