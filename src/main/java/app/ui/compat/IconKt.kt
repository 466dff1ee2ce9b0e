/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * IconKt.Icon_ww6aTOc(...), the name their decompiler gave to material3's Icon-ww6aTOc, which javac
 * cannot call. Importing app.ui.compat.IconKt instead of androidx.compose.material3.IconKt serves
 * those calls as written; each member forwards to the library function.
 */
@file:JvmName("IconKt")

package app.ui.compat

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@JvmName("Icon_ww6aTOc")
@Composable
@NonRestartableComposable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)
}
