/*
 * Checks form input for reviews, inventory check items and property edits, and turns it into
 * request bodies wrapped in Result, with French error messages. It also builds display phrases for
 * candidatures, signatures and check comparisons, exports a property portfolio as CSV, and cleans
 * file names for an HTTP header. corpsModificationBien and saisieDepuis both read stored values
 * through valeursEnregistrees. saisieDepuis fills the form from those values, and
 * corpsModificationBien sends back only the fields whose value differs from them.
 */
package com.brivaro.app.domain.immobilier

import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.data.immobilier.CandidatureRecue
import com.brivaro.app.data.immobilier.ConstatEtatLieux
import com.brivaro.app.data.immobilier.CorpsAvisPrestataire
import com.brivaro.app.data.immobilier.CorpsAvisSejour
import com.brivaro.app.data.immobilier.CorpsPosteEtatLieux
import com.brivaro.app.data.immobilier.EchelonEtatLieux
import com.brivaro.app.data.immobilier.ExportParc
import com.brivaro.app.data.immobilier.LigneConfrontation
import com.brivaro.app.data.immobilier.ModelePublication
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Review comments longer than this are cut to this many characters, not refused.
 */
const val COMMENTAIRE_AVIS_MAX = 2000

val TYPES_DOCUMENT_BIEN: List<ChoixImmo> = listOf(
    ChoixImmo("titre_dortalin", "Titre dortalin"),
    ChoixImmo("certificat_propriete", "Certificat de propriété"),
    ChoixImmo("plan_cadastral", "Plan cadastral"),
    ChoixImmo("diagnostic_technique", "Diagnostic technique"),
    ChoixImmo("permis_construire", "Permis de construire"),
    ChoixImmo("attestation_urbanisme", "Attestation d'urbanisme"),
    ChoixImmo("certificat_conformite", "Certificat de conformité"),
    ChoixImmo("contrat_bail", "Contrat de bail"),
    ChoixImmo("quittance", "Quittance"),
    ChoixImmo("autre", "Autre"),
    ChoixImmo("lettre_attribution", "Lettre d'attribution"),
    ChoixImmo("permis_occuper", "Permis d'occuper / d'habiter"),
    ChoixImmo("acte_cession", "Acte de vente / cession"),
    ChoixImmo("plan_bornage", "Plan de bornage"),
)

/**
 * Each of these types has its own extension in extensionDe; any other type would get "bin".
 */
val TYPES_FICHIER_DOCUMENT: List<String> = listOf("application/pdf", "image/jpeg", "image/png", "image/webp")

// Remplacements ASCII des lettres accentuées et de la ponctuation typographique
private val TRANSLITTERATION: Map<Char, String> = buildMap {
    // Each accented letter becomes one ASCII letter, but œ and æ become two, so the cleaned name
    // can be longer than the input.
    for (c in "àâäáã") put(c, "a")
    for (c in "ÀÂÄÁÃ") put(c, "A")
    for (c in "éèêë") put(c, "e")
    for (c in "ÉÈÊË") put(c, "E")
    for (c in "îïí") put(c, "i")
    for (c in "ÎÏÍ") put(c, "I")
    for (c in "ôöó") put(c, "o")
    for (c in "ÔÖÓ") put(c, "O")
    for (c in "ùûüú") put(c, "u")
    for (c in "ÙÛÜÚ") put(c, "U")
    put('ç', "c")
    put('Ç', "C")
    put('ÿ', "y")
    put('ñ', "n")
    put('Ñ', "N")
    put('œ', "oe")
    put('Œ', "OE")
    put('æ', "ae")
    put('Æ', "AE")
    // The typographic apostrophe and the em and en dashes become plain ASCII signs.
    put('\u2019', "'")
    put('\u2014', "-")
    put('\u2013', "-")
}

// Adresse d'un document du coffre ; le groupe 1 capture son identifiant UUID
private val ADRESSE_COFFRE = Regex(
    "^/api/v1/documents/([0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12})/contenu\$",
)

/**
 * The rating is checked before the target, so a missing rating is the error reported first. A
 * blank preneurId counts as missing once trimmed. The comment is trimmed and cut to
 * COMMENTAIRE_AVIS_MAX characters, and an empty result becomes null.
 */
fun corpsAvisPrestataire(
    note: Int?,
    commentaire: String,
    preneurId: String?,
): Result<CorpsAvisPrestataire> {
    // A null rating and an out-of-range one such as 0 or 6 give the same message.
    if (note == null || note !in 1..5) return Result.failure(IllegalArgumentException("Choisissez une note de 1 à 5."))
    val cible =
        preneurId?.trim()?.takeIf { it.isNotEmpty() }
            ?: return Result.failure(
                IllegalArgumentException("Choisissez la transaction concernée : un avis se rattache à une opération réelle."),
            )
    return Result.success(
        CorpsAvisPrestataire(
            note = note,
            commentaire = commentaire.trim().take(COMMENTAIRE_AVIS_MAX).ifEmpty { null },
            preneurId = cible,
        ),
    )
}

/**
 * The sub-ratings are optional and are validated before quitteSansAvis is read. An out-of-range
 * sub-rating therefore fails even when the stay ends without a review, although the sub-ratings
 * would then be dropped.
 */
fun corpsAvisSejour(
    note: Int?,
    commentaire: String,
    quitteSansAvis: Boolean,
    proprete: Int? = null,
    conformite: Int? = null,
    securite: Int? = null,
    communication: Int? = null,
): Result<CorpsAvisSejour> {
    if (note == null || note !in 1..5) return Result.failure(IllegalArgumentException("Choisissez une note de 1 à 5."))
    val sousNotes = listOf(proprete, conformite, securite, communication)
    if (sousNotes.any { !noteValide(it) }) return Result.failure(IllegalArgumentException("Chaque note va de 1 à 5."))
    val texte = commentaire.trim().take(COMMENTAIRE_AVIS_MAX).ifEmpty { null }
    return if (quitteSansAvis) Result.success(CorpsAvisSejour(note, texte))
    else Result.success(CorpsAvisSejour(note, texte, proprete, conformite, securite, communication))
}

// Une sous-note absente est acceptée
private fun noteValide(note: Int?): Boolean = note == null || note in 1..5

/**
 * Matches a CoteBail constant name exactly, case included; null or an unknown name gives null.
 */
fun String?.coteDepuis(): CoteBail? = this?.let { v -> CoteBail.entries.firstOrNull { it.name == v } }

/**
 * The when has no else branch, so any new CoteBail constant must get its own branch here.
 */
fun jaiSigne(c: ConstatEtatLieux, cote: CoteBail): Boolean = when (cote) {
    CoteBail.BAILLEUR -> c.signataireProprio
    CoteBail.LOCATAIRE -> c.signataireLocataire
}

val TYPES_CONSTAT: List<ChoixImmo> = listOf(
    ChoixImmo("entree", "Entrée"),
    ChoixImmo("sortie", "Sortie"),
)

/**
 * A null code shows a dash, and a code missing from the scale is shown as it is.
 */
fun libelleEchelon(code: String?, echelle: List<EchelonEtatLieux>): String {
    if (code == null) return "—"
    return echelle.firstOrNull { it.code == code }?.libelle ?: code
}

fun corpsPoste(
    piece: String,
    element: String,
    equipement: String?,
    observation: String,
    echelle: List<EchelonEtatLieux>,
): Result<CorpsPosteEtatLieux> {
    val pieceNette = piece.trim()
    val elementNet = element.trim()
    if (pieceNette.isEmpty() || elementNet.isEmpty()) {
        return Result.failure(
            IllegalArgumentException(
                "La pièce et l'élément sont requis : un poste sans nom ne se compare pas à la sortie.",
            ),
        )
    }
    // The state must be one of the scale's codes, so an empty scale refuses every item.
    if (equipement == null || echelle.none { it.code == equipement }) {
        return Result.failure(IllegalArgumentException("Choisissez l'état constaté."))
    }
    return Result.success(
        CorpsPosteEtatLieux(
            piece = pieceNette,
            element = elementNet,
            etat = equipement,
            observation = observation.trim().ifEmpty { null },
        ),
    )
}

/**
 * Headers are the union of all keys, in the order they are first met, so rows with different keys
 * line up. A key missing from a row gives an empty cell. With no properties, the output is the BOM
 * followed by one empty header line.
 */
fun csvDuParc(parc: ExportParc): String {
    val entetes = buildSet {
        parc.biens.forEach { addAll(it.keys) }
    }
    return buildString {
        // BOM UTF-8 en tête du fichier
        append('\uFEFF')
        // Header names go through the same quoting as values; lines end in CRLF.
        append(entetes.joinToString(",") { celluleCsv(JsonPrimitive(it)) }).append("\r\n")
        for (bien in parc.biens) {
            append(entetes.joinToString(",") { celluleCsv(bien[it]) }).append("\r\n")
        }
    }
}

// Guillemets doublés, cellule entre guillemets dès qu'un séparateur s'y trouve
private fun celluleCsv(element: JsonElement?): String {
    val texte = when {
        element == null || element is JsonNull -> ""
        // Primitives are written without their JSON quotes, while arrays and objects are written
        // as JSON text.
        element is JsonPrimitive -> element.content
        else -> element.toString()
    }
    // A semicolon also triggers quoting. For example, a"b becomes "a""b" with the quotes around
    // it.
    return if (texte.any { it == ',' || it == '"' || it == '\n' || it == '\r' || it == ';' }) {
        "\"" + texte.replace("\"", "\"\"") + "\""
    } else {
        texte
    }
}

/**
 * A single signature from either side locks the check.
 */
fun constatModifiable(c: ConstatEtatLieux): Boolean = !c.signataireProprio && !c.signataireLocataire

fun phraseSignatures(c: ConstatEtatLieux): String = when {
    c.signataireProprio && c.signataireLocataire -> "Signé par le bailleur et par le locataire"
    c.signataireProprio -> "Signé par le bailleur — le locataire n'a pas encore signé"
    c.signataireLocataire -> "Signé par le locataire — le bailleur n'a pas encore signé"
    else -> "Pas encore signé"
}

/**
 * The issue is tested before the gap, so a known issue wins over any gap value. A positive gap
 * means worse; for example 2 gives "Dégradé de 2 niveaux".
 */
fun phraseConfrontation(l: LigneConfrontation): String = when {
    l.issue == "non_constate_a_l_entree" ->
        "Non relevé à l'entrée : rien ne peut être imputé au locataire."

    l.issue == "non_inspecte_a_la_sortie" -> "Non inspecté à la sortie : on ne sait pas."

    l.ecart == null -> "Non comparable."

    l.ecart > 0 ->
        if (l.ecart == 1) {
            "Dégradé d'un niveau"
        } else {
            "Dégradé de ${l.ecart} niveaux"
        }

    l.ecart < 0 -> "Amélioré (réparé)"

    else -> "Inchangé"
}

fun adresseHttpsValide(saisie: String): Boolean {
    val adresse = saisie.trim()
    return adresse.startsWith("https://") && adresse.length > 11 && adresse.none { it.isWhitespace() }
}

/**
 * True only for the "soumise" and "en_examen" statuses.
 */
fun candidatureDecidable(c: CandidatureRecue): Boolean = c.statut == "soumise" || c.statut == "en_examen"

/**
 * A null or zero surface means no estimate is offered.
 */
fun estimationProposee(b: BienDetail): Boolean = (b.surfaceM2 ?: 0.0) > 0.0

private fun extensionDe(mime: String): String = when (mime) {
    "image/jpeg" -> "jpg"
    "image/webp" -> "webp"
    "application/pdf" -> "pdf"
    "image/png" -> "png"
    else -> "bin"
}

/**
 * The whole trimmed string must match, so a host prefix or a query string gives null. The UUID
 * keeps its case.
 */
fun idDocumentCoffre(fichierUrl: String): String? =
    ADRESSE_COFFRE.matchEntire(fichierUrl.trim())?.groupValues?.get(1)

/**
 * Unknown statuses are shown as their raw code.
 */
fun libelleStatutCandidature(statut: String): String = when (statut) {
    "acceptee" -> "Acceptée"
    "soumise" -> "Reçue"
    "refusee" -> "Refusée"
    "en_examen" -> "En examen"
    else -> statut
}

/**
 * Rows appear in a fixed order, and each row is added only when its data is present and non-blank
 * or positive. Amounts are formatted by the caller's montant function.
 */
fun lignesDossier(d: CandidatureRecue, montant: (Long) -> String): List<LigneDossierCandidature> = buildList {
    d.bienTitre?.takeUnless { it.isBlank() }?.let { titre ->
        val quartier = d.bienQuartier?.takeUnless { it.isBlank() }
        add(LigneDossierCandidature("Bien", listOfNotNull(titre, quartier).joinToString(" · ")))
    }
    d.bienPrix?.takeIf { it > 0L }?.let {
        add(LigneDossierCandidature("Loyer demandé", "${montant(it)} / mois"))
    }
    d.revenusMensuels?.takeIf { it > 0L }?.let {
        add(LigneDossierCandidature("Revenus déclarés", "${montant(it)} / mois"))
    }
    // The share is computed separately from the rent row, so a rent of 0 with positive income
    // still adds a "0 %" row.
    partDuLoyerDansLesRevenus(d.bienPrix, d.revenusMensuels)?.let {
        add(LigneDossierCandidature("Part du loyer", "$it % des revenus déclarés"))
    }
    d.situationPro?.takeUnless { it.isBlank() }?.let {
        add(LigneDossierCandidature("Situation", it))
    }
    d.garantNom?.takeUnless { it.isBlank() }?.let { garant ->
        val revenusGarant = d.garantRevenus?.takeIf { it > 0L }?.let { " · ${montant(it)} / mois" } ?: ""
        add(LigneDossierCandidature("Garant", garant + revenusGarant))
    }
    phraseTelephone(d)?.let {
        add(LigneDossierCandidature("Téléphone", it))
    }
    d.scoreCandidat?.let {
        add(LigneDossierCandidature("Score du dossier", "$it / 100"))
    }
    // No deposit row is added when dateCourte gives null; a public-link origin adds a suffix.
    dateCourte(d.createdAt)?.let { date ->
        add(
            LigneDossierCandidature(
                "Déposé le",
                date + if (d.origineDepot == "lien_public") ", par votre lien public" else "",
            ),
        )
    }
}

// Montant enregistré, écrit en entier ou en décimal
private fun montantEnregistre(element: JsonElement?): Long? {
    // JsonNull is itself a JsonPrimitive, hence the explicit exclusion. A decimal text such as
    // "1500.75" is cut to 1500, and text that is not a number gives null.
    val contenu = (element as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content ?: return null
    return contenu.toLongOrNull() ?: contenu.toDoubleOrNull()?.toLong()
}

/**
 * A reason is returned only for a refused candidature with a non-blank reason.
 */
fun motifDuRefus(d: CandidatureRecue): String? =
    d.motifRefus?.trim()?.takeIf { d.statut == "refusee" && it.isNotEmpty() }

fun nomCandidat(c: CandidatureRecue): String = c.candidatNom?.trim()?.takeIf { it.isNotEmpty() } ?: "Candidat"

fun nomFichierParc(parc: ExportParc): String {
    // Only the length and the hyphens at positions 4 and 7 are checked; anything else gives
    // "export".
    val date = parc.exporteLe.take(10).takeIf { it.length == 10 && it[4] == '-' && it[7] == '-' }
    return "habitel-parc-" + (date ?: "export") + ".csv"
}

// Nom de fichier en ASCII imprimable, sans guillemet ni barre oblique inverse, pour un en-tête HTTP
fun nomPourEnTeteHttp(nomSaisi: String, mime: String): String {
    val propre = buildString {
        for (c in nomSaisi.trim()) {
            val remplacement = TRANSLITTERATION[c]
            when {
                remplacement != null -> append(remplacement)
                c == '"' || c == '\\' -> append('_')
                // Printable ASCII from space to tilde is kept; every other unmapped character
                // becomes an underscore.
                c >= ' ' && c < '\u007f' -> append(c)
                else -> append('_')
            }
        }
    }
    // The base is cut to 120 characters before the extension is added, so the result is at most
    // 125 characters. A blank result becomes "document".
    val base = propre.trim().take(120).ifBlank { "document" }
    val extension = extensionDe(mime)
    return if (!base.lowercase(Locale.ROOT).endsWith(".$extension")) "$base.$extension" else base
}

/**
 * For example, a rent of 450 and income of 1500 give 30. Zero or missing income returns null, so
 * there is no division by zero.
 */
fun partDuLoyerDansLesRevenus(loyer: Long?, revenus: Long?): Int? {
    if (loyer != null && revenus != null && loyer >= 0L && revenus > 0L) {
        return (loyer * 100.0 / revenus).roundToInt()
    }
    return null
}

/**
 * A non-blank certification label takes precedence over the account-based phrases.
 */
fun phraseCertification(c: CandidatureRecue): String =
    c.certification?.libelle?.takeUnless { it.isBlank() }
        ?: if (c.aUnCompte) "Certification non lue" else "Identité déclarée, sans compte Habitel"

/**
 * A verification date comes first, then an account link, then a number only declared on the form.
 */
fun phraseTelephone(c: CandidatureRecue): String? {
    val numero = c.candidatTelephone?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    return if (c.telephoneVerifieLe != null) {
        val le = dateCourte(c.telephoneVerifieLe)?.let { " le $it" } ?: ""
        "$numero · vérifié$le"
    } else if (c.candidatId != null) {
        "$numero · numéro du compte Habitel"
    } else {
        "$numero · déclaré au formulaire, non vérifié"
    }
}

/**
 * Checks run in order: title, description, price, then the model's fields. The first failure stops
 * everything. LinkedHashMap keeps the fields in that order.
 */
fun corpsModificationBien(
    modele: ModelePublication,
    brut: JsonObject,
    saisie: SaisieFicheBien,
): Result<JsonObject> {
    val enregistrees = valeursEnregistrees(brut)
    val modifications = LinkedHashMap<String, JsonElement>()
    val titre = saisie.titre.trim()
    if (titre.isEmpty()) {
        return Result.failure(
            SaisieRefusee("Le titre de l'annonce est requis.", mapOf("titre" to "Le titre de l'annonce est requis.")),
        )
    }
    if (titre != texteEnregistre(enregistrees["titre"])) {
        modifications["titre"] = JsonPrimitive(titre)
    }
    val description = saisie.description.trim()
    if (description != texteEnregistre(enregistrees["description"])) {
        // Clearing the description sends JsonNull so the stored text is erased.
        modifications["description"] = if (description.isEmpty()) JsonNull else JsonPrimitive(description)
    }
    val prix = lireMontantSaisi(saisie.prix)
        ?: return Result.failure(
            SaisieRefusee(
                "Le prix doit être un montant supérieur à zéro.",
                mapOf("prix" to "Le prix doit être un montant supérieur à zéro."),
            ),
        )
    val prixEnregistre = montantEnregistre(enregistrees["prix"])
    // A missing or unreadable stored price always sends the entered one.
    if (prixEnregistre == null || prix != prixEnregistre) {
        modifications["prix"] = JsonPrimitive(prix)
    }
    for (champ in champs(modele)) {
        // Hidden fields are skipped, so their stored values are neither sent nor cleared.
        if (!champVisible(champ, saisie.champs)) continue
        val valeur: JsonElement? = when (val conversion = convertir(champ, saisie.champs[champ.cle])) {
            Conversion.Vide -> null
            is Conversion.Valeur -> conversion.json
            is Conversion.Illisible ->
                return Result.failure(SaisieRefusee(conversion.message, mapOf(champ.cle to conversion.message)))
        }
        // Seules les valeurs qui diffèrent de l'enregistrement partent au serveur
        if (valeurCanonique(champ, valeur) != valeurCanonique(champ, enregistrees[champ.cle])) {
            // An emptied field is sent as JsonNull so the server clears it.
            modifications[champ.cle] = valeur ?: JsonNull
        }
    }
    // No change gives a failure rather than an empty body.
    if (modifications.isEmpty()) {
        return Result.failure(IllegalArgumentException("Aucune modification à enregistrer."))
    }
    return Result.success(JsonObject(modifications))
}

fun saisieDepuis(modele: ModelePublication, brut: JsonObject): SaisieFicheBien {
    val enregistrees = valeursEnregistrees(brut)
    val titre = texteEnregistre(enregistrees["titre"])
    val description = texteEnregistre(enregistrees["description"])
    // A stored price of zero or below shows an empty field.
    val prix = montantEnregistre(enregistrees["prix"])?.takeIf { it > 0L }?.toString() ?: ""
    return SaisieFicheBien(titre, description, prix, saisiesDepuis(modele, enregistrees))
}

/**
 * Stored text is trimmed, so the comparisons in corpsModificationBien ignore surrounding spaces on
 * both sides.
 */
private fun texteEnregistre(element: JsonElement?): String =
    (element as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content?.trim() ?: ""
