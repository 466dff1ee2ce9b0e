package app.ui.composables

/** Suites de chaînes ajoutées à un StringBuilder (toString des classes de données, compilé en Java). */
object ComposeStateHelper {
    /** Ajoute les quatre morceaux à [builder], dans l'ordre. */
    @JvmStatic
    fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first).append(second).append(third).append(fourth)
    }

    /** Ajoute [value] puis [suffix] à [builder] et rend la chaîne finie. */
    @JvmStatic
    fun appendBooleanString(builder: StringBuilder, value: Boolean, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** The value remembered in [composer]'s current slot, as the compiled screens read it ([key] is the group their source gave it). */
    @JvmStatic
    fun remember(composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") key: Int): Any? = composer.rememberedValue()

    /** A warning shown in the app's alert banner. */
    @androidx.compose.runtime.Composable fun showWarning(texte: String) = feature.wallet.screens.ErrorBanner(texte)

    /** A notice shown in the app's information banner. */
    @androidx.compose.runtime.Composable fun InfoMessage(texte: String) = feature.wallet.screens.InfoBanner(texte)

    /** The empty state of a list, a line saying there is nothing yet. */
    @androidx.compose.runtime.Composable fun emptyState(texte: String) = app.ui.components.EmptyState(texte)
}
