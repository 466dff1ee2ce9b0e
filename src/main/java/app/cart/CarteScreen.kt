package app.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import app.ui.components.ClickableCard
import com.brivaro.app.data.cartemodule.UniversCarte

/** Le corps de la super-carte : tous les modules du catalogue sur une carte. */
object CarteScreen {
    @Composable
    fun Show(modifier: Modifier) = CarteModule(emptyList(), modifier, emptyMap(), entete = null)

    /** A universe of the map (its name and its layers' count), outlined when it is the one shown; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun universCard(univers: UniversCarte, choisi: Boolean, onClick: () -> Unit) =
        ClickableCard(onClick = onClick, inCard = choisi) {
            Text(univers.libelle)
            Text("${univers.couches.size} couches")
        }
}
