package app.feature.wallet

import com.brivaro.app.domain.wallet.DestinataireVirement
import com.brivaro.app.feature.wallet.CarnetViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Adds [destinataire] to the beneficiary book under [libelle]; [onDone] runs once it is added. */
class CarnetSubmitCoroutine(
    private val viewModel: CarnetViewModel,
    private val destinataire: DestinataireVirement,
    private val libelle: String?,
    private val onDone: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.ajouterBeneficiaire(destinataire, libelle, onDone)
    }
}
