package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import feature.sante.screens.SanteMedecinDetailScreenImpl

/** A practitioner's page, opened from a map object of type « praticien » (`CarteTypes`). */
data class ItemDetailScreen(val itemId: String) : Screen {
    @Composable
    override fun Content() {
        SanteMedecinDetailScreenImpl(medecinId = itemId).Content()
    }
}
