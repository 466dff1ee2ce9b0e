/*
 * Holds the intent rules that the composer scores against the normalized utterance. Each rule
 * pairs weighted regexes with the slot fields it hopes to find, and with a title function and an
 * option-lines function that both take the TransferDetails read from the utterance. Most titles
 * and lines are taken from a SuggestionTextMapper chosen by an int kind. isFilled checks whether a
 * rule's slot field was actually read.
 */
package app.assistant

/**
 * Les règles d'intention que le compositeur évalue : motifs pondérés sur l'énoncé normalisé, renforts,
 * titre et lignes (tirés de [SuggestionTextMapper]) et capacité déclarée dans [CapabilityRegistry].
 */
object SuggestionFactory {
    /**
     * Each Regex is compiled once, when the object is initialised. The patterns are unaccented and
     * lower-case because they run on Texts.norm output, where "J’ai" has already become "j'ai".
     */
    private fun motif(pattern: String, weight: Double, label: String) = Reason(Regex(pattern), weight, label)

    /**
     * The cast checks only that the mapper returned a List, not what it holds. A new mapper is
     * built on every call of the returned lambda.
     */
    @Suppress("UNCHECKED_CAST")
    private fun lignes(kind: Int): (TransferDetails) -> List<Option> = { SuggestionTextMapper(kind)(it) as List<Option> }

    /**
     * The route comes from CapabilityRegistry.findCapability, so the capability name has to be
     * declared there.
     */
    fun option(capability: String, label: String) = suggestion(capability, label)

    /**
     * Unlike lignes, this cast is checked: a non-String result throws ClassCastException when the
     * title is built.
     */
    private fun titre(kind: Int): (TransferDetails) -> String = { SuggestionTextMapper(kind)(it) as String }

    /**
     * Some kinds are shared: solde and transfert both use lignes(-1), and cercles and telsatia
     * both use lignes(21). The transfer rule builds its own title. "Envoyer" is followed by the
     * formatted amount and then " a " plus the recipient, each only when read, so an utterance
     * with neither gives just "Envoyer". Its first line is its own Envoie suggestion carrying the
     * amount, which replaces the first of the shared lignes(-1) lines through drop(1).
     */
    val rules: List<Rule> = listOf(
        Rule("transfert", ActionIntent.TRANSFER, "wallet.transfer", listOf(BlockType.ENTITY, BlockType.VALUE, BlockType.CONFIRMATION),
            listOf(motif("\\b(envoie|envoyer|transfere|transferer|donne|paye|payer|rembourse)\\b", 0.5, "verbe d'envoi"),
                motif("\\b(argent|francs|gnf|fg)\\b", 0.2, "argent")),
            listOf(SlotField.MONTANT, SlotField.DESTINATAIRE),
            { d -> "Envoyer" + (d.amount?.let { " " + formatAmount(it) } ?: "") + (d.recipient?.let { " a $it" } ?: "") },
            { d -> listOf(suggestion("wallet.transfer", "Envoie" + (d.amount?.let { " " + formatAmount(it) } ?: ""))) + lignes(-1)(d).drop(1) }),
        Rule("solde", ActionIntent.MONITOR, "wallet.solde", listOf(BlockType.VALUE),
            listOf(motif("\\b(solde|combien j'ai|mon compte|portefeuille)\\b", 0.6, "solde")),
            emptyList(), titre(17), lignes(-1)),
        Rule("diaspora", ActionIntent.TRANSFER, "diaspora.transfert", listOf(BlockType.COMPARISON, BlockType.CONFIRMATION),
            listOf(motif("\\b(au pays|diaspora|depuis (la )?france|de l'etranger)\\b", 0.6, "envoi au pays"),
                motif("\\b(envoie|envoyer|transfert)\\b", 0.2, "verbe d'envoi")),
            listOf(SlotField.MONTANT), { "Un envoi au pays" }, lignes(5)),
        Rule("logement", ActionIntent.ACQUIRE, "immobilier.chercher", listOf(BlockType.MAP, BlockType.TABLE),
            listOf(motif("\\b(logement|maison|appartement|chambre|louer|location)\\b", 0.6, "logement")),
            listOf(SlotField.LIEU), titre(0), lignes(2)),
        Rule("agriculture", ActionIntent.MONITOR, "agriculture.suivre", listOf(BlockType.TIMELINE),
            listOf(motif("\\b(recolte|champ|exploitation|culture|semis)\\b", 0.6, "exploitation")),
            emptyList(), titre(3), lignes(4)),
        Rule("colis", ActionIntent.TRANSFER, "logistics.expedier", listOf(BlockType.FLOW),
            listOf(motif("\\b(colis|paquet|expedier|expedie)\\b", 0.6, "colis")),
            listOf(SlotField.LIEU), titre(6), lignes(7)),
        Rule("livraison", ActionIntent.REQUEST, "express.envoyer", listOf(BlockType.MAP),
            listOf(motif("\\b(livraison|livrer|coursier)\\b", 0.6, "livraison")),
            listOf(SlotField.LIEU), titre(8), lignes(9)),
        Rule("credit", ActionIntent.REQUEST, "credit.demande", listOf(BlockType.SIMULATION),
            listOf(motif("\\b(credit|pret|emprunter|emprunt)\\b", 0.6, "credit")),
            listOf(SlotField.MONTANT), titre(10), lignes(11)),
        Rule("deplacement", ActionIntent.NAVIGATE, "transport.course", listOf(BlockType.MAP, BlockType.CHOICE),
            listOf(motif("\\b(aller|emmene|course|taxi|moto|deplacer)\\b", 0.5, "deplacement")),
            listOf(SlotField.LIEU), titre(12), lignes(23)),
        Rule("finances", ActionIntent.ANALYZE, "finance.apercu", listOf(BlockType.GRAPH),
            listOf(motif("\\b(finances|depenses|budget)\\b", 0.6, "finances")),
            emptyList(), titre(13), lignes(14)),
        Rule("evenements", ActionIntent.MONITOR, "evenements.voir", listOf(BlockType.TIMELINE),
            listOf(motif("\\b(evenements?|concert|sortir|ce qui se passe)\\b", 0.6, "evenements")),
            listOf(SlotField.LIEU, SlotField.QUAND), titre(15), lignes(16)),
        Rule("organiser", ActionIntent.ASSIST, "organiser.creer", listOf(BlockType.FLOW),
            listOf(motif("\\b(organise|organiser|bapteme|mariage|fete)\\b", 0.6, "organiser")),
            listOf(SlotField.QUAND), titre(18), lignes(19)),
        Rule("cercles", ActionIntent.COMMUNICATE, "fenveria.rejoindre", listOf(BlockType.ORBIT),
            listOf(motif("\\b(cercles?|groupe|communaute)\\b", 0.6, "cercles")),
            emptyList(), titre(20), lignes(21)),
        Rule("scanner", ActionIntent.ACQUIRE, "qr.scanner", listOf(BlockType.ACTION),
            listOf(motif("\\b(scanne|scanner|qr)\\b", 0.7, "scanner")),
            emptyList(), titre(22), lignes(24)),
        Rule("abonnements", ActionIntent.MONITOR, "abonnements.gerer", listOf(BlockType.TABLE),
            listOf(motif("\\b(abonnements?)\\b", 0.7, "abonnements")),
            emptyList(), titre(25), lignes(26)),
        Rule("telsatia", ActionIntent.MONITOR, "telsatia.echeances", listOf(BlockType.TIMELINE),
            listOf(motif("\\b(telsatia|tontine|echeances?)\\b", 0.7, "telsatia")),
            emptyList(), { "Votre telsatia" }, lignes(21)),
        Rule("priorites", ActionIntent.PRIORITIZE, "intent.rank", listOf(BlockType.CHOICE),
            listOf(motif("\\b(merite mon attention|important|priorite|urgent|qu'est-ce qui compte)\\b", 0.6, "priorites")),
            emptyList(), titre(27), lignes(28)),
    )

    /** Le renfort [field] est-il lu dans [details] ? */
    fun isFilled(details: TransferDetails, field: SlotField): Boolean = when (field) {
        // The when has no else branch, so every SlotField needs a case here. A new enum entry
        // stops compiling until it is mapped.
        SlotField.MONTANT -> details.amount != null
        // readDetails sets GNF whenever an amount is read and EUR on a euro word. So "50k" gives
        // amount 50000 with currency GNF, and DEVISE is filled along with it.
        SlotField.DEVISE -> details.currency != null
        // This holds a known contact, a phone number with its spaces removed, or a capitalised
        // word read after "a".
        SlotField.DESTINATAIRE -> details.recipient != null
        // A Place whose zone is AMBIGU still counts as filled.
        SlotField.LIEU -> details.place != null
        // Only the fixed words of the quand pattern fill this: today, tomorrow, tonight and the
        // weekdays.
        SlotField.QUAND -> details.date != null
        // This is the text after "pour", with any leading article removed.
        SlotField.OBJET -> details.subject != null
    }
}
