package app.immobilier.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A listings page (restarted by the glue `address.input.MultiSceneLambda`; no file tells more than its values and their names). */
object ImmobilierScreen {
    /**
     * Its three texts, the [filters] (« Filtres » runs [onFilterChange]), the [ads], and « Favoris »
     * ([onToggleFavorite]), marked while [favori].
     */
    @Composable @JvmStatic
    fun show(
        ads: List<*>, favorites: String, favori: Boolean, s2: String, s3: String, filters: ArrayList<*>,
        onFilterChange: () -> Unit, onToggleFavorite: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth()) {
            Text(favorites)
            Text(s2)
            Text(s3)
            TextButton(onFilterChange) { Text("Filtres" + if (filters.isEmpty()) "" else " (${filters.size})") }
            ads.forEach { Text(it.toString()) }
            TextButton(onToggleFavorite) { Text(if (favori) "Retirer des favoris" else "Favoris") }
        }
    }
}
