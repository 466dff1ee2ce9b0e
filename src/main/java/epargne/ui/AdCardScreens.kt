package epargne.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The labels of the goal form's fields (name and target amount), as the field items take them. */
object AdCardScreens {
    val nameLabel: @Composable () -> Unit = { Text("Nom de l'objectif") }
    val namePlaceholder: @Composable () -> Unit = { Text("Ex. : Voyage, scolarité") }
    val amountLabel: @Composable () -> Unit = { Text("Montant cible") }
    val amountSuffix: @Composable () -> Unit = { Text("GNF") }
}
