package com.brivaro.app.feature.livres

/** A book kept on the device to be read offline: its id, its title, the version it was saved under and its size in bytes. */
data class CopieHorsLigne(val livreId: String, val titre: String?, val version: String, val octets: Long = 0)
