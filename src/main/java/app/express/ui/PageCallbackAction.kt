package app.express.ui

import app.atis.FlowRunner
import app.navigation.screens.ExpressLivraisonScreen
import cafe.adriel.voyager.navigator.Navigator
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The block glue `app.feature.ads.ActionDispatcher` 11 launches: opens the Express delivery's page [page]
 * (`ExpressDetailCallbacks` there, the detail screen) on [navigator]. Nothing else the branch hands in
 * (the runner, the state) is read: no file tells what the block did with them.
 */
class PageCallbackAction(
    @Suppress("UNUSED_PARAMETER") runner: FlowRunner,
    private val page: ExpressLivraisonScreen,
    private val navigator: Navigator,
    @Suppress("UNUSED_PARAMETER") state: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = navigator.push(page)
}
