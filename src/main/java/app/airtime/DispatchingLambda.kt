/*
 * Builds the lazy-list rows of a user's passes and draws each one. Invoking the class adds an
 * empty-state item when there are no passes, then one keyed PassRow per pass. Each row shows the
 * ticket type, the amount paid and the status. While a pass is still valid, its row also offers a
 * cancel button that goes through the view model.
 */
package app.airtime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.evenements.creer.EmptyPassesItem
import app.presentation.EvenementViewModel
import app.theme.AppColors
import app.ui.components.formatMontant
import com.brivaro.app.domain.evenement.Pass
import com.brivaro.app.domain.evenement.StatutPass
import com.brivaro.app.domain.immobilier.AgenceQuiPublie
import com.brivaro.app.domain.immobilier.ClientDuBien

/**
 * The rows of my passes (kind 23): each pass, cancelled from its row while still valid. As the
 * publish-for-a-client recap (`ComposeContentLambda` kind 27) it carries the client and the
 * publishing agency.
 */
class DispatchingLambda(
    private val passes: List<Pass>,
    private val tabIndex: MutableIntState,
    private val viewModel: EvenementViewModel,
    private val kind: Int,
    val client: ClientDuBien = ClientDuBien(),
    val agence: AgenceQuiPublie? = null,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The empty-state item is only added alongside a zero-size items call, so an empty list
        // shows just this item.
        if (passes.isEmpty()) scope.item { EmptyPassesItem(tabIndex) }
        // Keys are pass ids, so a row's state follows its pass when the list changes. A lazy list
        // throws if two passes share an id.
        scope.items(passes.size, key = { passes[it].id }) { i -> PassRow(passes[i], viewModel) }
    }
}

/** A pass of mine, cancelled from its row while still valid. */
@Composable
fun PassRow(pass: Pass, viewModel: EvenementViewModel) =
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Column {
            // Falls back to the raw typeBilletId when the ticket type object is absent.
            Text(pass.typeBillet?.nom ?: pass.typeBilletId, fontWeight = FontWeight.SemiBold, color = AppColors.current.textPrimary)
            // The status enum name is lowercased, so VALIDE reads as "valide" after the formatted
            // amount.
            Text("${formatMontant(pass.montantPaye)} · ${pass.statut.name.lowercase()}", color = AppColors.current.textSecondary)
        }
        // Only VALIDE passes get the button. The row changes only once the view model publishes an
        // updated pass list.
        if (pass.statut == StatutPass.VALIDE) TextButton(onClick = { viewModel.cancelPass(pass.id) }) { Text("Annuler") }
    }
