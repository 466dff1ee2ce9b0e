/*
 * Extends RecolteDetailScreenModel: the purchase runs in its screenModelScope and writes only to
 * its shared state, with envoi true while the request is out.
 */
package app.agriculture

import app.math.messageOf
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.agriculture.DemandeAchatRecolte
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Enregistre l'achat d'une récolte, puis recharge la récolte affichée.
 *
 * Si ce rechargement échoue, l'achat reste un succès : [RecolteDetailState.erreurAchat]
 * n'est posée que si l'achat lui-même échoue.
 */
fun RecolteDetailScreenModel.purchaseRecolte(
    recolteId: String,
    quantite: Int,
    livraison: Boolean,
    adresse: String,
    secret: String,
) {
    screenModelScope.launch {
        // Clearing erreurAchat here keeps a past failure from showing during a retry.
        state.update { it.copy(envoi = true, erreurAchat = null) }
        // lieu_livraison is null for pickup or a blank address; e.g. livraison true with "  "
        // trims to empty and sends null.
        val body = DemandeAchatRecolte(
            quantite = quantite.toDouble(),
            mode_recuperation = if (livraison) "livraison" else "retrait",
            lieu_livraison = adresse.trim().takeIf { livraison && it.isNotEmpty() },
            secret = secret,
        )
        when (val result = repository.acheterRecolte(recolteId, body)) {
            is SuccessResult -> {
                // envoi is cleared and achat set before the refresh starts, so the purchase result
                // shows while fetchRecolte is still pending.
                state.update { it.copy(envoi = false, achat = result.data) }
                when (val refresh = repository.fetchRecolte(recolteId)) {
                    is SuccessResult -> state.update { it.copy(recolte = refresh.data) }
                    else -> Unit
                }
            }
            else -> state.update { it.copy(envoi = false, erreurAchat = messageOf(result)) }
        }
    }
}
