package app.immobilier.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The confirm button's text of « Mes biens »' delete dialog. */
object ImmobilierButtonLabels {
    val label: @Composable RowScope.() -> Unit = { Text("Supprimer") }
}
