package progress

import kotlinx.coroutines.CoroutineScope

/**
 * A click's task run in the screen's scope (glue `app.form.ClickAction` 7): [task], a suspending call, runs to its
 * end and [onResult] is handed what it returned. Nothing else tells the task; the glue captures only these two.
 */
class ProgressListenerAction(
    private val task: suspend () -> Any?,
    private val onResult: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onResult(task())
}
