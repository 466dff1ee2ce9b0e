package ui.compose2

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web address in the phone's browser. */
object LinkOpener {
    fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
