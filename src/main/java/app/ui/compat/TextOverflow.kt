/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * TextOverflow.Companion.getEllipsis_gIe3tQ8(), the name their decompiler gave to TextOverflow's
 * Companion getter getEllipsis-gIe3tQ8, which javac cannot call. Importing
 * app.ui.compat.TextOverflow instead of androidx.compose.ui.text.style.TextOverflow serves those
 * calls as written; each returns the library's value as its int.
 */
package app.ui.compat

import androidx.compose.ui.text.style.TextOverflow as ComposeTextOverflow

class TextOverflow private constructor() {
    companion object {
        @JvmName("getEllipsis_gIe3tQ8")
        fun ellipsis(): ComposeTextOverflow = ComposeTextOverflow.Ellipsis
    }
}
