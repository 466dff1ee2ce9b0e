/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * Dp.constructor_impl(x), the name their decompiler gave to Dp's static constructor-impl, which
 * javac cannot call. Importing app.ui.compat.Dp instead of androidx.compose.ui.unit.Dp serves those
 * calls as written: a Dp is passed to Java-callable functions as its plain float value.
 */
package app.ui.compat

object Dp {
    @JvmStatic
    fun constructor_impl(value: Float): Float = value
}
