package identite

import androidx.compose.runtime.MutableState
import app.ui.screens.PlisLoadCoroutine
import com.brivaro.id.ActivitePlis
import kotlinx.coroutines.CoroutineScope

/** The mail page's first load (`ComposeContentLambda` kind 19's effect): [PlisLoadCoroutine] into the page's states. */
class PlisEffectCoroutine(
    private val activity: ActivitePlis,
    private val enCours: MutableState<*>,
    private val erreur: MutableState<*>,
    private val plis: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = PlisLoadCoroutine(activity, enCours as MutableState<Boolean>, plis, erreur, null).load()
}
