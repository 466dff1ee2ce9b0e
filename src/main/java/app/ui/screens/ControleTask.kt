package app.ui.screens

import android.view.View
import com.brivaro.id.ActiviteControle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The document [documentType] chosen for the check (glue carte `ActionInvoker` 11, which shows the
 * wait first): my checks are read again for it, then the wait is hidden.
 */
class ControleTask(
    private val activity: ActiviteControle,
    private val documentType: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.documentType = documentType
        activity.charger()
        activity.attente.visibility = View.GONE
    }
}
