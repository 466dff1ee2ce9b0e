/*
 * Defines the ad-preferences state and the pieces of its screen. FormStateCopier, also named
 * FeedTab, keeps what the server returned in preferences apart from the pending personnalisation
 * and interets, and canSave compares the two. The header, fields and footer composables read that
 * state and call the AdsRepository methods that update it. basculerInteret is the pure toggle
 * those methods apply to the interest list.
 */
package app.feature.ads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AppTopBar
import com.brivaro.app.domain.ads.PreferencesPub

/** The ad preferences screen's state: what was read, what is being chosen, the save's outcome. */
data class FormStateCopier(
    val chargement: Boolean = false,
    val preferences: PreferencesPub? = null,
    val personnalisation: Boolean = false,
    val interets: List<String> = emptyList(),
    val loading: Boolean = false,
    val erreur: String? = null,
    val confirmation: String? = null,
) {
    val errorMessage: String? get() = erreur
    val hint: String? get() = confirmation
    /** Set while a save runs, when « Réafficher » is off (`app.actions.DeferredAction` 4 waits for null). */
    val couleur: Boolean? get() = if (loading) true else null

    /** Only a choice that differs from what is saved can be saved. */
    fun canSave(): Boolean = preferences != null &&
        (personnalisation != preferences.personnalisation || interets.toSet() != preferences.centresInterets.toSet())
}

typealias FeedTab = FormStateCopier
typealias PreferencesPubViewModel = AdsRepository

/**
 * Adds the code if absent and removes it if present. For example, ["a","b"] toggled with "b" gives
 * ["a"], and with "c" gives ["a","b","c"]. List minus removes only the first matching element.
 */
fun basculerInteret(interets: List<String>, code: String): List<String> = if (code in interets) interets - code else interets + code

@Composable
fun AdsTabTopBar(title: String, onBack: () -> Unit) = AppTopBar(title = title, onBack = onBack)

/**
 * Calls the overload that takes a State and returns a function of padding. rememberUpdatedState
 * keeps one State object that always holds the latest state. Zero padding is passed because the
 * Box already places the content.
 */
@Composable
fun PreferencesPubliciteContent(screenModel: AdsRepository, state: FeedTab, modifier: Modifier) =
    Box(modifier) { PreferencesPubliciteContent(screenModel, rememberUpdatedState(state))(PaddingValues()) }

@Composable
fun PreferencesIntroContent() {
    Text(
        "Les annonces de l'application viennent de commerçants d'ici. Choisissez ce qui vous intéresse ; " +
            "les annonceurs que vous avez masqués ne vous sont plus montrés.",
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun PreferencesHeaderContent(tab: FeedTab, repository: AdsRepository) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Annonces selon mes centres d'intérêt", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
        // The switch shows and edits the pending choice, not the saved one. A change also clears
        // any confirmation message.
        Switch(checked = tab.personnalisation, onCheckedChange = repository::basculerPersonnalisation)
    }
}

@Composable
fun PreferencesFieldsContent(tab: FeedTab, repository: AdsRepository, c: PreferencesPub) {
    Column {
        Text("Centres d'intérêt", style = MaterialTheme.typography.titleSmall)
        // The offered interests come from the saved preferences c. Each tick shows whether that
        // code is in the pending list.
        c.interetsDisponibles.forEach { centre ->
            val choisi = centre.code in tab.interets
            // toggleable on the row makes the whole line clickable. The Checkbox has no handler of
            // its own, so a tap calls basculer once.
            Row(Modifier.toggleable(choisi) { repository.basculer(centre) }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = choisi, onCheckedChange = null)
                Text(centre.libelle)
            }
        }
    }
}

@Composable
fun PreferencesFooterContent(tab: FeedTab, repository: AdsRepository, c: PreferencesPub) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Annonceurs masqués", style = MaterialTheme.typography.titleSmall)
        // With no hidden advertisers, only this message shows, because the loop below has nothing
        // to draw.
        if (c.masques.isEmpty()) Text("Aucun annonceur masqué.", style = MaterialTheme.typography.bodySmall)
        c.masques.forEach { annonceur ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(annonceur.nom, Modifier.weight(1f))
                // The button is disabled only while a save has loading set. demasquer itself does
                // not set loading.
                TextButton(onClick = { repository.demasquer(annonceur.id) }, enabled = !tab.loading) { Text("Réafficher") }
            }
        }
    }
}
