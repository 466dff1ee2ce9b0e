package app.assistant

// Titles and follow-up suggestions for a recognised intent, selected by kind.
class SuggestionTextMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * Chooses the result by kind alone. Kinds 3, 8, 13 to 22, 25 and 27 return fixed titles. Other
     * kinds read place, amount or note from the argument.
     */
    override fun invoke(obj: Any?): Any? {
        // The cast runs before the switch, so every kind, including those that return a fixed
        // string, throws when obj is null or not a TransferDetails.
        val display: TransferDetails = obj as TransferDetails
        when (kind) {
            // With a place named Kindia the title becomes "Un logement a Kindia". Without one it
            // is "Un logement".
            0 -> return display.place?.let { "Un logement a ${it.name}" } ?: "Un logement"
            1 -> return listOf(
                suggestion(capability = "business.cockpit", label = "Montre le detail"),
                suggestion(capability = "marche.prix", label = "Compare les prix"),
                suggestion(capability = "wallet.solde", label = "Montre mon solde")
            )
            2 -> return listOf(
                suggestion(capability = "immobilier.chercher", label = "Montre les biens"),
                suggestion(capability = "carte.situer", label = "Montre sur la carte"),
                suggestion(capability = "wallet.solde", label = "Ce que je peux mettre")
            )
            3 -> return "Votre exploitation"
            4 -> return listOf(
                suggestion(capability = "agriculture.suivre", label = "Montre ma recolte"),
                suggestion(capability = "marche.prix", label = "Les prix du marche"),
                suggestion(capability = "logistics.expedier", label = "Expedier la production")
            )
            // Both diaspora suggestions use the same capability. Only the first label changes with
            // amount.
            5 -> return listOf(
                suggestion(
                    capability = "diaspora.transfert",
                    label = display.amount?.let {
                        "Envoie ${formatAmount(it)} au pays"
                    } ?: "Envoie au pays"
                ),
                suggestion(capability = "wallet.solde", label = "Montre mon solde"),
                suggestion(capability = "diaspora.transfert", label = "Compare les frais")
            )
            6 -> return display.place?.let { "Un colis vers ${it.name}" } ?: "Un colis"
            7 -> return listOf(
                suggestion(capability = "logistics.expedier", label = "Expedie le colis"),
                suggestion(capability = "express.envoyer", label = "Livraison rapide en Guinee"),
                suggestion(capability = "carte.situer", label = "Suis le trajet")
            )
            8 -> return "Une livraison"
            9 -> return listOf(
                suggestion(capability = "express.envoyer", label = "Envoie un coursier"),
                suggestion(capability = "logistics.expedier", label = "Plutot un colis"),
                suggestion(capability = "carte.situer", label = "Suis la course")
            )
            // With amount set, the title wraps formatAmount of it, for example "Un credit de 200
            // 000". With amount null, the title is "Un credit".
            10 -> return display.amount?.let { "Un credit de ${formatAmount(it)}" } ?: "Un credit"
            11 -> return listOf(
                suggestion(
                    capability = "credit.demande",
                    label = display.amount?.let { "Simule ${formatAmount(it)}" } ?: "Simule un credit"
                ),
                suggestion(capability = "wallet.solde", label = "Montre mon solde"),
                suggestion(capability = "finance.apercu", label = "Mes finances")
            )
            // The note is appended only when a place exists. Place Conakry with note "en bus"
            // gives "Aller a Conakry — en bus". A null place gives "Un deplacement" whatever the
            // note holds.
            12 -> return display.place?.let {
                "Aller a ${it.name}" + (display.note?.let {
                    " — $it"
                } ?: "")
            } ?: "Un deplacement"
            13 -> return "Vos finances"
            14 -> return listOf(
                suggestion(capability = "finance.apercu", label = "Montre le detail"),
                suggestion(capability = "epargne.objectif", label = "Mets de cote"),
                suggestion(capability = "wallet.solde", label = "Montre mon solde")
            )
            15 -> return "Ce qui se passe"
            16 -> return listOf(
                suggestion(capability = "evenements.voir", label = "Montre les événements"),
                suggestion(
                    capability = "organiser.creer",
                    label = "J'organise le mien"
                ),
                suggestion(
                    capability = "carte.situer",
                    label = "Montre sur la carte"
                )
            )
            17 -> return "Votre solde"
            18 -> return "Organiser"
            19 -> return listOf(
                suggestion(
                    capability = "organiser.creer",
                    label = "Cree l'événement"
                ), suggestion(
                    capability = "fenveria.rejoindre",
                    label = "Invite mon cercle"
                ), suggestion(
                    capability = "wallet.solde",
                    label = "Le budget"
                )
            )
            20 -> return "Vos cercles"
            21 -> return listOf(
                suggestion(
                    capability = "fenveria.rejoindre",
                    label = "Montre mes cercles"
                ), suggestion(
                    capability = "messages.envoyer",
                    label = "Ecris au groupe"
                ), suggestion(
                    capability = "telsatia.echeances",
                    label = "Notre telsatia"
                )
            )
            22 -> return "Scanner"
            23 -> return listOf(
                suggestion(
                    capability = "transport.course",
                    label = "Prends la moto"
                ), suggestion(
                    capability = "transport.course",
                    label = "Plutot un taxi"
                ),
                suggestion(
                    capability = "carte.situer",
                    label = if (display.place == null) "Montre sur la carte" else "Montre " + display.place?.name + " sur la carte"
                )
            )
            24 -> return listOf(
                suggestion(
                    capability = "qr.scanner",
                    label = "Ouvre le scanner"
                ),
                suggestion(
                    capability = "wallet.transfer",
                    label = "Payer par QR"
                ),
                suggestion(
                    capability = "carte.situer",
                    label = "Ou je suis"
                )
            )
            25 -> return "Vos abonnements"
            26 -> return listOf(
                suggestion(
                    capability = "abonnements.gerer",
                    label = "Montre mes abonnements"
                ), suggestion(
                    capability = "wallet.solde",
                    label = "Montre mon solde"
                )
            )
            27 -> return "Trois choses"
            // Includes intent.expliquer, one of two registry entries with no route.
            28 -> return listOf(
                suggestion(capability = "intent.rank", label = "Montre-moi"),
                suggestion(capability = "intent.expliquer", label = "Pourquoi celles-la"),
                suggestion(capability = "services.lister", label = "Autre chose")
            )
            else -> return listOf(
                suggestion(capability = "wallet.transfer", label = "Envoie de l'argent"),
                suggestion(capability = "epargne.objectif", label = "Mets de cote")
            )
        }
    }
}
