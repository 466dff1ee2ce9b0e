package com.brivaro.app.feature.livres

/** A book kept on the device to be read offline: its id, its title and the version it was saved under. */
data class CopieHorsLigne(val livreId: String, val titre: String?, val version: String)
