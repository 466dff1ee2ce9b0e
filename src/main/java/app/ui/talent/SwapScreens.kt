package app.ui.talent

import androidx.compose.runtime.Composable
import app.actions2.SwapMarcheScreen
import cafe.adriel.voyager.core.screen.Screen

/* NavigatorAction types 18 and 19 (built by no code in the sources): the swap market, as its other unknown swap pages. */
data object SwapHomeScreen : Screen {
    @Composable override fun Content() = SwapMarcheScreen.Content()
}

data object SwapProfileScreen : Screen {
    @Composable override fun Content() = SwapMarcheScreen.Content()
}
