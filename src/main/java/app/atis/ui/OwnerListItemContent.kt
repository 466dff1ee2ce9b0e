/*
 * Draws one lazy-list row, chosen by the kind fixed at construction. For a telsatia member it
 * builds a card with rank, name, paid and missed contributions, and the pot received. For a pass
 * it hands the row to PassRow with the owner as its model. items and owner are untyped, so they
 * are cast to the shape the kind expects.
 */
package app.atis.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.airtime.PassRow
import app.presentation.EvenementViewModel
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.AppCard
import app.ui.components.formatMontant
import com.brivaro.app.domain.evenement.Pass
import com.brivaro.app.domain.telsatia.MembreTelsatia

/** A row at an index of [items] with its list's [owner]: 1 a telsatia's member (its turn, contributions, the pot received), 5 a pass of mine (its model cancels it). */
class OwnerListItemContent(private val items: List<*>, private val owner: Any?, private val kind: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeIn(composer, 0) {
        // An unsupported kind throws IllegalArgumentException during composition, not at
        // construction.
        when (kind) {
            // The element is cast to the kind's type, so a list of the wrong type throws
            // ClassCastException.
            1 -> (items[index] as MembreTelsatia).let { m ->
                AppCard(Modifier.fillMaxWidth()) {
                    // The first and last names that are present are joined. If that leaves
                    // nothing, the telephone and then userId stand in, so a member with no names
                    // shows as its rank followed by its phone.
                    Text("${m.ordre}. " + (listOfNotNull(m.prenom, m.nom).joinToString(" ").ifBlank { m.telephone ?: m.userId }), fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                    Text("${m.cotisationsPayees} cotisation(s) payée(s) · ${m.cotisationsManquees} manquée(s)", color = AppColors.current().textSecondary)
                    // This line appears only once aRecuFonds is true.
                    if (m.aRecuFonds) Text("A reçu ${formatMontant(m.montantRecu)}", color = AppColors.current().success)
                }
            }
            // owner must be an EvenementViewModel here, or the cast throws.
            5 -> PassRow(items[index] as Pass, owner as EvenementViewModel)
            else -> throw IllegalArgumentException("OwnerListItemContent kind $kind")
        }
    }
}
