package com.brivaro.app.feature.dortalin

import app.galrarel.screen.DossierRepository
import com.brivaro.app.data.dortalin.BatimentProgramme
import com.brivaro.app.data.dortalin.FicheProjetDortalin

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

/** The subdivision's page model under the name its screen injects; the class is [DossierRepository]. */
typealias LotissementViewModel = DossierRepository
