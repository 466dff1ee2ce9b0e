/*
 * Fetches the sale commission for one amount and stores either it or an error text in the filter
 * state, but the reply is kept only while the form still shows that amount.
 */
package app.feature.immobilier

import app.immobilier.remote.CommissionVenteRequest
import app.mapping.libelleErreur
import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.domain.immobilier.lireMontantSaisi
import kotlinx.coroutines.flow.update

/**
 * Calcule la commission de vente pour [montant]. Le résultat n'est appliqué que si la saisie
 * porte encore ce montant avec la source « brivaro ».
 */
internal suspend fun FilterViewModel.miseAJourCommission(montant: Long, etat: FilterState) {
    val apres = safeApiCall(CommissionVenteRequest(repository, montant, etat.modeCommission, null))
    state.update {
        // Drops stale replies: if the request was for 250000 and the user has since typed 260000,
        // the state is returned unchanged.
        if (lireMontantSaisi(it.montantSaisi) == montant && it.source == "brivaro") {
            when {
                apres is SuccessResult -> it.copy(commission = apres.data, erreurCommission = null)
                // Server errors, meaning code 500 and above, get a fixed retry message; every
                // other failure uses libelleErreur.
                apres is ErrorResult && apres.code >= 500 -> it.copy(
                    commission = null,
                    erreurCommission = "La commission est momentanément indisponible : réessayez dans un instant.",
                )
                else -> it.copy(commission = null, erreurCommission = libelleErreur(apres))
            }
        } else {
            it
        }
    }
}
