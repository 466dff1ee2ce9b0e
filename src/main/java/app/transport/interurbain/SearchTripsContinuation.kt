package app.transport.interurbain

import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.transport.searchTrajets

/**
 * Lance la recherche de trajets. Si la requête a réussi, la liste des résultats est remplacée ; sinon l'erreur
 * est renseignée et la liste est vidée.
 */
internal object SearchTripsContinuation {
    suspend fun run(model: ReservationScreenModel, départ: String, arrivée: String, places: Int, jour: LocalDate?) {
        // Clears the previous error and alert outcome so a new search shows no stale messages; old
        // results stay until the reply.
        model.state.update {
            it.copy(
                chargement = true,
                erreur = null,
                alerteCreee = false,
                erreurAlerte = null,
            )
        }
        // Le jour est transmis au format ISO, ou null s'il n'est pas choisi.
        val résultat = safeApiCall {
            model.repository.searchTrajets(départ, arrivée, jour?.toString(), places)
        }
        // On failure the results are emptied and derniereRecherche reset, so no old list appears
        // next to the error.
        model.state.update {
            when (résultat) {
                is SuccessResult -> it.copy(
                    chargement = false,
                    derniereRecherche = départ to arrivée,
                    resultats = résultat.data,
                )
                else -> it.copy(
                    chargement = false,
                    derniereRecherche = null,
                    erreur = messageOf(résultat),
                    resultats = emptyList(),
                )
            }
        }
    }
}
