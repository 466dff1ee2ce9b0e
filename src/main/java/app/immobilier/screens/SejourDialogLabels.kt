package app.immobilier.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Libellés du dialogue des dates du séjour, lus comme champs par le code compilé.
object SejourDialogLabels {
    /** Le bouton texte qui referme le dialogue des dates, comme dans [DialogueDatesSejour]. */
    @JvmField val confirmLabel: @Composable RowScope.() -> Unit = { Text("Retour") }
}
