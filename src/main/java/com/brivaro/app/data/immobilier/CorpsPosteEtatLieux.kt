package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/**
 * Un poste d'un état des lieux : pièce, élément, état, et une
 * observation facultative.
 */
@Serializable
data class CorpsPosteEtatLieux(
    val piece: String,
    val element: String,
    val etat: String,
    val observation: String? = null
)
