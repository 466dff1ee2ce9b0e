/*
 * Builds item contents for the Santé home's lazy list. Each value is a `@Composable
 * LazyItemScope.() -> Unit` that the list passes as one item's content. The fixed rows are built
 * once and held in an object. The menu and the footer are built by functions from their inputs.
 * Menu cards run each entry's own `onClick`, while the footer buttons push screens onto the given
 * Voyager `Navigator`.
 */
package health

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.SectionTitle
import cafe.adriel.voyager.navigator.Navigator
import feature.sante.screens.MenuItem2
import feature.sante.screens.SanteConsultationsScreenImpl
import feature.sante.screens.SantePraticienScreen

/** The Santé home list's fixed rows. */
object HealthSingletons {
    /**
     * Each row lambda is created once, when the object is first used, so every composition of the
     * list gets the same instance.
     */
    val header: @Composable LazyItemScope.() -> Unit = { SectionTitle("Votre santé") }
    val sectionTitle: @Composable LazyItemScope.() -> Unit = { SectionTitle("Mes consultations") }
    val loading: @Composable LazyItemScope.() -> Unit = { LoadingIndicator(message = "Chargement…") }
    val empty: @Composable LazyItemScope.() -> Unit = { EmptyState(texte = "Aucune consultation") }
    /**
     * A fixed 24 dp gap, so the last row doesn't sit against the list's bottom edge.
     */
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
    val requestSection: @Composable LazyItemScope.() -> Unit = { SectionTitle("Devis en pharmacie") }
}

/** The Santé home's menu: one card a entry, its icon and label, opening it on a tap. */
fun PrescriptionsItem(items: List<*>): @Composable LazyItemScope.() -> Unit = {
    Column { items.forEach { entry ->
        val item = entry as MenuItem2
        // The cast above runs only when the item is composed, so an entry that is not a
        // `MenuItem2` throws at that point. The whole card, not just its text, takes the tap.
        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { item.onClick() }) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The description is null because the label beside the icon is the text that gets
                // read out.
                Icon(item.icon, contentDescription = null)
                Spacer(Modifier.width(12.dp))
                Text(item.label)
            }
        }
    } }
}

/** The Santé home's footer: the way to all my consultations, and the practitioner's side. */
fun HealthFooterItem(navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    Column {
        // Pushing puts the screen on top of the stack, so back returns to the Santé home. The same
        // screen object is pushed on every tap.
        TextButton(onClick = { navigator.push(SanteConsultationsScreenImpl) }) { Text("Voir toutes mes consultations") }
        TextButton(onClick = { navigator.push(SantePraticienScreen) }) { Text("Espace praticien") }
    }
}
