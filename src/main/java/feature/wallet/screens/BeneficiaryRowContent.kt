/*
 * Lays out one address-book entry as a row: a text column with the contact's display name, its
 * address plus send count, and an optional caption, followed by caller-supplied trailing content.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.domain.wallet.ContactCarnet

// Ligne du carnet : nom, adresse suivie du nombre d'envois, légende facultative, puis [trailing] à droite.
@Composable
fun BoxScope.BeneficiaryRowContent(
    contact: ContactCarnet,
    caption: String?,
    trailing: @Composable () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // `weight(1f)` lets the text column take all the width left after `trailing`, which pushes
        // `trailing` to the row's right edge.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(contact.nomAffiche(), color = AppColors.current().textPrimary, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
            // The count suffix is omitted at zero and pluralised above one: 0 gives just the
            // address, 1 gives " · 1 envoi", and 3 gives " · 3 envois".
            val meta = contact.adresseAffichee() + if (contact.nbTransferts > 0) " · ${contact.nbTransferts} envoi${if (contact.nbTransferts > 1) "s" else ""}" else ""
            Text(meta, color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
            if (caption != null) Text(caption, color = AppColors.current().accent, style = MaterialTheme.typography.labelSmall)
        }
        trailing()
    }
}
