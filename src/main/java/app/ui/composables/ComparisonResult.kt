package app.ui.composables

import app.theme.ThemeLocals

/** The comparison of my face with the document's (`ComparisonResultText`): its [message], if any. */
class ComparisonResult(@JvmField val message: String?)

/** Fixed colours of the face screen, as the packed values compiled Compose passes. */
object ColorPalette {
    @JvmField
    val primary: Long = ThemeLocals.tokens.claire.primaire.value.toLong()
}
