package screens

import android.content.DialogInterface
import com.brivaro.id.ActiviteCarte

/** The answers to my card page's question: 0 (yes) leaves the page, 1 (no) keeps it, the dialog closed. */
class CarteCallback(private val activite: ActiviteCarte, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 0) activite.finish()
    }
}
