package com.brivaro.app.feature.dortalin

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import app.result.valueOrNull
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.dortalin.BatimentProgramme
import com.brivaro.app.data.dortalin.FicheProjetDortalin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A programme's buildings, whose floors hold its lots. */
data class ImmeubleProgramme(val batiments: List<BatimentProgramme>)

/** A subdivision's page: its project, the parcel chosen, what reserving it did. */
data class EtatLotissement(
    val fiche: FicheProjetDortalin? = null,
    val chargement: Boolean = true,
    val erreur: String? = null,
    val immeuble: ImmeubleProgramme? = null,
    val parcelleSelectionnee: String? = null,
    val message: String = "",
    val reservationEnCours: Boolean = false,
)

/** A subdivision or building programme (J167) and the reservation of one of its parcels (J168). */
class LotissementViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val etat = MutableStateFlow(EtatLotissement())

    fun chargerProjet(projetId: String, parcelleInitiale: String?) {
        screenModelScope.launch {
            etat.update { it.copy(chargement = true, erreur = null) }
            val r = repository.projetDortalin(projetId)
            val fiche = r.valueOrNull
            val immeuble = if (fiche?.projet?.nature == "programme_immobilier") repository.batimentsDortalin(projetId).valueOrNull?.let(::ImmeubleProgramme) else null
            etat.update { it.copy(chargement = false, fiche = fiche, erreur = r.errorMessage, immeuble = immeuble, parcelleSelectionnee = parcelleInitiale ?: it.parcelleSelectionnee) }
        }
    }

    /** Chooses parcel [id] on the plan, or none. */
    fun selectionner(id: String?) = etat.update { it.copy(parcelleSelectionnee = id, message = "") }

    /** Holds parcel [parcelleId] for me, with [message] for the developer; the plan is read again. */
    fun reserver(projetId: String, parcelleId: String, message: String) {
        if (etat.value.reservationEnCours) return
        screenModelScope.launch {
            etat.update { it.copy(reservationEnCours = true, erreur = null) }
            val r = repository.reserverParcelle(parcelleId, message)
            etat.update { it.copy(reservationEnCours = false, erreur = r.errorMessage,
                message = if (r is SuccessResult) "Parcelle ${r.data.numero} réservée : en attente de la décision du porteur." else "") }
            if (r is SuccessResult) chargerProjet(projetId, parcelleId)
        }
    }
}
