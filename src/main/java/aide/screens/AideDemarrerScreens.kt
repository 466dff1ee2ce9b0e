package aide.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.feature.ads.ScreenContent
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

// The getting-started guides (« Premiers pas » and the pages whose bars name it as their parent), as
// AideDemarrerKycScreen draws its own: the bar of the glue ScreenContent (kinds 17, 15, 16), then the
// guide's list (ScreenListBuilder 2, 0, 3).

/** « Premiers pas »: the getting-started guide, with its links to the guides below. */
object AideDemarrerScreenImpl : Screen {
    @Composable
    override fun Content() = DemarrerPage(17) { AideDemarrerScreenContent(it).invoke(this) }
}

/** « Créer un compte ». */
object AideDemarrerCreerCompteScreen : Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() = DemarrerPage(15) { AideGuideList(it, 0).invoke(this, currentComposer, 0) }
}

/** « Mode hors ligne ». */
object AideDemarrerModeHorsLigneScreen : Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() = DemarrerPage(16) { AideGuideList(it, 3).invoke(this, currentComposer, 0) }
}

/** A getting-started page: the bar [barKind] of ScreenContent over [body]. */
@Composable
private fun DemarrerPage(barKind: Int, body: @Composable androidx.compose.foundation.layout.PaddingValues.(cafe.adriel.voyager.navigator.Navigator) -> Unit) {
    val navigator = LocalNavigator.currentOrThrow
    val topBar = remember(navigator) { ScreenContent(navigator, barKind) }
    Scaffold(topBar = { topBar.invoke(currentComposer, 0) }, containerColor = AppColors.current().background) { padding ->
        padding.body(navigator)
    }
}
