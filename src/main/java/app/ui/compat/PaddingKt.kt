/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * PaddingKt.padding_3ABfNKs(...) and PaddingKt.padding_VpY3zN4(...), the names their decompiler
 * gave to foundation-layout's padding-3ABfNKs and padding-VpY3zN4, which javac cannot call.
 * Importing app.ui.compat.PaddingKt instead of androidx.compose.foundation.layout.PaddingKt serves
 * those calls as written; each member forwards to the library function.
 */
@file:JvmName("PaddingKt")

package app.ui.compat

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@JvmName("padding_3ABfNKs")
fun Modifier.paddingAll(all: Dp): Modifier = padding(all)

@JvmName("padding_VpY3zN4")
fun Modifier.paddingSymmetric(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier =
    padding(horizontal, vertical)
