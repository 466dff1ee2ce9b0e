package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A number shown as it is, as `IntArgLambda` and `LongArgLambda` 0 restart it. */
object NavigateOnClick {
    @JvmStatic
    @Composable
    fun display(value: Int) = Text(value.toString())

    @JvmStatic
    @Composable
    fun show(value: Long) = Text(value.toString())
}
