package presentation

import android.content.Intent
import android.net.Uri
import app.presentation.ParrainageService
import core.AppContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The referral invite: my code sent by SMS to [telephone], through the phone's messaging
 * app (no invite endpoint is named). Nothing is sent while the code isn't loaded.
 */
class TelephoneTask(
    private val service: ParrainageService,
    private val telephone: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val code = service.state.value.code ?: return
        val context = AppContextHolder.context ?: return
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + telephone.trim()))
            .putExtra("sms_body", "Rejoignez-moi avec mon code de parrainage : $code")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A device with no messaging app has nothing to send with.
        runCatching { context.startActivity(intent) }
    }
}
