/*
 * Draws a header row with a section label and a fixed "Ajouter un champ" text button, then emits
 * the section content directly after the row in the caller's layout.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Ligne de titre d'une rubrique avec son bouton d'action, suivie du contenu de la rubrique. */
internal class RubriqueRow(
    private val content: @Composable () -> Unit,
    private val label: String,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take all the width the button leaves, which pushes the
            // button to the row's end.
            AideSecuriteSignalerContent.text(Modifier.weight(1f), label)
            TextButton(onClick = onClick) { AideSecuriteSignalerContent.text("Ajouter un champ") }
        }
        // content is called outside the Row, so it stacks according to whatever parent layout
        // invokes this.
        content()
    }
}
