package feature.wallet.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.brivaro.app.domain.wallet.ContactCarnet

/**
 * Content description of a contact: for its remove button ([kind] 0)
 * or for its beneficiary card (any other [kind]).
 */
class ContactDescriptionSemantics(
    private val contact: ContactCarnet,
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Both texts use nomAffiche(), so contacts sharing a display name are announced identically.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> receiver.contentDescription = "Retirer " + contact.nomAffiche() + " du carnet"
            else -> receiver.contentDescription = "Bénéficiaire " + contact.nomAffiche()
        }
    }
}
