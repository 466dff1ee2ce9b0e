/*
 * Serializable cle and libelle pair; neither has a default, so input must supply both.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class ModeConsultationRef(val cle: String, val libelle: String)
