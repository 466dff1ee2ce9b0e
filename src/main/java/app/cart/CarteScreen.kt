package app.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Le corps de la super-carte : tous les modules du catalogue sur une carte. */
object CarteScreen {
    @Composable
    fun Show(modifier: Modifier) = CarteModule(emptyList(), modifier, emptyMap(), entete = null)
}
