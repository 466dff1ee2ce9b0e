/*
 * Java-callable names for mangled Compose functions: the compiled-form Java files call
 * KeyboardType.Companion.getPhone_PjHm6EE() and getNumberPassword_PjHm6EE(), the names their
 * decompiler gave to KeyboardType's Companion getters getPhone-PjHm6EE and
 * getNumberPassword-PjHm6EE, which javac cannot call. Importing app.ui.compat.KeyboardType instead
 * of androidx.compose.ui.text.input.KeyboardType serves those calls as written; each returns the
 * library's value as its int.
 */
package app.ui.compat

import androidx.compose.ui.text.input.KeyboardType as ComposeKeyboardType

class KeyboardType private constructor() {
    companion object {
        @JvmName("getPhone_PjHm6EE")
        fun phone(): ComposeKeyboardType = ComposeKeyboardType.Phone

        @JvmName("getNumberPassword_PjHm6EE")
        fun numberPassword(): ComposeKeyboardType = ComposeKeyboardType.NumberPassword
    }
}
