package com.brivaro.app.data.cartemodule

import kotlinx.serialization.Serializable

/**
 * Un filtre d'un module de carte : `choix` (une de ses valeurs), `booleen` ou `date` (proposé pour
 * [joursProposes] jours).
 */
@Serializable
data class FiltreCarteModule(
    val cle: String,
    val type: String,
    val valeurs: List<GenreCarte> = emptyList(),
    val joursProposes: Int? = null,
)

/** Une famille d'un module (ou une valeur d'un filtre `choix`). */
@Serializable
data class GenreCarte(
    val valeur: String,
    val libelle: String = valeur,
    val couleur: String? = null,
    val trace: String? = null,
)

/** L'écran qu'ouvre un objet de la carte : son [type] et l'[id] à lui passer. */
@Serializable
data class CibleCarte(val type: String, val id: String)

/** Une couche d'un univers : le module qu'elle affiche. */
@Serializable
data class CoucheUnivers(val module: String)
