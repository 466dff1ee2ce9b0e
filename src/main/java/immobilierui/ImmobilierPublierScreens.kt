/*
 * Draws the collapsible map section of the publication wizard's place step. The caller owns
 * whether it is open, through [expanded] and [onToggle]. A point picked on the map and a value
 * typed in a field both go through `model.saisir` under the keys "latitude" and "longitude". Both
 * ways therefore fill the same `saisies` entries that the text fields display.
 */
package immobilierui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.maps.CartePosition
import app.maps.SearchInput
import app.maps.TargetKind
import app.ui.components.FormTextField
import com.brivaro.app.feature.immobilier.PublierBienState
import com.brivaro.app.feature.immobilier.PublierBienViewModel

/** Pieces of the publication wizard's steps. */
object ImmobilierPublierScreens {
    /**
     * The place step's map position: a section that [onToggle] opens or closes; open
     * ([expanded]), the place picker's map sets the listing's latitude and longitude, which can also be typed.
     */
    @Composable
    fun CartePositionContent(model: PublierBienViewModel, state: PublierBienState, expanded: Boolean, onToggle: () -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("Position sur la carte", Modifier.weight(1f))
                IconButton(onClick = onToggle) {
                    // The arrow points up while open. Its description names what a tap will do:
                    // hide or show.
                    Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, if (expanded) "Masquer" else "Afficher")
                }
            }
            // The map and the fields are composed only while open, so closed leaves just the
            // header row.
            if (expanded) {
                val lieu = state.location
                // When `state.location` is set, its first and second values become the map's
                // starting `SearchInput`. Null gives the map no starting point. A picked point is
                // written as text, so a latitude of 4.05 becomes "4.05".
                CartePosition(lieu?.let { SearchInput(it.first, it.second, TargetKind.CARTE, null) }, { point ->
                    model.saisir("latitude", point.lat.toString())
                    model.saisir("longitude", point.lon.toString())
                }, Modifier.fillMaxWidth().height(320.dp), null, {}, {})
                // Pairing each key with its label keeps each field reading and writing the same
                // `saisies` entry. A key with no entry shows an empty field.
                for ((cle, libelle) in listOf("latitude" to "Latitude", "longitude" to "Longitude")) {
                    FormTextField(state.saisies[cle].orEmpty(), { model.saisir(cle, it) }, label = libelle, keyboardType = KeyboardType.Decimal)
                }
            }
        }
    }
}
