package sharing

import android.content.Intent
import appcontext.appContextOrNull

/** The share sheet: [text] handed to the apps that take it, under [title]. */
object ShareHelper {
    /** False when no context is there to open it. */
    @JvmStatic
    fun share(text: String, title: String?): Boolean {
        val context = appContextOrNull() ?: return false
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
