package com.brivaro.app.domain.immobilier

import com.brivaro.app.data.immobilier.ChampPublication
import com.brivaro.app.data.immobilier.CorpsOffreVente
import com.brivaro.app.data.immobilier.ModelePublication
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** Valeur saisie d'un champ du modèle de publication. */
sealed class Saisi {
    data class Texte(val texte: String) : Saisi()
    data class Choix(val valeur: String?) : Saisi()
    data class Multiple(val valeurs: Set<String>) : Saisi()
    data class OuiNon(val valeur: Boolean?) : Saisi()
}

/** La fiche d'un bien telle que saisie : titre, description, prix et champs du modèle ; déclaration, accroche et mise à prix. */
data class SaisieFicheBien(
    val titre: String,
    val description: String,
    val prix: String,
    val champs: Map<String, Saisi>,
    val declaration: String = "",
    val accroche: String = "",
    val mise: String = "",
)

/** Saisie refusée, avec l'erreur de chaque champ fautif. */
class SaisieRefusee(message: String, val erreurs: Map<String, String>) : IllegalArgumentException(message)

sealed class Conversion {
    object Vide : Conversion()
    data class Valeur(val json: JsonElement) : Conversion()
    data class Illisible(val message: String) : Conversion()
}

private val CLES_COMMUNES = setOf("titre", "description", "prix")

/** Les champs propres au modèle (titre, description et prix se saisissent à part). */
fun champs(modele: ModelePublication): List<ChampPublication> = modele.champs.filter { it.cle !in CLES_COMMUNES }

private fun texteDe(saisi: Saisi?): List<String> = when (saisi) {
    is Saisi.Texte -> listOf(saisi.texte.trim())
    is Saisi.Choix -> listOfNotNull(saisi.valeur)
    is Saisi.Multiple -> saisi.valeurs.toList()
    is Saisi.OuiNon -> listOfNotNull(saisi.valeur?.let { if (it) "oui" else "non" })
    null -> emptyList()
}

fun champVisible(champ: ChampPublication, saisies: Map<String, Saisi>): Boolean {
    val condition = champ.visibleSi ?: return true
    return texteDe(saisies[condition.cle]).any { it in condition.valeurs }
}

/** Les valeurs enregistrées du bien : ses colonnes, et les caractéristiques rangées à part. */
fun valeursEnregistrees(brut: JsonObject): Map<String, JsonElement> =
    brut + ((brut["caracteristiques"] as? JsonObject) ?: emptyMap())

/** Un montant saisi (espaces permis) ; null s'il n'est pas un entier supérieur à zéro. */
fun lireMontantSaisi(saisie: String): Long? =
    saisie.filterNot { it.isWhitespace() }.toLongOrNull()?.takeIf { it > 0L }

/** Le corps d'une offre d'achat saisie : le montant, et le dépôt quand la gestion est « brivaro ». */
fun corpsOffreVente(montant: String, gestion: String, depot: String): Result<CorpsOffreVente> {
    val prix = lireMontantSaisi(montant) ?: return Result.failure(IllegalArgumentException("Saisissez un montant valide."))
    if (gestion != "brivaro") return Result.success(CorpsOffreVente(prix, gestion))
    val depotSaisi = lireMontantSaisi(depot) ?: return Result.failure(IllegalArgumentException("Saisissez le dépôt de garantie."))
    return Result.success(CorpsOffreVente(prix, gestion, depotSaisi))
}

/** Un nombre saisi (espaces permis, virgule ou point décimal) ; null s'il n'en est pas un. */
fun lireDecimalSaisi(saisie: String): Double? = saisie.replace(" ", "").replace(',', '.').toDoubleOrNull()

private fun estNombre(champ: ChampPublication) = champ.nature == "nombre" || champ.nature == "entier"

fun convertir(champ: ChampPublication, saisi: Saisi?): Conversion {
    val valeur: JsonElement? = when (saisi) {
        is Saisi.Texte -> saisi.texte.trim().takeIf { it.isNotEmpty() }?.let { texte ->
            if (!estNombre(champ)) {
                if (champ.longueurMax != null && texte.length > champ.longueurMax) {
                    return Conversion.Illisible("${champ.libelle} : ${champ.longueurMax} caractères au plus.")
                }
                return@let JsonPrimitive(texte)
            }
            val n = texte.replace(',', '.').filterNot { it.isWhitespace() }.toDoubleOrNull()
                ?: return Conversion.Illisible("${champ.libelle} : un nombre est attendu.")
            if ((champ.min != null && n < champ.min) || (champ.max != null && n > champ.max)) {
                return Conversion.Illisible("${champ.libelle} : hors des bornes permises.")
            }
            if (champ.nature == "entier" && n % 1.0 != 0.0) {
                return Conversion.Illisible("${champ.libelle} : un nombre entier est attendu.")
            }
            if (champ.nature == "entier") JsonPrimitive(n.toLong()) else JsonPrimitive(n)
        }
        is Saisi.Choix -> saisi.valeur?.let { JsonPrimitive(it) }
        is Saisi.Multiple -> saisi.valeurs.takeIf { it.isNotEmpty() }?.let { v -> JsonArray(v.sorted().map { JsonPrimitive(it) }) }
        is Saisi.OuiNon -> saisi.valeur?.let { JsonPrimitive(it) }
        null -> null
    }
    if (valeur == null) return if (champ.obligatoire) Conversion.Illisible("${champ.libelle} est requis.") else Conversion.Vide
    return Conversion.Valeur(valeur)
}

/** Forme comparable d'une valeur : nombres en Double, listes en ensembles, vide en null. */
fun valeurCanonique(champ: ChampPublication, element: JsonElement?): Any? = when {
    element == null || element is JsonNull -> null
    element is JsonArray -> element.map { (it as? JsonPrimitive)?.content ?: it.toString() }.toSet().ifEmpty { null }
    element is JsonPrimitive && estNombre(champ) -> element.content.toDoubleOrNull() ?: element.content
    element is JsonPrimitive -> element.booleanOrNull ?: element.content.trim().ifEmpty { null }
    else -> element.toString()
}

fun saisiesDepuis(modele: ModelePublication, enregistrees: Map<String, JsonElement>): Map<String, Saisi> =
    champs(modele).mapNotNull { champ ->
        when (val v = valeurCanonique(champ, enregistrees[champ.cle])) {
            null -> null
            is Set<*> -> Saisi.Multiple(v.map { it.toString() }.toSet())
            is Boolean -> Saisi.OuiNon(v)
            is Double -> Saisi.Texte(if (v % 1.0 == 0.0) v.toLong().toString() else v.toString())
            else -> if (champ.options.isNotEmpty()) Saisi.Choix(v.toString()) else Saisi.Texte(v.toString())
        }?.let { champ.cle to it }
    }.toMap()

/** The price field's label: « Prix (GNF) » and the model's price unit (« par mois » for a rental). */
fun libellePrix(modele: ModelePublication): String = "Prix (GNF)" + (modele.unitePrix?.let { " $it" } ?: "")

/** The errors of [erreurs] that no shown field carries: not one of [clesPlacees], nor a visible field of the model. */
fun erreursNonPlacees(modele: ModelePublication, saisies: Map<String, Saisi>, erreurs: Map<String, String>, clesPlacees: Set<String>): List<String> {
    val visibles = champs(modele).filter { champVisible(it, saisies) }.map { it.cle }.toSet()
    return erreurs.filterKeys { it !in clesPlacees && it !in visibles }.values.toList()
}

/** Le nombre d'étapes du wizard de publication, le « sur N » de chaque étape annoncée. */
val NOMBRE_ETAPES_PUBLICATION: Int get() = EtapePublication.values().size
