/*
 * Builds the savings-objective UI pieces: a card to schedule, change or stop an automatic transfer
 * into an objective, the amount-and-frequency form it embeds, a row for one savings movement,
 * themed text field colors and a thousands formatter. autoDebitCard keeps the draft amount,
 * frequency and dialog flags in remembered state and passes them to autoDebitFields, which holds
 * no state and reports each edit through callbacks. Saving and stopping go out through onSave and
 * onDelete, while the caller feeds isLoading and error back in. onClearError runs before each new
 * attempt so an old error does not linger.
 */
package epargne.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mapping.DiasporaDemandForm
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.components.ClickableCard
import app.ui.components.CurrencyFormatter
import com.brivaro.app.data.repositories.MouvementEpargne
import com.brivaro.app.data.repositories.ObjectifEpargne
import com.brivaro.app.domain.common.Currency

/**
 * Shows the auto-debit card for one objective, plus a PIN confirmation form when in add mode and a
 * stop dialog, both drawn outside the card.
 */
@Composable
fun autoDebitCard(epargne: ObjectifEpargne, isLoading: Boolean, error: String?, index: Int, onSave: (Long, FrequencyOption, String) -> Unit, onDelete: () -> Unit, onClearError: () -> Unit) {
    val hasAutoDebit = AutoDebitHelper.hasAutoDebit(epargne)
    // Not keyed on the objective, so the expanded state survives a change of epargne; only the
    // index effect below collapses it.
    val expanded = remember { mutableStateOf(false) }
    // Keyed on epargne.id, so the draft amount and frequency reset to the objective's saved values
    // when a different objective is shown, but keep the user's edits across recompositions of the
    // same one.
    val amount = remember(epargne.id) { mutableStateOf(epargne.autoDebitAmount?.toString()?:"") }
    val frequencyId = remember(epargne.id) { mutableStateOf(epargne.autoDebitFrequency?:AutoDebitHelper.FREQUENCY_OPTIONS.first().id) }
    val isAddMode = remember { mutableStateOf(false) }
    val showDeleteConfirmation = remember { mutableStateOf(false) }
    // Runs on first composition and on each index change; any index above zero closes the form,
    // the PIN step and the stop dialog, while index 0 leaves them as they are.
    LaunchedEffect(index) {
        if (index > 0) {
            expanded.value = false
            isAddMode.value = false
            showDeleteConfirmation.value = false
        }
    }
    // Only a positive whole number counts: "1500" gives 1500, while "", "0", "-5", "12.5" or text
    // too long for a Long all give null.
    val amountValue = amount.value.toLongOrNull()?.takeIf { it > 0L }
    // Both conditions must hold, so clearing the amount hides the PIN form without leaving add
    // mode, and it reappears once the amount is valid again.
    if (isAddMode.value && amountValue != null) {
        // A saved frequency id that matches no option falls back to the first option, the same
        // default used for a new draft.
        val frequencyOption = AutoDebitHelper.findFrequencyOption(frequencyId.value)?:AutoDebitHelper.FREQUENCY_OPTIONS.first()
        val message = if (hasAutoDebit) {
            "Modifier le versement automatique"
        } else {
            "Programmer un versement automatique"
        }
        // Summary line for the form: the GNF-formatted amount, then " par " and the chosen
        // option's unit.
        val unit = CurrencyFormatter.format(amountValue, Currency.GNF) + " par " + frequencyOption.unit
        // Cancelling clears the error and leaves add mode; confirming hands the parsed amount, the
        // resolved option and the typed PIN to onSave, and the form stays open until the caller
        // changes state.
        DiasporaDemandForm(message, unit, isLoading, error, onCancel = { onClearError(); isAddMode.value = false }, onConfirm = { pin: String -> onSave(amountValue, frequencyOption, pin) })
    }
    if (showDeleteConfirmation.value) {
        // While a request is loading the dialog cannot be dismissed, so the user sees the outcome
        // of the stop request; confirming calls onDelete without closing the dialog itself.
        AlertDialog(onDismissRequest = { if (!isLoading) showDeleteConfirmation.value = false }, confirmButton = {
            TextButton(onClick = onDelete, enabled = !isLoading) { Text("Arrêter") }
        }, dismissButton = {
            TextButton(onClick = { showDeleteConfirmation.value = false; onClearError() }, enabled = !isLoading) { Text("Annuler") }
        }, title = { Text("Arrêter le versement automatique ?") }, text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Les versements programmés vers cet objectif ne seront plus effectués.")
                if (error != null) {
                    Text(error, color = AppColors.colors().error, style = MaterialTheme.typography.labelSmall)
                }
            }
        })
    }
    ClickableCard(modifier = Modifier.fillMaxWidth(), containerColor = AppColors.colors().surface) {
        // The header switch drives expanded, so turning it on reveals the amount and frequency
        // fields inside this card.
        autoDebitFields(expanded.value, { expanded.value = it }, amount.value, { amount.value = it }, frequencyId.value, { frequencyId.value = it })
        if (expanded.value) {
            if (error != null) {
                Text(error, color = AppColors.colors().error, style = MaterialTheme.typography.labelSmall)
            }
            // Enabled only for a valid amount and when nothing is loading; the error is cleared
            // before entering the PIN step.
            Button(onClick = { onClearError(); isAddMode.value = true }, enabled = !isLoading && amountValue != null) {
                Text(if (hasAutoDebit) "Modifier" else "Programmer")
            }
        }
        // The stop action appears only once the objective already has an automatic transfer.
        if (hasAutoDebit) {
            TextButton(onClick = { showDeleteConfirmation.value = true }, enabled = !isLoading) {
                Text("Arrêter le versement automatique")
            }
        }
    }
}

/**
 * Holds no state; every value comes from the caller and every edit goes back through a callback,
 * so a caller that sets showHeader to false must control enabled itself.
 */
@Composable
fun autoDebitFields(enabled: Boolean, onEnabledChange: (Boolean) -> Unit, amount: String, onAmountChange: (String) -> Unit, frequencyId: String, onFrequencyChange: (String) -> Unit, showHeader: Boolean = true) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        if (showHeader) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text("Versement automatique", color = AppColors.colors().textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                    Text("Un montant part de votre portefeuille vers cet objectif à chaque échéance.", color = AppColors.colors().textSecondary, style = MaterialTheme.typography.labelSmall)
                }
                Switch(checked = enabled, onCheckedChange = onEnabledChange, modifier = Modifier.semantics { contentDescription = "Versement automatique" })
            }
        }
        if (enabled) {
            // The raw text is passed on unfiltered; validation happens where the caller parses it,
            // as in autoDebitCard.
            OutlinedTextField(value = amount, onValueChange = { onAmountChange(it) }, modifier = Modifier.fillMaxWidth(), label = { Text("Montant") }, suffix = { Text("GNF") }, singleLine = true, colors = epargneFieldColors())
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // A chip is selected by id equality, so an id that matches no option leaves every
                // chip unselected.
                AutoDebitHelper.FREQUENCY_OPTIONS.forEach { option ->
                    FilterChip(selected = option.id == frequencyId, onClick = { onFrequencyChange(option.id) }, label = { Text(option.label) })
                }
            }
            Text("Votre code est demandé une fois, pour autoriser ces versements. Vous pourrez les arrêter à tout moment depuis l'objectif.", color = AppColors.colors().textSecondary, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * Draws one movement with a direction icon, a label, its raw createdAt text and a signed amount,
 * followed by a divider.
 */
@Composable
fun movementRow(movement: MouvementEpargne) {
    // Types outside this set, including "withdrawal" and any unknown type, are shown as outgoing
    // with a minus sign and the error color.
    val isIncoming = movement.type in setOf((("deposit")), (("arrondi")), (("prelevement")), (("interest")))
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(40.dp).background(color = (if (isIncoming) AppColors.colors().success else AppColors.colors().error).copy(alpha = 0.15f), shape = AppShapes.small), contentAlignment = Alignment.Center) {
                Icon(imageVector = if (isIncoming) Icons.Filled.ArrowUpward else Icons.Filled.ArrowDownward, contentDescription = if (isIncoming) "Dépôt" else "Retrait", modifier = Modifier.size(18.dp), tint = if (isIncoming) AppColors.colors().success else AppColors.colors().error)
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Unknown types fall back to the generic "Mouvement" label.
                val label = when (movement.type) {
                    "deposit" -> "Dépôt"
                    "withdrawal" -> "Retrait"
                    "interest" -> "Intérêts"
                    "arrondi" -> "Arrondi"
                    "prelevement" -> "Versement automatique"
                    else -> "Mouvement"
                }
                Text(text = label, color = AppColors.colors().textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
                Text(text = movement.createdAt, color = AppColors.colors().textTertiary, style = MaterialTheme.typography.labelSmall)
            }
        }
        Text(text = "${if (isIncoming) "+" else "-"}${formatAmount(movement.amount)} GNF", color = if (isIncoming) AppColors.colors().success else AppColors.colors().error, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
    }
    // The 52dp start padding equals the 40dp icon box plus the 12dp spacing, so the divider lines
    // up with the text; padding comes before background so the line is drawn only after that
    // inset.
    Box(modifier = Modifier.fillMaxWidth().height(1.dp).padding(start = 52.dp).background(AppColors.colors().border.copy(alpha = 0.3f)))
}

/**
 * Text field colors for the savings forms, using the theme's error color as the focus accent.
 */
@Composable
fun epargneFieldColors(): TextFieldColors {
    val error = AppColors.colors().error
    // Cursor, focused border and focused label share the error color; unfocused fields use the
    // border and tertiary text colors.
    return OutlinedTextFieldDefaults.colors(focusedTextColor = AppColors.colors().textPrimary, unfocusedTextColor = AppColors.colors().textPrimary, focusedContainerColor = AppColors.colors().surface, unfocusedContainerColor = AppColors.colors().surface, cursorColor = error, focusedBorderColor = error, unfocusedBorderColor = AppColors.colors().border, focusedLabelColor = error, unfocusedLabelColor = AppColors.colors().textTertiary)
}

// Groups thousands with spaces, e.g. 1 500 000.
fun formatAmount(amount: Long): String {
    // "%,d" uses the default locale's grouping, and only a comma separator is swapped for a space;
    // for example 1500000 gives "1,500,000" then "1 500 000", and -2500 gives "-2 500".
    return "%,d".format(amount).replace(",", " ")
}
