package app.navigation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import inscription.InscriptionScreen

/** The help centre's « Créer un compte »: the sign-up wizard. */
data object InscriptionComponents : Screen {
    @Composable override fun Content() = remember { InscriptionScreen() }.Content()
}
