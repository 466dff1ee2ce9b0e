package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Libellés du formulaire de bénéficiaire de la société, lus comme champs par le code compilé.
object BeneficiaryFormLabels {
    /** Le bouton texte qui ferme le formulaire sans l'enregistrer. */
    @JvmField val label: @Composable RowScope.() -> Unit = { Text("Annuler") }
}
