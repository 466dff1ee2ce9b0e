package app.theme

import androidx.compose.runtime.Composable

/** A part of a page drawn in a given visual identity rather than the app's own (glue `app.form.SwitchComposableLambda` 15). */
object VisualIdentityTheme {
    /** [content] in [identite]'s dark palette when [sombre], else its light one. */
    @Composable @JvmStatic
    fun visualIdentity(sombre: Boolean, identite: IdentiteVisuelle, content: @Composable () -> Any?) =
        PaletteTheme(if (sombre) identite.sombre else identite.claire) { content() }
}
