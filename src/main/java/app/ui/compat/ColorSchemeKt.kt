/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files read
 * colorScheme.getBackground_0d7_KjU() and the like, the names their decompiler gave to material3
 * ColorScheme's getters getBackground-0d7_KjU..., which javac cannot call. Java calls
 * ColorSchemeKt.getBackground_0d7_KjU(colorScheme) instead, which returns the packed Color.
 */
@file:JvmName("ColorSchemeKt")

package app.ui.compat

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

@JvmName("getBackground_0d7_KjU")
fun ColorScheme.backgroundOf(): Color = background

@JvmName("getOnSurface_0d7_KjU")
fun ColorScheme.onSurfaceOf(): Color = onSurface
