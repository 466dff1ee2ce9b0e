/*
 * Java-callable bridge (see IconKt.kt): compiled-form Java calls
 * ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(...), the name their decompiler gave to material3's
 * buttonColors-ro_MJ88, which javac cannot call, with the colours as packed ARGB values. Importing
 * app.ui.compat.ButtonDefaults instead of androidx.compose.material3.ButtonDefaults serves those
 * calls as written; the member forwards to the library function.
 */
package app.ui.compat

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object ButtonDefaults {
    @Composable
    @JvmName("buttonColors_ro_MJ88")
    fun buttonColors(
        containerColor: Long = Color.Unspecified.value.toLong(),
        contentColor: Long = Color.Unspecified.value.toLong(),
        disabledContainerColor: Long = Color.Unspecified.value.toLong(),
        disabledContentColor: Long = Color.Unspecified.value.toLong(),
    ): ButtonColors = androidx.compose.material3.ButtonDefaults.buttonColors(
        Color(containerColor.toULong()), Color(contentColor.toULong()),
        Color(disabledContainerColor.toULong()), Color(disabledContentColor.toULong()),
    )
}

/** [ButtonDefaults.buttonColors] in its compiled form (the composer and masks last), for calls from a plain function. */
@Suppress("UNUSED_PARAMETER")
fun ButtonDefaults.buttonColors_ro_MJ88(
    containerColor: Color, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
    composer: Composer, changed: Int, defaults: Int,
): ButtonColors {
    var colors: ButtonColors? = null
    composeIn(composer, changed) { colors = buttonColors(containerColor.value.toLong(), contentColor, disabledContainerColor, disabledContentColor) }
    return colors!!
}

/** The stability flags the compiled calls shift into their masks (the compiler's own field is not visible from Kotlin). */
val ButtonDefaults.`$stable`: Int get() = 0
