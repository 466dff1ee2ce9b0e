package app.ride.metrics

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import payment.PaymentUiState
import payment.PaymentViewModel
import androidx.compose.ui.text.font.FontWeight
import app.errors.ErrorInfo
import app.theme.appColors

/** A ride's metrics: the label under a figure (distance, duration, fare). */
object RideMetricsComponents {
    @JvmStatic @Composable
    fun MetricLabel(text: String) = Text(text, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Normal, color = appColors().texteSecondaire)

    /** A metric that could not be had: [error]'s message, and « Réessayer » runs [onRetry]. */
    @JvmStatic @Composable
    fun errorMessage(error: ErrorInfo, onRetry: () -> Unit) = Column {
        Text(error.message, style = MaterialTheme.typography.bodySmall, color = appColors().erreur)
        TextButton(onClick = onRetry) { Text("Réessayer") }
    }

    /**
     * A payment's options (the glue `app.airtime.ComposableContentRenderer` 6 restarts it): each option of
     * [state], the selected one in bold; a tap selects it ([onSelect]), « Retirer » takes it off ([onRetirer]);
     * « Ajouter » runs [onAjouter], « Continuer » [onContinuer] once an option is selected.
     */
    @JvmStatic @Composable
    fun rideMetrics(state: PaymentUiState, onSelect: (Any?) -> Unit, onRetirer: (Any?) -> Unit, onAjouter: () -> Unit, onContinuer: () -> Unit) = Column {
        state.options.forEach { option ->
            Row(Modifier.fillMaxWidth()) {
                TextButton(onClick = { onSelect(option) }, modifier = Modifier.weight(1f)) {
                    Text(option.toString(), fontWeight = if (option == state.selectedMethod) FontWeight.Bold else FontWeight.Normal)
                }
                TextButton(onClick = { onRetirer(option) }) { Text("Retirer") }
            }
        }
        TextButton(onClick = onAjouter) { Text("Ajouter") }
        TextButton(onClick = onContinuer, enabled = state.selectedMethod != null) { Text("Continuer") }
    }

    /**
     * A payment's choice (the glue `app.agence.screens.ComposeActionDispatcher` 14): one row per
     * option of [viewModel]'s state, the selected one marked; a tap hands it to [onSelect]; « Payer »
     * hands the selected one to [onPay] once one is; « Annuler » runs [onCancel].
     */
    @JvmStatic @Composable
    fun paymentContent(viewModel: PaymentViewModel, onSelect: (Any?) -> Unit, onPay: (Any?) -> Unit, onCancel: () -> Unit) = Column {
        val state = viewModel.state.collectAsState().value
        state.options.forEach { option ->
            TextButton(onClick = { onSelect(option) }, modifier = Modifier.fillMaxWidth()) {
                Text(option.toString(), fontWeight = if (option == state.selectedMethod) FontWeight.Bold else FontWeight.Normal)
            }
        }
        Row {
            TextButton(onClick = onCancel) { Text("Annuler") }
            TextButton(onClick = { onPay(state.selectedMethod) }, enabled = state.selectedMethod != null) { Text("Payer") }
        }
    }

    /**
     * The ride's payment (the glue `ComposeActionDispatcher` 15): the method selected in [state], or
     * « Aucun moyen de paiement »; « Changer », « Payer » (once one is selected) and « Annuler ».
     */
    @JvmStatic @Composable
    fun rideMetrics(state: PaymentUiState, onChange: () -> Unit, onPay: () -> Unit, onCancel: () -> Unit) = Column {
        MetricLabel("Paiement")
        Text(state.selectedMethod?.toString() ?: "Aucun moyen de paiement")
        Row {
            TextButton(onClick = onChange) { Text("Changer") }
            TextButton(onClick = onPay, enabled = state.selectedMethod != null) { Text("Payer") }
            TextButton(onClick = onCancel) { Text("Annuler") }
        }
    }
}
