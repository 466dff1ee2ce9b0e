/*
 * A card for a suggested description that holds no state and only forwards its two callbacks.
 * While texte is null it shows an explanation and a single button that asks for a proposal. Once
 * texte is set, it shows that text, a button that takes the text over, and a button that asks for
 * another one. While enCours is true, both proposal buttons are disabled and show a loader, so a
 * second request cannot start during the first.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/**
 * Le texte proposé est montré, jamais imposé : il peut être repris ou remplacé par une autre
 * proposition.
 */
@Composable
internal fun BoxScope.DescriptionProposeeCard(
    texte: String?,
    enCours: Boolean,
    onProposer: () -> Unit,
    onReprendre: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitle("Description proposée")
        // Null means no proposal has arrived yet. An empty string is still shown as a proposal.
        if (texte == null) {
            LabelText("Habitara rédige une proposition à partir de la fiche. Elle vous est montrée : rien n'est remplacé sans vous.")
            // enabled and isLoading are both driven by enCours, so the button is either clickable
            // or busy, never both.
            app.ui.components.OutlineButton(
                text = "Proposer une description",
                onClick = onProposer,
                enabled = !enCours,
                isLoading = enCours,
                fullWidth = true,
            )
        } else {
            androidx.compose.material3.Text(
                text = texte,
                color = app.theme.AppColors.colors().body,
                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
            )
            // This button ignores enCours and stays active while a new proposal is loading.
            app.ui.components.SecondaryButton(text = "Reprendre ce texte dans la description", onClick = onReprendre, fullWidth = true)
            app.ui.components.OutlineButton(
                text = "Proposer un autre texte",
                onClick = onProposer,
                enabled = !enCours,
                isLoading = enCours,
                fullWidth = true,
            )
        }
    }
}
