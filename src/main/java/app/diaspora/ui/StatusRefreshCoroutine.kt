package app.diaspora.ui

import app.network.ApiSuccess
import com.brivaro.app.data.repositories.StatutDiaspora
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Recharge le statut diaspora et l'applique à l'état de l'écran des agents en cas de succès. */
internal fun statusRefreshCoroutine(owner: DiasporaRegionModel): suspend CoroutineScope.() -> Unit = {
    val res = owner.repository.chargerStatut()
    val succes = res as? ApiSuccess<*>
    if (succes != null) {
        // Only a success replaces the status, and a failure leaves the previous status in place.
        owner.regionState.update { it.copy(statut = succes.data as StatutDiaspora) }
    }
}
