package app.ui.screens

import java.util.LinkedHashMap

/** Champs extraits d'une MRZ (`MrzFields`, le nom sous lequel le lecteur et ses écrans les lisent). */
data class MrzFields(
    val format: String,
    val typeDocument: String,
    val paysEmetteur: String,
    val nom: String,
    val prenoms: String,
    val numeroDocument: String,
    val nationalite: String,
    val naissanceBrute: String,
    val naissance: String,
    val sexe: String,
    val expirationBrute: String,
    val expiration: String,
    val plages: LinkedHashMap<*, *>,
)
