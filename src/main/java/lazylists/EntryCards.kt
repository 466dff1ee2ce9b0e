package lazylists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brivaro.app.data.repositories.ConsultationSante
import feature.sante.screens.ConsultationLigne

/** The row of a lazy list at an index, drawn from the item there; [kind] names the list. */
fun EntryCards(items: List<*>, kind: Int): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (kind) {
        26 -> ConsultationLigne(items[index] as ConsultationSante)
    }
}
