package walletui

import com.brivaro.app.domain.wallet.ContactCarnet
import kotlinx.coroutines.CoroutineScope

/** The beneficiary book's model under the name the wallet glue (`app.form.ClickAction` 19) gives it. */
typealias CarnetViewModel = com.brivaro.app.feature.wallet.CarnetViewModel

/** The book's entry [contactId] removed; [onDeleted] once it is gone. */
class DeleteContactAction(
    private val viewModel: CarnetViewModel,
    private val contactId: String,
    private val onDeleted: () -> Any?,
    @Suppress("UNUSED_PARAMETER") contact: ContactCarnet,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.supprimer(contactId) { onDeleted() }
}
