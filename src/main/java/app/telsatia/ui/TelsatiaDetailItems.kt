/*
 * Item bodies for a telsatia page's lazy list, each a Function3 of the item scope, the Composer
 * and the changed flags that draws through composeIn. TelsatiaHeaderContent draws a Telsatia fixed
 * at construction. CotisantsHeaderContent and AutresTontinesContent collect ListViewModel's
 * uiState and selection flows, so they redraw when a load ends or another telsatia is picked.
 * MembreKeySelector supplies the member rows' keys.
 */
package app.telsatia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import app.telsatia.list.TelsatiaListScreen
import app.telsatia.state.ListViewModel
import cafe.adriel.voyager.navigator.Navigator
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.formatMontant
import com.brivaro.app.domain.telsatia.MembreTelsatia
import com.brivaro.app.domain.telsatia.Telsatia

/** A telsatia's head (compiled form, glue `IndexedItem` 10): its name, contribution and frequency, members. */
class TelsatiaHeaderContent(private val telsatia: Telsatia) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The incoming changed flags go on to composeIn; the telsatia is captured once, so showing
     * another one takes a new instance.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) { Column {
        Text(telsatia.nom, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
        Text("${formatMontant(telsatia.montantCotisation)} · ${telsatia.frequence.name.lowercase()}", color = AppColors.current().textSecondary)
        // Current member count over the cap; for example, 3 members of a 10-member telsatia read «
        // 3 / 10 membres ».
        Text("${telsatia.membres.size} / ${telsatia.nombreMembresMax} membres", color = AppColors.current().textSecondary)
        // With no description, no line is drawn.
        telsatia.description?.let { Text(it, color = AppColors.current().textPrimary) }
    } }
}

/** A telsatia page's fixed items: the members' title and the footer's gap. */
object TelsatiaComposables {
    @JvmField
    val membresTitle: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, _ ->
        composeIn(composer, 0) { Text("Membres", style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary) }
    }

    @JvmField
    val footer: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, _ -> composeIn(composer, 0) { Spacer(Modifier.height(24.dp)) } }
}

/** The key of a telsatia's member ([kind] 0): its user id. */
class MembreKeySelector(private val kind: Int) : (Any?) -> Any? {
    /**
     * kind is unused, and any item that is not a MembreTelsatia throws ClassCastException. Lazy
     * list keys must be unique, so two members sharing a userId would fail.
     */
    override fun invoke(item: Any?): Any? = (item as MembreTelsatia).userId
}

/** A telsatia page's members head (compiled form, glue `IndexedItem` 10): « Actualiser » reads my telsatias again, their members with them. */
class CotisantsHeaderContent(private val navigator: Navigator, private val model: ListViewModel) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        // Collected here so the button turns off while a load runs and back on when its result
        // lands.
        val chargement = model.uiState.collectAsState().value.isLoading
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("Cotisants", style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)
            // reload reruns load: isLoading goes true, then the fetched telsatias replace the
            // list, or the error message is set.
            TextButton(onClick = { model.reload() }, enabled = !chargement) { Text("Actualiser") }
        }
    }
}

/** A telsatia page's « Autres tontines »: my other telsatias (a tap shows that one), then the whole list. */
class AutresTontinesContent(private val navigator: Navigator, private val model: ListViewModel) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) { Column {
        val selection = model.selection.collectAsState().value
        // Every telsatia in the model's list except the one whose id equals the current selection.
        val autres = model.uiState.collectAsState().value.tontines.filter { it.id != selection }
        // The title shows only when at least one other telsatia exists; the full-list button below
        // shows regardless.
        if (autres.isNotEmpty()) Text("Autres tontines", style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)
        // A tap only writes the selection flow, which this block itself collects, so the picked
        // telsatia leaves this list and the previously selected one comes back.
        autres.forEach { t -> TextButton(onClick = { model.selectionner(t.id) }) { Text(t.nom) } }
        // Pushes the list on top of this page, so going back returns here.
        TextButton(onClick = { navigator.push(TelsatiaListScreen) }) { Text("Toutes mes tontines") }
    } }
}
