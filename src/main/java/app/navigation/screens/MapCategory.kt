package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import carte.screen.CarteScreen

/** Home tile « Carte »: the city map. */
data object MapCategory : Screen {
    @Composable
    override fun Content() {
        CarteScreen.Content()
    }
}
