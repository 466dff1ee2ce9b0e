/*
 * Lists influencer profiles for the category picked and lets the user follow or unfollow each one;
 * all of it lives in one state flow. Changing category stores it before reloading, and the load
 * keeps only answers for the category that is still current. A follow tap marks its profile as
 * busy, calls the Fil client, and on success flips that profile's follow flag and shifts its
 * follower count.
 */
package com.brivaro.app.feature.influenceurs

import app.network.ErrorResult
import app.network.JsonCodec
import app.network.SuccessResult
import app.network.ensureSuccess
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.influenceurs.CATEGORIES_INFLUENCEURS
import com.brivaro.app.domain.influenceurs.CategorieInfluenceur
import com.brivaro.app.domain.influenceurs.ProfilInfluenceur
import fil.api.FilClientHolder
import fil.api.followFil
import fil.api.unfollowFil
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

data class InfluenceursUiState(
    val categorie: CategorieInfluenceur = CATEGORIES_INFLUENCEURS.first(),
    val profils: List<ProfilInfluenceur> = emptyList(),
    val chargement: Boolean = false,
    val idsEnCours: Set<String> = emptySet(),
    val erreur: String? = null,
)

/** Influencers by category; following one goes through the Fil's follow. */
class InfluenceursViewModel(private val fil: FilClientHolder) : ScreenModel {
    val etat = MutableStateFlow(InfluenceursUiState())

    /**
     * Any result that is not an `ErrorResult` carrying a message falls back to the fixed
     * no-connection text.
     */
    private fun erreur(result: Any) = (result as? ErrorResult)?.message ?: "Pas de connexion au serveur."

    fun charger() {
        val categorie = etat.value.categorie
        etat.update { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            val result = safeApiCall {
                // A category with no `cle` is sent without the `categorie` parameter.
                val response = fil.client.get("/api/v1/influenceurs") { categorie.cle?.let { parameter("categorie", it) } }
                val text = response.bodyAsText()
                response.ensureSuccess(text)
                JsonCodec.json.decodeFromJsonElement(ListSerializer(ProfilInfluenceur.serializer()), JsonCodec.normalize(JsonCodec.parse(text), true))
            }
            // If the category changed while this request ran, the answer is dropped and the state
            // left untouched. For example, picking A then B, with A's answer arriving last, still
            // shows B's profiles.
            etat.update { s ->
                if (s.categorie != categorie) s
                else if (result is SuccessResult) s.copy(chargement = false, profils = result.data)
                else s.copy(chargement = false, erreur = erreur(result))
            }
        }
    }

    /**
     * Picking the category already shown does nothing, so there is no reload.
     */
    fun choisir(categorie: CategorieInfluenceur) {
        if (categorie != etat.value.categorie) {
            etat.update { it.copy(categorie = categorie) }
            charger()
        }
    }

    /** A tap on the follow button: ignored while that profile's request runs. */
    fun suivre(profil: ProfilInfluenceur) {
        if (profil.id in etat.value.idsEnCours) return
        etat.update { it.copy(idsEnCours = it.idsEnCours + profil.id, erreur = null) }
        // The new follow state is the opposite of the tapped profile's; a null `estSuivi` counts
        // as not followed, so the tap follows.
        screenModelScope.launch { basculerSuivi(profil.estSuivi != true, profil) }
    }

    suspend fun basculerSuivi(doitSuivre: Boolean, profil: ProfilInfluenceur) {
        val result = safeApiCall { if (doitSuivre) fil.followFil(profil.id) else fil.unfollowFil(profil.id) }
        // The id leaves `idsEnCours` whatever the outcome, so the button can be tapped again after
        // a failure.
        etat.update { s ->
            val suite = s.copy(idsEnCours = s.idsEnCours - profil.id)
            if (result is SuccessResult) suite.copy(profils = s.profils.map {
                // The count moves by one in the tap's direction: 10 followers becomes 11 on follow
                // or 9 on unfollow. On failure the profile stays as it was and only the error is
                // set.
                if (it.id == profil.id) it.copy(estSuivi = doitSuivre, abonnes = it.abonnes + if (doitSuivre) 1 else -1) else it
            })
            else suite.copy(erreur = erreur(result))
        }
    }
}
