/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files read
 * pointerInputScope.getSize_YbymL2g(), the name their decompiler gave to PointerInputScope's
 * getSize-YbymL2g, which javac cannot call. Java calls
 * PointerInputScopeKt.getSize_YbymL2g(pointerInputScope) instead, which returns the packed IntSize.
 */
@file:JvmName("PointerInputScopeKt")

package app.ui.compat

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

@JvmName("getSize_YbymL2g")
fun PointerInputScope.sizeOf(): IntSize = size
