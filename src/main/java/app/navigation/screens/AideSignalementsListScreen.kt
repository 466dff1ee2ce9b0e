package app.navigation.screens

import aide.screens.AideSignalementsList
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** The user's reports to support ("Écrire au support" opens it). */
object AideSignalementsListScreen : Screen {
    @Composable
    override fun Content() = AideSignalementsList(LocalNavigator.currentOrThrow)
}
