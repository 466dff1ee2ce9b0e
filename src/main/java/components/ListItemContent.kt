package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.presentation.MissionsViewModel
import app.presentation.GlobalSearchViewModel
import app.ui.compat.composeIn
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.EtapeMission
import com.brivaro.app.data.repositories.Mission
import com.brivaro.app.domain.marketplace.Commande
import feature.missions.screens.MissionDetailScreen
import feature.missions.screens.formatPrice
import marketplace.screens.CommandeDetailScreen

/**
 * A row of the glue's lazy lists (`LambdaDispatcher`) at an index of [items], [first] and [second]
 * being what its list hands it. Kind 10: an order (a tap opens it); 12: a search suggestion (a tap
 * searches it); 13: an entry of an order's page; 14: a mission's step (a tap opens its funding);
 * 15: a mission (a tap opens it).
 */
class ListItemContent(
    private val items: List<*>,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeIn(composer, 0) { Row(index) }

    @Composable
    private fun Row(index: Int) {
        val item = items[index]
        when (kind) {
            10 -> (item as Commande).let { c ->
                Ligne(c.boutique ?: "Commande ${c.id}", "${c.statut} · ${formatMontant(c.montantTotal)}") {
                    (first as Navigator).push(CommandeDetailScreen(c.id))
                }
            }
            12 -> Ligne(item.toString(), null) { (second as GlobalSearchViewModel).onQueryChange(item.toString()) }
            14 -> (item as EtapeMission).let { e ->
                Ligne(e.titre, "${formatPrice(e.montant)} · ${e.statut}") { (second as MissionsViewModel).selectionnerJalon(e) }
            }
            15 -> (item as Mission).let { m ->
                Ligne(m.titre, "${formatPrice(m.budget)} · ${m.statut}") { (second as Navigator).push(MissionDetailScreen(m.id)) }
            }
            else -> Ligne(item.toString(), null, null)
        }
    }

    @Composable
    private fun Ligne(titre: String, detail: String?, onClick: (() -> Unit)?) {
        Column(Modifier.fillMaxWidth().let { if (onClick != null) it.clickable(onClick = onClick) else it }.padding(16.dp)) {
            Text(titre, fontWeight = FontWeight.Bold)
            detail?.let { Text(it) }
        }
    }
}
