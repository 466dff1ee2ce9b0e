package app.ui.screens

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.brivaro.id.ActiviteLirePartage
import com.brivaro.id.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Récupère les octets de l'image partagée sur le dispatcher IO, les
 * décode et place le bitmap dans l'[ImageView]. Si rien n'est décodé,
 * masque la vue et affiche un message dans l'activité.
 */
class LoadSharedImageAction(
    private val imageView: ImageView,
    private val partageActivity: ActiviteLirePartage,
    private val shareId: String,
    private val shareKey: String,
) {
    /**
     * This must be called on the main thread, because it touches views after withContext returns.
     */
    suspend fun invoke(scope: CoroutineScope) {
        val bytes = withContext(Dispatchers.IO, ActionLambda2(partageActivity, shareId, shareKey, null))
        // decodeByteArray returns null for data it cannot decode. That case and missing bytes both
        // take the error branch.
        val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        if (bitmap == null) {
            imageView.visibility = View.GONE
            partageActivity.showError(partageActivity.getString(R.string.partage_incertain))
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }
}
