package app.actions2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.auth.screens.ResetPasswordScreen
import cafe.adriel.voyager.core.screen.Screen
import inscription.InscriptionScreen

/*
 * Pages that NavigatorAction (types 1–4, 9, 11) opens under names that tell nothing of them; no
 * code in the sources builds those types. Each opens the swap market, the swap page in the build.
 */
data object ListItem : Screen {
    @Composable override fun Content() = SwapMarcheScreen.Content()
}

data object SwapDetailRoute : Screen {
    @Composable override fun Content() = SwapMarcheScreen.Content()
}

data object AideButton : Screen {
    @Composable override fun Content() = SwapMarcheScreen.Content()
}

data object ComposableSingletons : Screen {
    @Composable override fun Content() = SwapMarcheScreen.Content()
}

/** NavigatorStateAction type 0 with a number: the new-PIN form for it. */
data class SwapTextRoute(val telephone: String) : Screen {
    @Composable override fun Content() = remember(telephone) { ResetPasswordScreen(telephone) }.Content()
}

/** NavigatorStateAction type 0 with no number: the sign-up wizard. */
data object InscriptionState : Screen {
    @Composable override fun Content() = remember { InscriptionScreen() }.Content()
}
