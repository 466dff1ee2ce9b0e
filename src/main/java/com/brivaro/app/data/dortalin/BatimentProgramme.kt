package com.brivaro.app.data.dortalin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Un bâtiment du programme tel que le serveur le renvoie : le `CorpsBatiment` envoyé, avec son id. */
@Serializable
data class BatimentProgramme(
    val id: String,
    val nom: String,
    @SerialName("niveau_min") val niveauMin: Int = 0,
    @SerialName("niveau_max") val niveauMax: Int = 0,
    val emprise: PolygoneGeo = PolygoneGeo(),
)

/** The programme's buildings under the name the land plan's map gives the list it draws on the plan. */
typealias PointGrille = BatimentProgramme
