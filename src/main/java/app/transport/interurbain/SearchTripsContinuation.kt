package app.transport.interurbain

import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import network.ClientResult
import util.messageErreur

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
        val résultat = model.clientHolder.searchTrajets(
            départ = départ,
            arrivée = arrivée,
            date = jour?.toString(),
            places = places,
        )
        // On failure the results are emptied and derniereRecherche reset, so no old list appears
        // next to the error.
        model.state.update {
            when (résultat) {
                is ClientResult.Ok -> it.copy(
                    chargement = false,
                    derniereRecherche = départ to arrivée,
                    resultats = résultat.data,
                )
                else -> it.copy(
                    chargement = false,
                    derniereRecherche = null,
                    erreur = messageErreur(résultat),
                    resultats = emptyList(),
                )
            }
        }
    }
}
