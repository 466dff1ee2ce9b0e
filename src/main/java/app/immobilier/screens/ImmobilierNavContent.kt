package app.immobilier.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator

/** The profile's top bar (the name its caller gives it): its title and the way back. */
@Composable
fun ImmobilierNavContent(navigator: Navigator, containerColor: Color) =
    AppTopBar(title = "Mon profil", onBack = navigator::pop, containerColor = containerColor)
