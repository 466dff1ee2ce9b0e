/*
 * A single-instance screen that applies ScreenEffects and then shows CarteScreen filling all
 * available space.
 */
package app.cart

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.navigation2.ScreenEffects
import cafe.adriel.voyager.core.screen.Screen

/**
 * Écran de la super carte.
 */
data object SuperCarteScreen : Screen {
    @Composable
    override fun Content() {
        ScreenEffects.Apply()
        CarteScreen.Show(Modifier.fillMaxSize())
    }
}
