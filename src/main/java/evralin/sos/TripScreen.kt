package evralin.sos

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/**
 * The page the glue `app.feature.ads.NavigatorAction` kind 23 pushes beside the SOS alert
 * (kind 22). No caller passes that kind and no file tells what the page shows: it draws nothing.
 */
data object TripScreen : Screen {
    @Composable
    override fun Content() {
    }
}
