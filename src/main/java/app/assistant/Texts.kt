package app.assistant

import java.text.Normalizer

/** Un lieu lu dans l'énoncé : son nom, sa zone, et les zones possibles quand il est ambigu. */
data class Place(val name: String, val zone: LocationZone, val alternatives: List<LocationZone>)

/** Lecture des énoncés : forme normalisée et entités (montant, devise, destinataire, lieu, date, objet). */
object Texts {
    /** Minuscules, sans accents, espaces réduits. */
    fun norm(t: String): String =
        Normalizer.normalize(t.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")
            .replace('’', '\'').replace(Regex("\\s+"), " ").trim()

    /** Les formes parlées qu'une variante ramène à l'écrit : « 50k » → « 50000 », « 2 millions » → « 2000000 ». */
    val variantPattern = Regex("\\b(\\d+)\\s*(k|mille|millions?|m)\\b")

    fun variantOf(m: MatchResult): String {
        val n = m.groupValues[1].toLong()
        return (if (m.groupValues[2].startsWith("k") || m.groupValues[2] == "mille") n * 1_000 else n * 1_000_000).toString()
    }

    private val montant = Regex("\\b(\\d[\\d ]*\\d|\\d)\\b")
    /** Un numéro écrit avec son indicatif, chiffres groupés ou non : « +224 664 11 88 22 » ; un numéro guinéen s'arrête à ses neuf chiffres, le montant dit après lui reste le montant. */
    private val telephone = Regex("\\+224(?: ?\\d){9}|\\+\\d[\\d ]*\\d")
    private val destinataire = Regex("\\ba (\\+?\\d{8,}|[a-z][a-z'-]+)")
    private val objet = Regex("\\bpour (?:le |la |les |l')?([a-z][a-z' -]+)")
    private val quand = Regex("\\b(aujourd'hui|demain|apres-demain|ce soir|lundi|mardi|mercredi|jeudi|vendredi|samedi|dimanche)\\b")

    private val zones: List<Pair<List<String>, LocationZone>> = listOf(
        GuineaPlaces.quartiersConakry to LocationZone.QUARTIER_CONAKRY,
        GuineaPlaces.prefectures to LocationZone.VILLE_GUINEE,
        GuineaPlaces.villes to LocationZone.DIASPORA,
    )

    /** Le lieu nommé dans [n] (normalisé) ; un nom de plusieurs zones est AMBIGU. */
    fun readPlace(n: String): Place? {
        // The longest name wins, so "dixinn port" is read before "dixinn"; of two places, the last
        // named is where the user goes (« de Kaloum à Ratoma »).
        val trouve = zones.flatMap { (noms, zone) -> noms.map { norm(it) to zone } }
            .mapNotNull { (nom, zone) -> Regex("\\b" + Regex.escape(nom) + "\\b").find(n)?.let { Triple(nom, zone, it.range) } }
            .let { lus -> lus.filter { l -> lus.none { it.first.length > l.first.length && l.third.first in it.third } } }
            .groupBy({ it.first }, { it.second to it.third.first })
            .maxByOrNull { it.value.first().second }
            ?.let { it.key to it.value.map { z -> z.first } } ?: return null
        val zonesDuNom = trouve.second.distinct()
        return if (zonesDuNom.size > 1) Place(trouve.first, LocationZone.AMBIGU, zonesDuNom)
        else Place(trouve.first, zonesDuNom.first(), emptyList())
    }

    /** Les entités de l'énoncé [t] ; un destinataire n'est retenu que hors des lieux connus. */
    fun readDetails(t: String, context: ConversationContext): TransferDetails {
        val n = variantPattern.replace(norm(t)) { variantOf(it) }
        val numero = telephone.find(n)?.value ?: destinataire.findAll(n).map { it.groupValues[1] }.firstOrNull { it.last().isDigit() }
        // A phone number (after "a", or with its "+") is the recipient, not an amount.
        val amount = montant.findAll(if (numero != null) n.replace(numero, " ") else n).mapNotNull { it.groupValues[1].replace(" ", "").toLongOrNull() }.maxOrNull()
        val currency = when {
            Regex("\\b(euros?|eur)\\b|€").containsMatchIn(n) -> Currency2.EUR
            amount != null -> Currency2.GNF
            else -> null
        }
        val place = readPlace(n)
        val connu = context.knownContacts.firstOrNull { Regex("\\b" + Regex.escape(norm(it)) + "\\b").containsMatchIn(n) }
        val recipient = connu ?: numero?.replace(" ", "") ?: destinataire.findAll(n).map { it.groupValues[1] }
            .firstOrNull { place == null || !place.name.startsWith(it) }
            ?.replaceFirstChar { it.uppercase() }
        val date = quand.find(n)?.groupValues?.get(1)
        val subject = objet.find(n)?.groupValues?.get(1)?.trim()
        return TransferDetails(amount, currency, recipient, place, date, subject)
    }
}
