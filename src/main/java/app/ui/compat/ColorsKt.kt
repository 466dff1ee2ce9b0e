/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files read
 * colors.getSurface_0d7_KjU(), the name their decompiler gave to material (Material 2) Colors'
 * getter getSurface-0d7_KjU, which javac cannot call. Java calls
 * ColorsKt.getSurface_0d7_KjU(colors) instead, which returns the packed Color.
 */
@file:JvmName("ColorsKt")

package app.ui.compat

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

@JvmName("getSurface_0d7_KjU")
fun Colors.surfaceOf(): Color = surface
