package clics

import android.view.View

/** A button's click that runs [action] (kind 1: the scanner's action button). */
class ClicAction(@Suppress("unused") private val kind: Int, private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}
