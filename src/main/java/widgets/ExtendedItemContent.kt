package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.presentation.SearchHit
import app.ui.compat.composeIn
import cafe.adriel.voyager.navigator.Navigator
import services.ServicesScreenModel
import services.ServicesUiState

/**
 * A row of the glue's lazy lists (`LambdaDispatcher`) at an index of [items]. Kind 4: a search's
 * result ([first] the navigator; a tap opens its page); 6: a service ([first] the list's caption or
 * null, [model] the services' model; a tap selects it or takes it out, [state] telling which).
 */
class ExtendedItemContent(
    private val items: List<*>,
    private val first: Any?,
    private val model: Any?,
    private val state: State<*>,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeIn(composer, 0) {
        val item = items[index]
        when (kind) {
            4 -> (item as SearchHit).let { hit -> Ligne(hit.titre, hit.type, false) { (first as Navigator).push(hit.screen) } }
            6 -> {
                val service = item as String
                val choisi = service in (state.value as ServicesUiState).selection
                Ligne(service, first as String?, choisi) { (model as ServicesScreenModel).basculer(service) }
            }
            else -> Ligne(item.toString(), null, false, null)
        }
    }
}

@androidx.compose.runtime.Composable
private fun Ligne(titre: String, detail: String?, choisi: Boolean, onClick: (() -> Unit)?) {
    Column(Modifier.fillMaxWidth().let { if (onClick != null) it.clickable(onClick = onClick) else it }.padding(16.dp)) {
        Text(if (choisi) "✓ $titre" else titre, fontWeight = FontWeight.Bold)
        detail?.let { Text(it) }
    }
}
