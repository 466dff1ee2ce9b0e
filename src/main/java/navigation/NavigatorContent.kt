package navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.marketplace.Produit

/** A list's row that leads back; [kind] names the list. */
fun NavigatorContent(navigator: Navigator, kind: Int): @Composable LazyItemScope.() -> Unit = {
    TextButton(onClick = { navigator.pop() }) { Text("Retour") }
}

/** A list's row drawn from its state; [kind] names the list. */
fun NavigatorStateContent(navigator: Navigator, state: State<*>, kind: Int): @Composable LazyItemScope.() -> Unit = {}

/** A product's row at an index; [kind] names the list. */
fun ProductRowContent(items: List<*>, navigator: Navigator, kind: Int): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val produit = items[index] as Produit
    Text("${produit.nom} — ${produit.prix} GNF")
}
