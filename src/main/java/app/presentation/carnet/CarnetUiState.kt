package app.presentation.carnet

import com.brivaro.app.domain.wallet.ContactCarnet

/** The beneficiary book's view model, under the name its page's body imports. */
typealias CarnetViewModel = com.brivaro.app.feature.wallet.CarnetViewModel

/**
 * The beneficiary book's page: [isRefreshing] once the book has been read (a later read keeps the
 * list shown), [loadError] from the last read, [isSending] while an add or a removal runs, its
 * refusal in [message] or its outcome in [info].
 */
data class CarnetUiState(
    val contacts: List<ContactCarnet> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val loadError: String? = null,
    val isSending: Boolean = false,
    val message: String? = null,
    val info: String? = null,
)
