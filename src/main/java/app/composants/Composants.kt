/*
 * Wraps the shared UI components under French names, passing their arguments straight through.
 * Also draws a ticket row whose − and + buttons change that ticket's count in a shared map of
 * counts keyed by ticket id, kept between zero and the places left.
 */
package app.composants

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.ClickableCard
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.TextLinkButton

/** Les composants partagés ([app.ui.components]) sous les noms de l'écran futuriste. */
@Composable
fun BoutonPrincipal(texte: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    PrimaryButton(texte, onClick, modifier, enabled = enabled)

/**
 * A text link that runs [onClick].
 */
@Composable
fun BoutonTexte(texte: String, onClick: () -> Unit) = TextLinkButton(texte, onClick)

/**
 * [onClick] and the column content are handed on unchanged to the shared card.
 */
@Composable
fun Carte(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) =
    ClickableCard(modifier, onClick, content = content)

/**
 * Only the placeholder is forwarded among the field's options.
 */
@Composable
fun ChampSaisie(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, placeholder: String? = null) =
    FormTextField(value, onValueChange, modifier, placeholder = placeholder)

/** A ticket type with its price, places left and a − n + stepper over [quantites] (glue `ScreenBuilderLambda` 5). */
@Composable
fun BilletLigne(quantites: androidx.compose.runtime.MutableState<Map<String, Int>>, billet: com.brivaro.app.domain.evenement.TypeBillet) {
    // A ticket absent from the map counts as 0.
    val n = quantites.value[billet.id] ?: 0
    // Name and price take the remaining width, and the stepper sits at the end.
    androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // Weighted so long ticket names do not push the stepper off the row.
        androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
            Text(billet.nom, fontWeight = FontWeight.SemiBold)
            // The price is formatted and labelled GNF, followed by the places left, for example "…
            // GNF · 12 place(s)".
            Text("${app.ui.components.formatMontant(billet.prix)} GNF · ${billet.placesRestantes} place(s)")
        }
        // Map plus a pair builds a new map with this ticket's count replaced, so the state sees a
        // new value. Disabled at 0, so the count never goes negative; from 2 it stores 1, and from
        // 1 it stores an entry of 0 instead of removing it.
        TextButton(onClick = { quantites.value = quantites.value + (billet.id to n - 1) }, enabled = n > 0) { Text("−") }
        // The current count between the buttons.
        Text("$n")
        // Enabled only while the count is below the places left; with 3 places, the button turns
        // off once the count reaches 3.
        TextButton(onClick = { quantites.value = quantites.value + (billet.id to n + 1) }, enabled = n < billet.placesRestantes) { Text("+") }
    }
}
