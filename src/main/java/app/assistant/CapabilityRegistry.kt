/*
 * Keeps a fixed table of named assistant capabilities and looks entries up by name. Each entry
 * pairs a dotted name with an optional screen route, a short French phrase, an optional module and
 * an optional confirmation kind. The table is built once, in the object's init block, as an
 * ordered list. A name-keyed map is then derived from that list. findCapability reads only the
 * map, so a lookup depends on init having filled both properties. Kotlin runs an object's
 * initializer before its first use, so a caller never sees an unfilled table.
 */
package app.assistant

/**
 * A singleton, so every caller shares the same list and map. Both are read-only vals, so the table
 * cannot change after init. Adding a capability means editing the listOf call in init.
 */
object CapabilityRegistry {
    /**
     * Holds the 49 entries in declaration order, because listOf keeps the order of its arguments.
     * Of these, 10 need PIN confirmation, 5 need CONSENTEMENT and 34 need none. The value is left
     * unassigned here and set in init. It must be assigned there before capabilitiesByName, which
     * is derived from it.
     */
    val capabilities: List<Capability>
    /**
     * Built from capabilities with associateBy, one entry per name. On a duplicate name the later
     * list entry would replace the earlier one in the map, while both would stay in the list. All
     * 49 names are currently distinct, so the map also has 49 entries. associateBy returns a
     * LinkedHashMap, so iterating this map follows the list order.
     */
    val capabilitiesByName: Map<String, Capability>

    /**
     * Returns the capability whose name equals nom exactly, with the same case and no trimming. It
     * never returns null: an unknown name throws instead. For example, "wallet.solde" returns the
     * balance entry with route "/portefeuille". "Wallet.solde" or an empty string throws, because
     * no entry has that name.
     */
    fun findCapability(nom: String): Capability {
        // A constant-time hash lookup, rather than a scan of the list. A missing key gives null
        // here, which the next check turns into an exception.
        val capability: Capability? = capabilitiesByName[nom]
        // A non-null result is returned at once. Only a miss reaches the throw below.
        if (capability != null) {
            return capability
        }
        // Throws IllegalStateException, putting the requested name in the message so the bad name
        // shows in the failure. Callers get no fallback capability, so an undeclared name stops
        // the caller at this point.
        throw IllegalStateException("Capacite inconnue : « $nom ». Toute ligne doit mener a une capacite DECLAREE.".toString())
    }

    /**
     * Runs once, when the object is first accessed. The two assignments must stay in this order:
     * capabilitiesByName reads capabilities, and a val cannot be read before it is assigned.
     * Swapping them would not compile.
     */
    init {
        // The name is the only key. Routes repeat: wallet.solde and wallet.transfer both open
        // /portefeuille, and finance.apercu and credit.demande both open /finance, so a route
        // alone does not identify a capability. route is null for intent.rank and
        // intent.expliquer. module is null for those two and for business.cockpit. Modules are
        // shared too: the evralin entries all use money, and talent.carriere uses missions. PIN
        // confirmation is set for wallet.transfer, diaspora.transfert, transport.course,
        // missions.publier, the airtime, pass and bridge services, marche.achatGroupe,
        // swap.echanger and pay.lien. CONSENTEMENT is set for credit.demande, messages.envoyer,
        // sante.orientation, sos.alerter and identite.verifier. All other entries have null. A
        // name must be added here before any suggestion may use it.
        capabilities = listOf(
            Capability(
                name = "wallet.solde",
                route = "/portefeuille",
                libelle = "Montre-moi mon solde",
                module = "wallet",
                confirmation = null
            ),
            Capability(
                name = "wallet.transfer",
                route = "/portefeuille",
                libelle = "Envoie l’argent",
                module = "wallet",
                confirmation = ConfirmationKind.PIN
            ),
            Capability(
                name = "finance.apercu",
                route = "/finance",
                libelle = "Ouvre mes finances",
                module = "finance",
                confirmation = null
            ),
            Capability(
                name = "epargne.objectif",
                route = "/epargne",
                libelle = "Mets de côté",
                module = "epargne",
                confirmation = null
            ),
            Capability(
                name = "telsatia.echeances",
                route = "/portefeuille/telsatia",
                libelle = "Ma telsatia",
                module = "telsatia",
                confirmation = null
            ),
            Capability(
                name = "diaspora.transfert",
                route = "/diaspora",
                libelle = "Envoie au pays",
                module = "diaspora",
                confirmation = ConfirmationKind.PIN
            ),
            Capability(
                name = "credit.demande",
                route = "/finance",
                libelle = "Demande un crédit",
                module = "finance",
                confirmation = ConfirmationKind.CONSENTEMENT
            ),
            Capability(
                name = "messages.envoyer",
                route = "/messages",
                libelle = "Écris-lui",
                module = "messages",
                confirmation = ConfirmationKind.CONSENTEMENT
            ),
            Capability(
                name = "messages.ouvrir",
                route = "/messages",
                libelle = "Ouvre mes messages",
                module = "messages",
                confirmation = null
            ),
            Capability(
                name = "communication.appeler",
                route = "/communication",
                libelle = "Appelle-le",
                module = "communication",
                confirmation = null
            ),
            Capability(
                name = "fenveria.rejoindre",
                route = "/fenveria",
                libelle = "Voir mes communautés",
                module = "fenveria",
                confirmation = null
            ),
            Capability(
                name = "transport.course",
                route = "/transport/urbain",
                libelle = "Trouve-moi une course",
                module = "transport",
                confirmation = ConfirmationKind.PIN
            ),
            Capability(
                name = "transport.interurbain",
                route = "/transport/interurbain",
                libelle = "Trouve un départ",
                module = "transport",
                confirmation = null
            ),
            Capability(
                name = "transport.billet",
                route = "/transport/mes-pass",
                libelle = "Montre mon billet",
                module = "transport",
                confirmation = null
            ),
            Capability(
                name = "carte.situer",
                route = "/carte",
                libelle = "Montre sur la carte",
                module = "carte",
                confirmation = null
            ),
            Capability(
                name = "marche.chercher",
                route = "/marche",
                libelle = "Cherche au marché",
                module = "marche",
                confirmation = null
            ),
            Capability(
                name = "marche.prix",
                route = "/marche",
                libelle = "Compare les prix",
                module = "marche",
                confirmation = null
            ),
            Capability(
                name = "express.envoyer",
                route = "/express",
                libelle = "Fais livrer",
                module = "express",
                confirmation = null
            ),
            Capability(
                name = "logistics.expedier",
                route = "/logistics",
                libelle = "Expédie le colis",
                module = "logistics",
                confirmation = null
            ),
            Capability(
                name = "sante.orientation",
                route = "/sante",
                libelle = "Oriente-moi",
                module = "sante",
                confirmation = ConfirmationKind.CONSENTEMENT
            ),
            Capability(
                name = "missions.publier",
                route = "/missions",
                libelle = "Trouve quelqu’un",
                module = "missions",
                confirmation = ConfirmationKind.PIN
            ),
            Capability(
                name = "emploi.chercher",
                route = "/emploi",
                libelle = "Cherche un emploi",
                module = "emploi",
                confirmation = null
            ),
            Capability(
                name = "agriculture.suivre",
                route = "/agriculture",
                libelle = "Suis ma récolte",
                module = "agriculture",
                confirmation = null
            ),
            Capability(
                name = "immobilier.chercher",
                route = "/immobilier",
                libelle = "Cherche un logement",
                module = "immobilier",
                confirmation = null
            ),
            Capability(
                name = "evenements.voir",
                route = "/evenements",
                libelle = "Qu’est-ce qui se passe",
                module = "evenements",
                confirmation = null
            ),
            Capability(
                name = "organiser.creer",
                route = "/organiser",
                libelle = "Organise ça",
                module = "organiser",
                confirmation = null
            ),
            Capability(
                name = "sos.alerter",
                route = "/sos",
                libelle = "Alerte les secours",
                module = "sos",
                confirmation = ConfirmationKind.CONSENTEMENT
            ),
            Capability(
                name = "assistant.repondre",
                route = "/assistant",
                libelle = "Explique-moi",
                module = "assistant",
                confirmation = null
            ),
            Capability(
                name = "qr.scanner",
                route = "/qr",
                libelle = "Scanne le code",
                module = "qr",
                confirmation = null
            ),
            Capability(
                name = "abonnements.gerer",
                route = "/abonnements",
                libelle = "Mes abonnements",
                module = "abonnements",
                confirmation = null
            ),
            Capability(
                name = "services.lister",
                route = "/services",
                libelle = "Tout ce que je sais faire",
                module = "services",
                confirmation = null
            ),
            Capability(
                name = "business.cockpit",
                route = "/business",
                libelle = "Comment va mon business",
                module = null,
                confirmation = null
            ),
            Capability(
                name = "intent.rank",
                route = null,
                libelle = "Qu’est-ce qui mérite mon attention",
                module = null,
                confirmation = null
            ),
            Capability(
                name = "evralin.airtime",
                route = "/airtime",
                libelle = "Recharge du crédit",
                module = "money",
                confirmation = ConfirmationKind.PIN
            ),
            Capability(
                name = "evralin.pass",
                route = "/services-om/pass-internet",
                libelle = "Prends un pass internet",
                module = "money",
                confirmation = ConfirmationKind.PIN
            ),
            Capability(
                name = "evralin.bridge",
                route = "/services-om/bridge",
                libelle = "Transfère vers un autre opérateur",
                module = "money",
                confirmation = ConfirmationKind.PIN
            ),
            Capability(
                name = "evralin.guichet",
                route = "/services-om/guichet",
                libelle = "Ouvre le guichet",
                module = "money",
                confirmation = null
            ),
            Capability(
                name = "booking.reserver",
                route = "/reservations",
                libelle = "Réserve-moi ça",
                module = "booking",
                confirmation = null
            ),
            Capability(
                name = "marche.achatGroupe",
                route = "/achat-groupe",
                libelle = "Rejoins l'achat groupé",
                module = "group-buying",
                confirmation = ConfirmationKind.PIN
            ),
            Capability(
                name = "escrow.suivre",
                route = "/portefeuille/litiges",
                libelle = "Où en est mon paiement bloqué",
                module = "escrow",
                confirmation = null
            ),
            Capability(
                name = "swap.echanger",
                route = "/portefeuille/swap",
                libelle = "J'ai besoin de billets",
                module = "wallet",
                confirmation = ConfirmationKind.PIN
            ),
            Capability(
                name = "fenvanor.solde",
                route = "/portefeuille/fenvanor",
                libelle = "Mes points FENVANOR",
                module = "wallet",
                confirmation = null
            ),
            Capability(
                name = "identite.verifier",
                route = "/profil/identite",
                libelle = "Vérifie mon identité",
                module = "identite",
                confirmation = ConfirmationKind.CONSENTEMENT
            ),
            Capability(
                name = "profil.consulter",
                route = "/profil",
                libelle = "Mon profil",
                module = "profil",
                confirmation = null
            ),
            Capability(
                name = "parrainage.inviter",
                route = "/profil/parrainage",
                libelle = "Invite quelqu'un",
                module = "parrainage",
                confirmation = null
            ),
            Capability(
                name = "talent.carriere",
                route = "/talent/carriere",
                libelle = "Ma carrière",
                module = "missions",
                confirmation = null
            ),
            Capability(
                name = "missions.builder",
                route = "/missions/builder",
                libelle = "Compose ma mission",
                module = "mission-builder",
                confirmation = null
            ),
            Capability(
                name = "pay.lien",
                route = "/pay",
                libelle = "Paye par lien",
                module = "pay",
                confirmation = ConfirmationKind.PIN
            ),
            Capability(
                name = "intent.expliquer",
                route = null,
                libelle = "Pourquoi ce résultat",
                module = null,
                confirmation = null
            )
        )
        // Derives the lookup map from the list just built. The name is the key and the whole
        // Capability is the value. For example, capabilitiesByName["pay.lien"] gives the entry
        // with route "/pay", module "pay" and PIN confirmation.
        capabilitiesByName = capabilities.associateBy { it.name }
    }
}
