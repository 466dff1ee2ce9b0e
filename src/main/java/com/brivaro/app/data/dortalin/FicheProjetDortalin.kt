package com.brivaro.app.data.dortalin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fiche d'un projet dortalin. */
@Serializable
data class FicheProjetDortalin(
    val projet: ProjetDortalin = ProjetDortalin(),
    val role: String? = null,
    val capacites: List<String> = emptyList(),
    @SerialName("nature_des_limites") val natureDesLimites: String = "commerciales",
    val compteurs: Map<String, Int> = emptyMap(),
    val galrarel: CollectionGalrarel = CollectionGalrarel(),
    val documents: List<DocumentDortalin> = emptyList(),
    val tableau: TableauProjetDortalin? = null,
    val trace: TraceProjetDortalin? = null,
    val creation: CreationProjetDortalin? = null,
    val tranches: List<TrancheProjet> = emptyList(),
    @SerialName("projets_de_tranche") val projetsDeTranche: List<ProjetDeTranche> = emptyList(),
    @SerialName("plan_ensemble") val planEnsemble: PlanEnsembleDuProjet? = null,
)
