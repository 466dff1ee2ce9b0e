package app.immobilier.screens

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** Les lignes libellé / valeur d'un séjour. */
object SejourRows {
    @Composable @JvmStatic
    fun SejourRow(label: String, value: String) = InfoRow(label, value)
}
