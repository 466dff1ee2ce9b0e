package app.immobilier.screens

import androidx.compose.runtime.Composable
import app.ui.components.TitledSection

/** The location step's sections. */
object EtapeLocalisationContent {
    /** A label and its value, the value in bold when [emphasis] (the form `app.airtime.ComposableWrapper` restarts). */
    @Composable
    @JvmStatic
    fun etapeLabel(label: String, value: String, emphasis: Boolean = false) = app.ui.components.InfoRow(label, value, emphasis)

    /** A section under [title], a tap on which runs [onClick], then its [content]. */
    @Composable
    @JvmStatic
    fun titledSection(title: String, onClick: () -> Unit, content: @Composable () -> Any?) = TitledSection(title, "", onClick, content)
}
