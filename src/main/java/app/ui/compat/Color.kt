/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * Color.equals_impl0(a, b), Color.hashCode_impl(c) and Color.toString_impl(c), the names their
 * decompiler gave to Color's statics equals-impl0, hashCode-impl and toString-impl, which javac
 * cannot call. Importing app.ui.compat.Color instead of androidx.compose.ui.graphics.Color serves
 * those calls as written on the packed long that holds a Color; each forwards to Color.
 */
package app.ui.compat

import androidx.compose.ui.graphics.Color as ComposeColor

object Color {
    @JvmStatic
    @JvmName("equals_impl0")
    fun equalsImpl0(first: ComposeColor, second: ComposeColor): Boolean = first == second

    @JvmStatic
    @JvmName("hashCode_impl")
    fun hashCodeImpl(color: ComposeColor): Int = color.hashCode()

    @JvmStatic
    @JvmName("toString_impl")
    fun toStringImpl(color: ComposeColor): String = color.toString()
}
