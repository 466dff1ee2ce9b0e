package com.brivaro.app.domain.immobilier

import com.brivaro.app.data.immobilier.ModelePublication
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** What the publication wizard's steps check: type and offer, the model's fields, the listing's common fields, the client (when listed for one). */
data class SaisieEtapes(
    val typeBien: String?,
    val codeOffre: String?,
    val modele: ModelePublication?,
    val modeAvance: Boolean,
    val communs: CommunsAnnonce,
    val champs: Map<String, Saisi>,
    val client: ClientDuBien?,
)

/** Each missing or unreadable field of [client], under « client.<field> ». */
fun erreursClient(client: ClientDuBien): Map<String, String> = buildMap {
    if (client.prenom.isBlank()) put("client.prenom", "Le prénom du client est requis.")
    if (client.nom.isBlank()) put("client.nom", "Le nom du client est requis.")
    if (client.telephone.count { it.isDigit() } < 8) put("client.telephone", "Le téléphone du client est requis.")
}

/** Why [client] stops the publication, or null once complete. */
fun raisonBlocageClient(client: ClientDuBien): String? = erreursClient(client).values.firstOrNull()

/** The step that holds field [champ]: the client and type first, the listing's texts and price, the place, else the model's fields. */
fun etapeDuChamp(champ: String): EtapePublication = when {
    champ.startsWith("client.") || champ == "type_bien" || champ == "type_offre" -> EtapePublication.TYPE
    champ in setOf("titre", "accroche", "description", "prix") -> EtapePublication.ANNONCE
    champ in setOf("lieu", "adresse", "region", "ville", "quartier", "latitude", "longitude") -> EtapePublication.LOCALISATION
    else -> EtapePublication.CARACTERISTIQUES
}

/** The earliest step holding one of [champs], or null when there is none. */
fun premiereEtapeFautive(champs: Collection<String>): EtapePublication? = champs.map(::etapeDuChamp).minOrNull()

private fun erreursModele(modele: ModelePublication, saisies: Map<String, Saisi>, json: MutableMap<String, JsonElement>?) = buildMap {
    for (champ in champs(modele).filter { champVisible(it, saisies) }) {
        when (val c = convertir(champ, saisies[champ.cle])) {
            is Conversion.Valeur -> json?.put(champ.cle, c.json)
            is Conversion.Illisible -> put(champ.cle, c.message)
            Conversion.Vide -> Unit
        }
    }
}

private fun erreursAnnonce(communs: CommunsAnnonce) = buildMap {
    if (communs.titre.isNullOrBlank()) put("titre", "Le titre de l'annonce est requis.")
    if (lireMontantSaisi(communs.prixSaisi) == null) put("prix", "Le prix doit être un montant supérieur à zéro.")
}

/** Why [etape] can't be left with [saisie] as typed, or null when it can. */
fun raisonBlocage(etape: EtapePublication, saisie: SaisieEtapes): String? = when (etape) {
    EtapePublication.TYPE -> when {
        saisie.typeBien == null -> "Choisissez le type de bien."
        saisie.codeOffre == null || saisie.modele == null -> "Choisissez l'offre."
        else -> saisie.client?.let(::raisonBlocageClient)
    }
    // Without the advanced mode only the required fields are asked.
    EtapePublication.CARACTERISTIQUES -> saisie.modele?.let { m ->
        val erreurs = erreursModele(m, saisie.champs, null)
        erreurs.filterKeys { cle -> saisie.modeAvance || m.champs.any { it.cle == cle && it.obligatoire } }.values.firstOrNull()
    }
    EtapePublication.LOCALISATION -> "Indiquez le lieu du bien.".takeIf { saisie.communs.lieu.isBlank() && saisie.communs.latitude == null }
    EtapePublication.ANNONCE -> erreursAnnonce(saisie.communs).values.firstOrNull()
    EtapePublication.RECAPITULATIF -> null
}

/** The listing's body for [modele] (its type and offer aside): its fields, texts, price, place and contact; a [SaisieRefusee] with each faulty field otherwise. */
fun corpsPublication(modele: ModelePublication, communs: CommunsAnnonce, saisies: Map<String, Saisi>): Result<JsonObject> {
    val corps = LinkedHashMap<String, JsonElement>()
    val erreurs = erreursModele(modele, saisies, corps) + erreursAnnonce(communs)
    if (erreurs.isNotEmpty()) return Result.failure(SaisieRefusee(erreurs.values.first(), erreurs))
    corps["titre"] = JsonPrimitive(communs.titre!!.trim())
    corps["prix"] = JsonPrimitive(lireMontantSaisi(communs.prixSaisi))
    listOf("accroche" to communs.accroche, "description" to communs.description, "adresse" to communs.lieu,
        "contact_nom" to communs.contactNom, "contact_telephone" to communs.contactTel)
        .forEach { (cle, v) -> v.trim().takeIf { it.isNotEmpty() }?.let { corps[cle] = JsonPrimitive(it) } }
    communs.latitude?.let { corps["latitude"] = JsonPrimitive(it) }
    communs.longitude?.let { corps["longitude"] = JsonPrimitive(it) }
    return Result.success(JsonObject(corps))
}
