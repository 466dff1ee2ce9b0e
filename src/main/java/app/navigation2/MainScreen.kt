/*
 * Shows the main screen and picks its layout from the theme style. It forwards later auth step
 * changes to AuthManager with the navigator. When an access token exists, it also runs a deferred
 * action once, with the enrolement screen model.
 */
package app.navigation2

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.actions.DeferredAction
import app.enrolement.EnrolementScreenModel
import app.futuriste.FuturisteViewModel
import app.futuristeui.FuturisticAppScaffold
import app.theme.ThemeManager
import app.theme.ThemeStyle
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.core.auth.AuthManager2
import org.koin.compose.koinInject

data object MainScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: AuthManager2 = koinInject<AuthManager2>()
        val authManager: AuthManager = koinInject<AuthManager>()

        // Étape relevée lors de la première composition
        val initialStep = remember { viewModel.step.value }
        val currentStep = viewModel.step.collectAsState()
        // Keyed on the step value, the effect restarts on each change, and the comparison skips
        // the first run.
        LaunchedEffect(currentStep.value) {
            if (currentStep.value != initialStep) {
                authManager.onStepChanged(currentStep.value, navigator)
            }
        }

        // Signed in, the did the identity app gave this phone's key is enrolled for the account;
        // a refusal is shown.
        val context = LocalContext.current
        val enrolement = koinScreenModel<EnrolementScreenModel>()
        // Keyed on Unit, this runs once each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            if (authManager.readAccessToken() != null) {
                // The callback gets null when there is no error; only a non-null message is shown,
                // as a long toast.
                DeferredAction(27, enrolement, { erreur: String? -> if (erreur != null) Toast.makeText(context, erreur, Toast.LENGTH_LONG).show() })()
            }
        }

        val selectedTab = remember { mutableIntStateOf(0) }
        val secondaryTab = remember { mutableIntStateOf(0) }

        val themeManager: ThemeManager = koinInject<ThemeManager>()
        // Reading the collected value subscribes to it, so a theme style change recomposes and
        // swaps branches.
        if (themeManager.themeStyle.collectAsState().value == ThemeStyle.FUTURISTE) {
            val futuristeViewModel = koinScreenModel<FuturisteViewModel>()
            LaunchedEffect(Unit) {
                themeManager.refresh()
            }
            FuturisticAppScaffold(futuristeViewModel, null) { _ ->
                // Fonction de navigation simplifiée pour l'écran futuriste
            }
        } else {
            // Remembered so one instance is kept across recompositions and shared by the local and
            // the scaffold.
            val singleInstanceScreens = remember { CarnetComponents() }

            // Entrées de la pile, numérotées selon leur position
            val navigatorStack = NavigationLocals.clientHolders.current
            // Recomputed only when the holder list changes; a null stack gives null. Three holders
            // get indices 0, 1 and 2 as Short.
            val indexedClients = remember(navigatorStack) {
                navigatorStack?.mapIndexed { index, holder -> IndexedClient(index.toShort(), holder.client) }
            }

            CompositionLocalProvider(
                LocalIndex provides singleInstanceScreens
            ) {
                CatalogueMapBottomSheetScaffold(indexedClients, singleInstanceScreens, selectedTab)
            }
        }
    }
}
