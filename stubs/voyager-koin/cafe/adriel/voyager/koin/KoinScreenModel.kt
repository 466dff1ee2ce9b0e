package cafe.adriel.voyager.koin

// Stand-in for voyager-koin 1.1.0-beta03, whose Android artifact the registry does not serve
// (beta02's is served but calls org.koin.compose.stable.*, gone in Koin 4). Only the calls the app
// makes: resolve the screen model from the current Koin scope and remember it per screen.

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import org.koin.compose.currentKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Composable
inline fun <reified T : ScreenModel> Screen.koinScreenModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): T {
    val koin = currentKoinScope()
    return rememberScreenModel(tag = qualifier?.value) { koin.get(qualifier = qualifier, parameters = parameters) }
}

@Composable
inline fun <reified T : ScreenModel> Screen.getScreenModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): T = koinScreenModel(qualifier, parameters)
