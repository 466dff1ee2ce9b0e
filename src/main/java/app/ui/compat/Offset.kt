/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * Offset.getX_impl(packed) and Offset.getY_impl(packed), the names their decompiler gave to
 * Offset's statics getX-impl and getY-impl, which javac cannot call, and unbox_impl for the
 * instance method unbox-impl. Importing app.ui.compat.Offset instead of
 * androidx.compose.ui.geometry.Offset serves those calls; each forwards to Offset.
 */
package app.ui.compat

import androidx.compose.ui.geometry.Offset as ComposeOffset

object Offset {
    /** The packed long of a boxed Offset, such as a pointer callback receives. */
    @JvmStatic
    @JvmName("unbox_impl")
    fun unboxImpl(boxed: Any): ComposeOffset = boxed as ComposeOffset

    @JvmStatic
    @JvmName("getX_impl")
    fun x(offset: ComposeOffset): Float = offset.x

    @JvmStatic
    @JvmName("getY_impl")
    fun y(offset: ComposeOffset): Float = offset.y
}
