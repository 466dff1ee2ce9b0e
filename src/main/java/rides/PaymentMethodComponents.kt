package rides

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.transport.interurbain.PaymentMethod
import app.ui.components.PrimaryButton
import paymentmethods.PaymentMethodSelection

/** A booking's payment choice in its compiled form (the glue `app.airtime.ComposableContentRenderer` 5 restarts it). */
object PaymentMethodComponents {
    /**
     * Each method with its label and detail, the one of [selection] marked: a tap on the wallet runs
     * [onPortefeuille], on cash [onEspeces]; « Continuer » runs [onContinuer].
     */
    @Composable @JvmStatic
    fun paymentMethods(modifier: Modifier, selection: PaymentMethodSelection, onPortefeuille: () -> Unit, onEspeces: () -> Unit, onContinuer: () -> Unit) =
        Column(modifier) {
            PaymentMethod.values().forEach { moyen ->
                val onClick = if (moyen == PaymentMethod.ESPECES) onEspeces else onPortefeuille
                Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = selection.choisi == moyen, onClick = onClick)
                    Column {
                        Text(moyen.label, color = AppColors.current().textPrimary)
                        Text(moyen.detail, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
                    }
                }
            }
            PrimaryButton(text = "Continuer", onClick = onContinuer, fullWidth = true)
        }
}
