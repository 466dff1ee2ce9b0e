/*
 * Renders a help section on message encryption as two ActionStep texts with a 10 dp gap between
 * them. An object exposes it in the composer-taking form, and its invoke ignores its scope and
 * changed arguments.
 */
package aide.screens

import app.ui.compat.composeIn
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun AideChiffrementSection() {
    // The first step explains end-to-end locking with a safe-and-courier analogy.
    ActionStep(
        "Vos messages sont verrouillés avec une clé que seuls vous et votre correspondant possédez. " +
                "C’est comme envoyer une lettre dans un coffre-fort : vous la verrouillez avec votre clé, " +
                "et seul le destinataire a la clé pour l’ouvrir. Même le livreur (Kelvaro) ne peut pas regarder à l’intérieur."
    )
    Spacer(Modifier.height(10.dp))
    // The second step covers the per-message key change.
    ActionStep(
        "De plus, la clé change à chaque message grâce à un système appelé « Double Ratchet ». " +
                "Même si quelqu’un parvenait à obtenir une clé, il ne pourrait lire qu’un seul message — " +
                "les précédents et les suivants restent protégés."
    )
}

/** ChiffrementSectionPrincipale's piece of the market and messages guides (AideComposables), in the form the Java holder reads. */
object ChiffrementSectionPrincipaleLambda : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Only the composer reaches composeIn, along with 0 and the section as content.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) { AideChiffrementSection() }
}
