package actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/** A chip's label: the one text given; [kind] names the chip row (22: the Express order's parcel types). */
class TextLabel(private val text: String, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, 0) { Text(text) }
}
