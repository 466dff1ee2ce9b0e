package app.math

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.components.ClickableCard
import com.stripe.android.model.Address
import com.stripe.android.model.PaymentMethod

/** A payer's billing details (the glue `app.agence.screens.ComposeActionDispatcher` 12 restarts it). */
object ListItemComposables {
    /** The name, e-mail and phone of [details], then [address] on one line; « Modifier » runs [onEdit], « Supprimer » [onRemove]. */
    @Composable @JvmStatic
    fun listItemCard(details: PaymentMethod.BillingDetails, address: Address, onEdit: () -> Unit, onRemove: () -> Unit) = ClickableCard(onClick = onEdit) {
        Text(details.name ?: "", style = MaterialTheme.typography.titleSmall)
        listOfNotNull(details.email, details.phone).forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
        Text(listOfNotNull(address.line1, address.line2, address.postalCode, address.city, address.country).joinToString(", "), style = MaterialTheme.typography.bodySmall)
        Row {
            TextButton(onClick = onEdit) { Text("Modifier") }
            TextButton(onClick = onRemove) { Text("Supprimer") }
        }
    }
}
