package app.feature.immobilier

import com.brivaro.app.data.immobilier.TransactionImmobilier

/** Who reads a sale: its [transaction] and my [userId], which tell whether I am its buyer. */
data class ContactState(
    val transaction: TransactionImmobilier? = null,
    val userId: String? = null,
)
