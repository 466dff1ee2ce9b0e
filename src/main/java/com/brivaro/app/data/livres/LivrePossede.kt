package com.brivaro.app.data.livres

import kotlinx.serialization.Serializable

/** A book the user owns: the catalogue's book. */
@Serializable
data class LivrePossede(val livre: LivreCarte)
