/*
 * Holds the display data for one property listing; photo and offre default to null when absent.
 */
package app.immobilier.screens

data class BienInfo(
    val id: String,
    val type: String,
    val titre: String,
    val prix: Long,
    val surface: Int,
    val chambres: Int,
    val sdb: Int,
    val localisation: String,
    val photo: String? = null,
    val offre: String? = null
)
