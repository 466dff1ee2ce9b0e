/*
 * Renders the entry-fees section of a lease detail: one row per fee with its formatted amount and
 * paid or due status, then a pay button for the current user's first outstanding fee. The class is
 * itself a function of scope, Composer and change mask; invoke runs the composable Content, and
 * the button hands the selected fee to onPayClick.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import paymentsheet.ui.ActionHandler
import app.ui.components.BrivaroButtons
import app.feature.immobilier.BailDetailUiState
import app.mapping.MoneyFormatter
import com.brivaro.app.data.immobilier.FraisLocataire

/** Section « Frais d'entrée » du détail du bail : la liste de tous les frais et, si
 * l'utilisateur connecté en a un dû, un bouton « Régler ». */
internal class FraisCardContent(
    private val fraisState: BailDetailUiState,
    private val onPayClick: (FraisLocataire) -> Unit,
) : Function3<BoxScope, Composer, Int, Unit> {
    /** In the compiled form its callers call it in. */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(scope) }

    @Composable
    private fun Content(scope: BoxScope) { Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        AideSecuriteSignalerContent.sectionTitle("Frais d'entrée")
        fraisState.frais.forEach { frais ->
            AideSecuriteSignalerContent.infoRow(frais.nom, "${MoneyFormatter.format(frais.montant, frais.devise)} · ${if (frais.paye) "réglé" else "dû"}")
        }
        val currentUserId = fraisState.currentUserId
        // Only a fee of the current user that is unpaid and above 0.0 qualifies; with two such
        // fees only the first gets a button, and a null user id shows none.
        val mien = if (currentUserId != null) fraisState.frais.firstOrNull { it.utilisateurId == currentUserId && !it.paye && it.montant > 0.0 } else null
        mien?.let { frais ->
            val regler = remember(onPayClick, frais) { ActionHandler(6, onPayClick, frais) }
            // The button is disabled and shows a loader while isLoading is true.
            BrivaroButtons.PrimaryButton(text = "Régler mes frais d'entrée — ${MoneyFormatter.format(frais.montant, frais.devise)}", onClick = regler, loading = fraisState.isLoading, enabled = !fraisState.isLoading, fullWidth = true)
        }
    }

    }
}
