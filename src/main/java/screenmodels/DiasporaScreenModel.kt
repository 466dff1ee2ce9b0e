package screenmodels

import app.presentation.DiasporaViewModel
import com.brivaro.app.data.repositories.EnvoyerDiasporaDemande
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The diaspora screens' model, under the name the PIN step uses. */
typealias DiasporaScreenModel = DiasporaViewModel

/** Sends [demande], confirmed by the PIN it carries; [onResult] runs once it went through. */
class DiasporaSendTask(
    private val screenModel: DiasporaScreenModel,
    private val demande: EnvoyerDiasporaDemande,
    private val onResult: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screenModel.demanderEnvoiDiaspora(demande, demande.pin.orEmpty(), onResult)
}
