/*
 * Lets the user build the event's ticket list one entry at a time: fields for title, price and
 * quantity, an optional error line, and a clickable add text. On click the entries are checked in
 * order; a valid ticket is appended to the shared billets list and the fields cleared, while an
 * invalid one keeps the typed text and sets erreur. Item goes through the top-level TicketForm,
 * which wraps the same state holders in a new instance and calls Content on the item scope.
 */
package app.evenements.creer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class TicketFormItem(
    val titre: MutableState<String>,
    val prix: MutableState<String>,
    val quantite: MutableState<String>,
    val erreur: MutableState<String?>,
    val billets: SnapshotStateList<Triple<String, Double, Int>>
) {
    @Composable
    fun LazyItemScope.Item() {
        TicketForm(this, titre, prix, quantite, erreur, billets)
    }

        @Composable
        fun LazyItemScope.Content() {
            // Single-line title input bound to titre; its test tag lets UI tests find it.
            OutlinedTextField(
                value = titre.value,
                onValueChange = { titre.value = it },
                label = InscriptionState.titreLabel,
                modifier = Modifier.fillMaxWidth().semantics { testTag = "ticketTitre" },
                singleLine = true,
                colors = BookingViewModel.textFieldColors()
            )
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Price and quantity share the row equally through weight 1f and ask for a numeric
                // keyboard, which is only a hint, so parsing below still checks what was typed.
                OutlinedTextField(
                    value = prix.value,
                    onValueChange = { prix.value = it },
                    label = InscriptionState.prixLabel,
                    modifier = Modifier.weight(1f).semantics { testTag = "ticketPrix" },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    colors = BookingViewModel.textFieldColors()
                )
                OutlinedTextField(
                    value = quantite.value,
                    onValueChange = { quantite.value = it },
                    label = InscriptionState.quantiteLabel,
                    modifier = Modifier.weight(1f).semantics { testTag = "ticketQuantite" },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    colors = BookingViewModel.textFieldColors()
                )
            }
            // The error line is only shown while erreur holds a message.
            erreur.value?.let { Text(it, color = AppColors.colors().error, style = MaterialTheme.typography.bodySmall) }
            Text(
                "Ajouter ce billet",
                color = AppColors.colors().primary,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable {
                        // Validates the entered ticket, then adds it and clears the fields
                        val t = titre.value.trim()
                        // Accepts a comma as decimal separator: " 12,50 " becomes 12.5, while text
                        // that still does not parse, like "abc", gives null.
                        val p = prix.value.trim().replace(",", ".").toDoubleOrNull()
                        // Quantity must be a whole number: "3" gives 3, but "2.5" gives null and
                        // is rejected.
                        val q = quantite.value.trim().toIntOrNull()
                        // Checks run in order and only the first failure is reported: a blank
                        // title with a bad price shows only the title message.
                        erreur.value =
                            when {
                                t.isBlank() -> "Titre du billet requis."
                                // A price of 0 passes, so free tickets are allowed, but any
                                // negative price is refused.
                                p == null || p < 0 -> "Prix invalide."
                                q == null || q <= 0 -> "Quantite invalide."
                                else -> null
                            }
                        // A null error already implies p and q are non-null; the explicit checks
                        // let the compiler treat them as Double and Int.
                        if (erreur.value == null && p != null && q != null) {
                            // Appending to the snapshot list recomposes the ticket rows and puts
                            // this ticket in the publish payload.
                            billets.add(Triple(t, p, q))
                            titre.value = ""
                            prix.value = ""
                            quantite.value = ""
                            erreur.value = null
                        }
                    }
                    .semantics { testTag = "ajouterTicket" }
            )
        }
}

/** The ticket entry of [TicketFormItem], as the item calls it. */
@Composable
fun TicketForm(scope: LazyItemScope, titre: MutableState<String>, prix: MutableState<String>, quantite: MutableState<String>, erreur: MutableState<String?>, billets: SnapshotStateList<Triple<String, Double, Int>>) =
    with(TicketFormItem(titre, prix, quantite, erreur, billets)) { scope.Content() }
