/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * TextAlign.box_impl(...) and TextAlign.Companion.getCenter_e0LSkKk(), the names their decompiler
 * gave to TextAlign's box-impl and Companion.getCenter-e0LSkKk, which javac cannot call. Importing
 * app.ui.compat.TextAlign instead of androidx.compose.ui.text.style.TextAlign serves those calls
 * as written; each forwards to TextAlign.
 */
package app.ui.compat

import androidx.compose.ui.text.style.TextAlign as ComposeTextAlign

class TextAlign private constructor() {
    companion object {
        /** Boxes the int value of a TextAlign, as a nullable TextAlign parameter takes it. */
        @JvmStatic
        @JvmName("box_impl")
        fun boxImpl(value: ComposeTextAlign): ComposeTextAlign? = value

        @JvmName("getCenter_e0LSkKk")
        fun center(): ComposeTextAlign = ComposeTextAlign.Center
    }
}
