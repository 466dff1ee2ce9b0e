/*
 * Draws the rows of the wallet history list: a grey placeholder row shown while data loads, and a
 * clickable row for one transaction that hands its title, amount, formatted date, colours and
 * direction to the shared TransactionRowItem. The two type sets sort transactions into deposits
 * and withdrawals for the history screen's filters, and the object forwards to these composables
 * under other names.
 */
package feature.wallet.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.wallet.Transaction
import com.brivaro.app.domain.wallet.TypeTransaction
import com.brivaro.app.domain.wallet.estEntrant
import com.brivaro.app.domain.wallet.libelle
import components.TransactionRowItem
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.theme.AppColors

/**
 * Types counted as money coming in; the DEPOT filter keeps only these, and the RECU filter drops
 * them from incoming transactions.
 */
val incomingTypes = setOf(TypeTransaction.DEPOT, TypeTransaction.AGENT_DEPOT, TypeTransaction.RECHARGE, TypeTransaction.TOPUP)
/**
 * Types counted as withdrawals; the RETRAIT filter keeps only these, and the ENVOYE filter drops
 * them.
 */
val outgoingTypes = setOf(TypeTransaction.RETRAIT, TypeTransaction.AGENT_RETRAIT)

@Composable
fun HistorySkeletonItem() {
    // Grey blocks follow a transaction row's layout: a 44 dp circle for the icon, two bars for
    // title and date, and an 80 dp bar for the amount.
    Row(
        modifier          = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar
        Box(
            Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(AppColors.current.skeleton)
        )
        Spacer(Modifier.width(12.dp))
        // Titre + date
        Column(Modifier.weight(1f)) {
            Box(
                Modifier
                    .fillMaxWidth(0.55f)
                    .height(14.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppColors.current.skeleton)
            )
            Spacer(Modifier.height(6.dp))
            Box(
                Modifier
                    .fillMaxWidth(0.35f)
                    .height(10.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppColors.current.skeletonSecondary)
            )
        }
        // Montant
        Box(
            Modifier
                .width(80.dp)
                .height(14.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(AppColors.current.skeleton)
        )
    }
}

@Composable
fun HistoryTransactionItem(transaction: Transaction, onClick: () -> Unit) {
    // The title is the description when present, else the type's label; the currency is always GNF
    // and direction comes from estEntrant().
    val ts = transaction.createdAt
    TransactionRowItem(
        title          = transaction.description ?: transaction.type.libelle(),
        montantXof     = transaction.montant,
        currency       = Currency.GNF,
        subtitle       = try {
            // Parses createdAt as an ISO instant and shows it in the device's time zone as
            // day/month/year hour:minute, zero-padding each field, so hour 9 and minute 7 read
            // 09:07; if parsing throws, the first 10 characters of the raw string are shown.
            val ldt = Instant.parse(ts).toLocalDateTime(TimeZone.currentSystemDefault())
            "${ldt.dayOfMonth.toString().padStart(2, '0')}/${ldt.monthNumber.toString().padStart(2, '0')}/${ldt.year} ${ldt.hour.toString().padStart(2, '0')}:${ldt.minute.toString().padStart(2, '0')}"
        } catch (_: Exception) { ts.take(10) },
        colors         = transactionColors(transaction),
        iconSlot       = null,
        ctaSlot        = null,
        badgeSlot      = null,
        onClick        = onClick,
        isEntrant      = transaction.estEntrant()
    )
}

/** The history rows under the names the list builders call. */
object WalletHistoryItems {
    @Composable
    fun historySkeletonItem() = HistorySkeletonItem()

    @Composable @JvmStatic
    fun transactionItem(transaction: Transaction, onClick: () -> Unit) = HistoryTransactionItem(transaction, onClick)

    /** The whole history, as its screen shows it. */
    @Composable @JvmStatic
    fun WalletHistory() = WalletHistoryContent.Content()
}
