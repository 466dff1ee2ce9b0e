package app.auth.flow

import app.network.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Coroutine helper: load list. */
suspend fun AuthViewModel.loadList() {
    state.update { it.copy(sessionsLoading = true) }
    // Any failure keeps the previous sessions list. Only the loading flag is cleared.
    when (val result = fetchSessionsBlock(store)) {
        is SuccessResult -> state.update { it.copy(sessions = result.data, sessionsLoading = false) }
        else -> state.update { it.copy(sessionsLoading = false) }
    }
}

/** [loadList] as the block that `app.feature.profile.ScreenModelStartup` launches in the model's scope. */
class LoadListCoroutine(private val viewModel: AuthViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadList()
}
