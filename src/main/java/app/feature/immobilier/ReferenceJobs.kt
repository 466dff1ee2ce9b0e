package app.feature.immobilier

import app.network.SuccessResult
import app.result.errorMessage
import com.brivaro.app.data.immobilier.TransactionImmobilier
import com.brivaro.app.data.messaging.MessagerieRepository
import com.brivaro.app.domain.messaging.TypeMessage
import com.brivaro.app.feature.immobilier.PublierBienViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.context.GlobalContext

/** Reads the model of the type and offer picked into the wizard (glue `ReferenceDispatcher` 1), unless another was picked meanwhile. */
class ChargementOffre(
    private val vm: PublierBienViewModel,
    private val typeBien: String,
    private val typeOffre: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val r = vm.modele(typeBien, typeOffre)
        vm.state.update {
            if (it.typeBien != typeBien || it.typeOffre != typeOffre) it
            else if (r is SuccessResult) it.copy(modele = r.data) else it.copy(erreur = r.errorMessage)
        }
    }
}

/** Sends [message] to the party [cible] of the sale [transaction], in our private channel (glue `ReferenceDispatcher` 6). */
class ContactSender(
    private val vm: VenteImmoViewModel,
    private val cible: ContactRole,
    private val transaction: TransactionImmobilier,
    private val message: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (message.isBlank()) return
        val contact = if (cible == ContactRole.VENDEUR) transaction.vendeurId else transaction.acheteurId
        vm.state.update { it.copy(envoiEnCours = true, error = null) }
        val messagerie = GlobalContext.get().get<MessagerieRepository>()
        val canal = messagerie.openCanalAvec(contact)
        val r = if (canal is SuccessResult) messagerie.sendMessage(canal.data.id, message.trim(), TypeMessage.TEXTE, null) else canal
        vm.state.update {
            if (r is SuccessResult) it.copy(envoiEnCours = false, cible = null, message = "Message envoyé.")
            else it.copy(envoiEnCours = false, error = r.errorMessage)
        }
    }
}

/** The stays shown on a reservation's page, by status (glue `ReferenceDispatcher` 5 transforms it); none: all. */
data class SejourFiltre(val statuts: Set<String> = emptySet())
