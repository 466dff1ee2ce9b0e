/*
 * A place search field with a debounce. Each change of texte restarts the effect and cancels the
 * pending one, so the repository is queried only after 300 ms without a change. Results are kept
 * in remembered state and listed as clickable rows under the field. Picking a row clears the list
 * and the text, then passes the place's coordinates up. The query is always centred on
 * GeoPoint.DEFAULT.
 */
package app.maps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network.SuccessResult
import app.theme.couleursApp
import app.ui.components.FormTextField
import com.brivaro.app.data.carte.CarteRepository
import com.brivaro.app.data.carte.Lieu
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

/** Champ de recherche d'un lieu : les résultats s'affichent dessous, un choix donne sa position. */
@Composable
fun SearchBarTemplate(modifier: Modifier, texte: String, onChange: (String) -> Unit, onLieuChoisi: (GeoPoint) -> Unit) {
    val repository = koinInject<CarteRepository>()
    val resultats = remember { mutableStateOf<List<Lieu>>(emptyList()) }
    LaunchedEffect(texte) {
        // Blank text empties the list at once and sends no query.
        if (texte.isBlank()) { resultats.value = emptyList(); return@LaunchedEffect }
        // Typing during the wait cancels this coroutine, so typing "Con" then "Cona" within 300 ms
        // sends only one search.
        delay(300)
        val r = repository.search(texte, GeoPoint.DEFAULT.lat, GeoPoint.DEFAULT.lon)
        // A failed search leaves the previous results on screen.
        if (r is SuccessResult) resultats.value = r.data
    }
    Column(modifier) {
        FormTextField(value = texte, onValueChange = onChange, label = "Rechercher un lieu", modifier = Modifier.fillMaxWidth())
        resultats.value.forEach { lieu ->
            Text(lieu.nom, color = couleursApp().texte, modifier = Modifier.fillMaxWidth().clickable {
                // Clearing here hides the list immediately, before the blank-text run of the
                // effect started by onChange("").
                resultats.value = emptyList()
                onChange("")
                onLieuChoisi(GeoPoint(lieu.latitude, lieu.longitude))
            }.padding(vertical = 8.dp))
        }
    }
}
