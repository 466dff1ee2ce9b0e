package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import app.airtime.AirtimeScreen

/** Home tile « Airtime » and link Airtime: the airtime purchase screen. */
data object AirtimeCategory : Screen {
    @Composable
    override fun Content() {
        AirtimeScreen.Content()
    }
}
