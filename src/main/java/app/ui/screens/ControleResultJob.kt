package app.ui.screens

import androidx.compose.ui.platform.ComposeView
import app.nfc.ReadOutcome
import com.brivaro.id.ActiviteControle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chip's portrait shown in [vue] once decoded: here first, else by the service (JPEG 2000), as
 * the chip page does; nothing changes when the chip holds no face or neither can decode it.
 */
class ControleResultJob(
    private val vue: ComposeView,
    private val activity: ActiviteControle,
    private val puce: DonneesPuce,
    private val face: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val image = puce.portrait?.takeIf { face } ?: return
        val portrait = withContext(Dispatchers.IO) {
            ReadOutcome.decodeBitmap(image) ?: runCatching {
                activity.client.renderPortrait(image).let { ReadOutcome.createBitmap(it.width, it.height, it.pixels, it.components) }
            }.getOrNull()
        } ?: return
        activity.montrerCeQueLaPuceADonne(vue, puce, portrait, face)
    }
}
