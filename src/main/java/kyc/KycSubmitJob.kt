package kyc

import com.brivaro.app.domain.logistics.VehiculeDeclare
import kotlinx.coroutines.CoroutineScope
import logistics.viewmodels.KycViewModel

/** The candidature for [role] sent with the vehicle declared. */
class KycSubmitJob(private val viewModel: KycViewModel, private val role: String, private val vehicule: VehiculeDeclare) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submit(vehicule, role)
}
