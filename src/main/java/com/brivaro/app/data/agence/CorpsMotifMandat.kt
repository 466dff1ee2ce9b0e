package com.brivaro.app.data.agence

import kotlinx.serialization.Serializable

/** Corps de requête portant le motif d'un mandat. */
@Serializable
internal data class CorpsMotifMandat(val motif: String)
