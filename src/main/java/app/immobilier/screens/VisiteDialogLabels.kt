package app.immobilier.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Libellés des dialogues des demandes de visite (compte rendu, déplacement), lus comme champs.
object VisiteDialogLabels {
    /** Ferme le dialogue du compte rendu de visite sans l'envoyer. */
    @JvmField val reportLabel: @Composable RowScope.() -> Unit = { Text("Annuler") }

    /** Ferme le dialogue de déplacement de la visite sans la déplacer. */
    @JvmField val moveLabel: @Composable RowScope.() -> Unit = { Text("Annuler") }
}
