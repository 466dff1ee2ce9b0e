package screens

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A question put to the user before an action: [titre], [message], then yes ([oui]) or no ([non]). */
object ConfirmDialogs {
    fun show(context: Context, titre: String, message: String, oui: DialogInterface.OnClickListener, non: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
            .setTitle(titre)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, oui)
            .setNegativeButton(android.R.string.cancel, non)
            .show()
    }
}
