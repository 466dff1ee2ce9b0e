package immobilierui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import app.ui.components.FormTextField
import com.brivaro.app.feature.immobilier.PublierBienState
import com.brivaro.app.feature.immobilier.PublierBienViewModel

/** Pieces of the publication wizard's steps. */
object ImmobilierPublierScreens {
    /**
     * The place step's map position: a section that [onToggle] opens or closes; open
     * ([expanded]), it takes the listing's latitude and longitude.
     */
    @Composable
    fun CartePositionContent(model: PublierBienViewModel, state: PublierBienState, expanded: Boolean, onToggle: () -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("Position sur la carte", Modifier.weight(1f))
                IconButton(onClick = onToggle) {
                    Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, if (expanded) "Masquer" else "Afficher")
                }
            }
            if (expanded) {
                for ((cle, libelle) in listOf("latitude" to "Latitude", "longitude" to "Longitude")) {
                    FormTextField(state.saisies[cle].orEmpty(), { model.saisir(cle, it) }, label = libelle, keyboardType = KeyboardType.Decimal)
                }
            }
        }
    }
}
