package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import epargne.ui.EpargneHubScreenImpl

/** Home tile « Épargne » and link Epargne: the savings goals hub. */
data object SavingsCategory : Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() {
        EpargneHubScreenImpl.Content()
    }
}
