package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import app.telsatia.list.TelsatiaListScreen

/** Home tile « Tontines » and link PortefeuilleTelsatia: my tontines. */
data object TontinesCategory : Screen {
    @Composable
    override fun Content() {
        TelsatiaListScreen.Content()
    }
}
