package shared

import androidx.compose.runtime.Composer
import app.coroutines.DateFormatter
import app.ui.compat.composeIn
import app.ui.components.InfoRow
import com.brivaro.app.domain.wallet.Transaction

/** A wallet operation's detail rows, in the compiled form its glue calls them. */
object TransactionDetails {
    /** The operation's detail under [cle] (`destinataire_nom`, `canal`…), null when absent or blank. */
    fun metadataValue(transaction: Transaction, cle: String): String? = transaction.metadata[cle]?.takeIf { it.isNotBlank() }

    fun DetailRow(label: String, value: String, composer: Composer, changed: Int) = composeIn(composer, changed) { InfoRow(label, value) }

    /** An ISO time as a date (jj/mm/aaaa); what isn't one is shown as it is. */
    fun formatDate(iso: String): String = DateFormatter.format(iso) ?: iso
}
