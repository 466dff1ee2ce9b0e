package app.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation2.ScreenEffects
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen

/**
 * The map of [modules] under [titre], with fixed filtres; unparsable filter strings are dropped
 * without error.
 */
data class CarteModuleScreen(
    /** The keys of the modules shown (all of the catalogue's when empty). */
    val modules: List<String>,
    val titre: String,
    /** Filtres au format module:clé=valeur (ex: cart_transport:type=LIVRAISON). */
    val filtres: List<String> = emptyList(),
    val mesOffres: Boolean = false,
    val vuePublique: Boolean = false,
) : Screen {

    @Composable
    override fun Content() {
        // Construit les filtres une fois par liste de filtres — évite reconstruction à chaque recomposition
        val builtFilters = remember(filtres) {
            // "cart_transport:type=LIVRAISON" becomes cart_transport → {type=LIVRAISON}. Entries
            // are dropped when they have no colon, an empty module name or an empty key. An empty
            // value is kept.
            filtres.mapNotNull { f ->
                val colon = f.indexOf(':'); val eq = f.indexOf('=', colon + 1)
                // If one module repeats a key, toMap keeps the last value.
                if (colon > 0 && eq > colon + 1) Triple(f.substring(0, colon), f.substring(colon + 1, eq), f.substring(eq + 1))
                else null
            }.groupBy({ it.first }, { it.second to it.third }).mapValues { (_, v) -> v.toMap() }
        }
        ScreenEffects()
        Box(Modifier.fillMaxSize().background(AppColors.background), contentAlignment = Alignment.TopStart) {
            // The map opens a tapped object's page itself; it takes no « my offers » or « public view » flag.
            CarteModule(cles = modules, modifier = Modifier.fillMaxSize(), filtresFixes = builtFilters, entete = null)
        }
    }
}
