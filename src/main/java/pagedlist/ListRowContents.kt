package pagedlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.components.EmptyState
import com.brivaro.app.data.finance.Contribution

/** The paged list's placeholder when it has no item. */
object PagedListSingletons {
    val empty: @Composable LazyItemScope.() -> Unit = { EmptyState(texte = "Aucun élément") }
}

/** A list's row at an index; [kind] names the list (3: an activation's instalments). */
fun ListRowContents(items: List<*>, first: Any?, second: Any?, third: Any?, kind: Int): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (val item = items[index]) {
        is Contribution -> Text("Échéance ${item.numero} — ${item.montant} GNF — ${item.echeance} — ${item.statut}")
        else -> Text(item.toString())
    }
}
