/*
 * Serializable wrapper, private to this file, holding one list field named reponses.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
private data class SoumissionQuizRequete(val reponses: List<ReponseQuizRequete>)
