/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * SizeKt.size_3ABfNKs(...), the name their decompiler gave to foundation-layout's size-3ABfNKs,
 * which javac cannot call. Importing app.ui.compat.SizeKt instead of
 * androidx.compose.foundation.layout.SizeKt serves those calls as written; each member forwards to
 * the library function.
 */
@file:JvmName("SizeKt")

package app.ui.compat

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@JvmName("size_3ABfNKs")
fun Modifier.sizeOf(size: Dp): Modifier = size(size)
