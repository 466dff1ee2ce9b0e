package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.add
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Marketplace, group buying, basket subscriptions and agriculture: the seeded
 * catalogue (shops, products, reverse auctions, group-buying campaigns, farm inputs), each user's
 * cart and its quote, campaign members (joined with the PIN), recurring baskets and the restock
 * predictions drawn from them, and the harvests producers publish.
 */
class MarcheRoutes(private val auth: AuthRoutes, private val wallet: WalletRoutes) : RouteTable {
    class Produit(val id: String, val nom: String, val prix: Long, var stock: Int, val boutiqueId: String)
    class Article(val id: String, val produitId: String, var quantite: Int)
    class Abonnement(val id: String, val userId: String, val frequenceJours: Int, var actif: Boolean = true, val articles: MutableList<Article> = mutableListOf(), var nom: String? = null)
    class Campagne(val id: String, val titre: String, val prixCible: Long, val membres: MutableSet<String> = mutableSetOf())

    // ── Seeded catalogue: what a user can't create through the app ──
    val boutiques = mapOf("b1" to "Épicerie Kaloum", "b2" to "Marché de Madina")
    val produits = listOf(
        Produit("p1", "Riz local 25 kg", 250_000, 10, "b1"),
        Produit("p2", "Huile de palme 5 L", 90_000, 4, "b1"),
        Produit("p3", "Oignons 10 kg", 60_000, 20, "b2"),
    ).associateBy { it.id }
    class Enchere(val id: String, val titre: String, val categorie: String, val offres: List<Triple<String, String, Long>>, var acceptee: String? = null)
    /** Reverse auctions with the sellers' offers (id, seller, price). */
    val encheres = listOf(
        Enchere("e1", "Ciment 50 sacs", "construction", listOf(Triple("o1", "Quincaillerie Bah", 4_100_000L), Triple("o2", "Dépôt Sow", 3_950_000L))),
        Enchere("e2", "Groupe électrogène 5 kVA", "energie", listOf(Triple("o3", "Énergie Plus", 6_500_000L))),
    ).associateBy { it.id }

    private fun enchereJson(e: Enchere) = buildJsonObject {
        put("id", e.id); put("titre", e.titre); put("categorie", e.categorie)
        put("statut", if (e.acceptee == null) "ouverte" else "attribuee")
        put("offres", buildJsonArray {
            e.offres.forEach { (id, vendeur, prix) -> add(buildJsonObject { put("id", id); put("vendeur", vendeur); put("prix", prix); put("acceptee", id == e.acceptee) }) }
        })
    }
    val campagnes = listOf(Campagne("c1", "Sacs de riz 50 kg", 300_000), Campagne("c2", "Panneaux solaires", 1_200_000))
        .associateBy { it.id }
    /** The weather of each farming region: temperature (°C), rain expected over the next days (mm), sky. */
    private val meteo = mapOf(
        "Conakry" to Triple(29.0, 12.0, "Nuageux"), "Kindia" to Triple(27.0, 35.0, "Averses"),
        "Boké" to Triple(30.0, 60.0, "Orageux"), "Mamou" to Triple(24.0, 20.0, "Nuageux"),
        "Labé" to Triple(22.0, 5.0, "Ensoleillé"), "Faranah" to Triple(31.0, 8.0, "Ensoleillé"),
        "Kankan" to Triple(36.0, 0.0, "Ensoleillé"), "N'Zérékoré" to Triple(26.0, 75.0, "Pluvieux"),
    )
    private val intrants = listOf("Semences de riz NERICA", "Engrais NPK 15-15-15", "Urée 46 %", "Pulvérisateur 16 L")
    /** Delivery fee of a quote, and the platform's commission in percent of the subtotal. */
    private val fraisLivraison = 15_000L
    private val commissionPourcent = 2

    // ── Store ──
    private val paniers = mutableMapOf<String, MutableList<Article>>()
    private var nextId = 1
    /** Pre-orders placed, oldest first. */
    val precommandes = mutableListOf<JsonObject>()
    val abonnements = mutableMapOf<String, Abonnement>()
    /** Days a user pushed the next restock of a product back, by "userId/produitId". */
    private val reports = mutableMapOf<String, Int>()
    /** What the reader sent back, by "userId/bookId" (progress) and "userId/worksheetId" (answers). */
    val progressions = mutableMapOf<String, JsonObject>()
    val reponsesExercices = mutableMapOf<String, JsonObject>()
    /** Users registered as producers: only they may publish a harvest. */
    val producteurs = mutableSetOf<String>()
    private val recoltes = mutableListOf<JsonObject>()
    /** Orders of harvests, paid into escrow until the producer validates (or refuses) them. */
    class CommandeRecolte(val id: String, val producteurId: String, val acheteurId: String, val recolteId: String, val kg: Double, val total: Double, var statut: String = "EN_ATTENTE")
    val ventes = mutableListOf<CommandeRecolte>()
    /** What a producer gave when registering, and the inputs it keeps, by user id. */
    private val exploitations = mutableMapOf<String, JsonObject>()
    private val mesIntrants = mutableMapOf<String, MutableList<String>>()

    private fun producteur(call: Call): AuthRoutes.Account =
        auth.userOf(call).also { if (it.id !in producteurs) throw Refusal(404, "Aucun profil producteur.", "PAS_PRODUCTEUR") }

    /** Harvests matching the query's `produit` (product or variety) and `region`, when given. */
    private fun recoltesFiltrees(call: Call) = recoltes.filter { r ->
        fun champ(name: String) = r[name]?.jsonPrimitive?.contentOrNull.orEmpty()
        val produit = call.query("produit")?.trim().orEmpty()
        val region = call.query("region")?.trim().orEmpty()
        (produit.isEmpty() || champ("produit").contains(produit, true) || champ("variete").contains(produit, true)) &&
            (region.isEmpty() || champ("region").equals(region, true))
    }

    private fun panierJson(articles: List<Article>) = buildJsonObject {
        put("articles", buildJsonArray {
            articles.forEach { a -> add(buildJsonObject { put("id", a.id); put("produitId", a.produitId); put("quantite", a.quantite) }) }
        })
    }

    private fun produit(id: String) = produits[id] ?: throw Refusal(404, "Produit introuvable.", "PRODUIT_INTROUVABLE")

    private fun enStock(p: Produit, quantite: Int) {
        if (quantite > p.stock) throw Refusal(409, "Stock insuffisant pour ${p.nom} (${p.stock} restants).", "STOCK_INSUFFISANT")
    }

    /** Adds [quantite] of a product to a user's cart (POST /marche/panier/articles); the cart's articles. */
    fun ajouterAuPanier(userId: String, produitId: String, quantite: Int): List<Article> {
        val panier = paniers.getOrPut(userId) { mutableListOf() }
        val p = produit(produitId)
        if (quantite <= 0) throw Refusal(400, "Quantité invalide.", "QUANTITE_INVALIDE")
        val article = panier.firstOrNull { it.produitId == p.id }
        enStock(p, quantite + (article?.quantite ?: 0))
        if (article != null) article.quantite += quantite else panier += Article("a${nextId++}", p.id, quantite)
        return panier
    }

    /** A recurring basket of [produits] (id → quantity) every [frequenceJours] days (POST /abonnements). */
    fun creerAbonnement(userId: String, frequenceJours: Int, produits: Map<String, Int>): Abonnement =
        Abonnement("s${nextId++}", userId, frequenceJours).also { ab ->
            produits.forEach { (id, q) -> ab.articles += Article("a${nextId++}", produit(id).id, q) }
            abonnements[ab.id] = ab
        }

    class Livre(val id: String, val slug: String, val titre: String, val auteur: String, val categorie: String, val publieLe: String, val resume: String)
    /** The Kaveli Books catalogue. */
    val livres = listOf(
        Livre("l1", "contes-du-fouta", "Contes du Fouta", "Aïssatou Diallo", "Contes", "2025-03-01", "Douze contes recueillis dans les villages du Fouta-Djalon."),
        Livre("l2", "gerer-sa-boutique", "Gérer sa boutique", "Mamadou Camara", "Économie", "2026-01-15", "Stock, caisse et crédit client pour les petits commerces."),
        Livre("l3", "bases-de-l-agronomie", "Bases de l'agronomie", "Fatoumata Sylla", "Agriculture", "2024-09-10", "Sols, semences et saisons en Guinée."),
    )

    /** The books each user owns, as "userId/bookId" (bought outside the app: no call of the app buys one), and each book file's version. */
    val possedes = mutableSetOf<String>()
    val versionsLivres = livres.associate { it.id to "1" }.toMutableMap()

    private fun livrePossede(call: Call): Livre {
        val user = auth.userOf(call)
        val livre = livres.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Livre introuvable.", "LIVRE_INTROUVABLE")
        if ("${user.id}/${livre.id}" !in possedes) throw Refusal(403, "Ce livre n'est pas dans votre bibliothèque.", "LIVRE_NON_POSSEDE")
        return livre
    }

    /** A book's chapters: its summary, then its title as the first chapter. */
    private fun chapitresJson(l: Livre) = buildJsonArray {
        add(buildJsonObject { put("id", "${l.id}-intro"); put("title", "Introduction"); put("html", "<p>${l.resume}</p>") })
        add(buildJsonObject { put("id", "${l.id}-1"); put("title", "Chapitre 1 · ${l.titre}"); put("html", "<h1>${l.titre}</h1>") })
    }

    private fun livreJson(l: Livre, fiche: Boolean = false) = buildJsonObject {
        put("id", l.id); put("slug", l.slug); put("titre", l.titre); put("auteur", l.auteur); put("categorie", l.categorie)
        if (fiche) { put("resume", l.resume); put("publieLe", l.publieLe) }
    }

    class Negociation(val id: String, val initiateurId: String, val destinataireId: String, val contextType: String, val contextId: String,
                      val montantInitial: Long, var statut: String = "in_progress", var montantFinal: Long? = null, val offres: MutableList<Pair<String, Long>> = mutableListOf())
    val negociations = mutableMapOf<String, Negociation>()

    /** A negotiation [initiateurId] opens with [destinataireId] on a thing priced [montant], with a first offer. */
    fun ouvrirNegociation(initiateurId: String, destinataireId: String, contextType: String, contextId: String, montant: Long, offre: Long) =
        Negociation("n${nextId++}", initiateurId, destinataireId, contextType, contextId, montant).also {
            it.offres += initiateurId to offre
            negociations[it.id] = it
        }

    private fun negociationJson(n: Negociation) = buildJsonObject {
        put("id", n.id); put("initiateurId", n.initiateurId); put("destinataireId", n.destinataireId); put("contextType", n.contextType)
        put("contextId", n.contextId); put("montantInitial", n.montantInitial); n.montantFinal?.let { put("montantFinal", it) }; put("statut", n.statut)
        put("offres", buildJsonArray { n.offres.forEach { (auteur, montant) -> add(buildJsonObject { put("auteurId", auteur); put("montant", montant) }) } })
        put("createdAt", "2026-12-01T10:00:00Z")
    }

    /** The negotiation of the path, still open, if the caller takes part in it. */
    private fun negociationOuverte(call: Call): Pair<Negociation, AuthRoutes.Account> {
        val user = auth.userOf(call)
        val n = negociations[call.params["id"]]?.takeIf { user.id == it.initiateurId || user.id == it.destinataireId }
            ?: throw Refusal(404, "Négociation introuvable.", "NEGOCIATION_INTROUVABLE")
        if (n.statut != "in_progress") throw Refusal(409, "Cette négociation est close.", "NEGOCIATION_CLOSE")
        return n to user
    }

    class Plat(val id: String, val nom: String, val prix: Long, val journalier: Boolean = false, var restant: Int? = null, val options: List<Triple<String, String, Long>> = emptyList())
    /** The restaurant's card (dishes; a daily dish has [Plat.restant] portions) and its owner's wallet account. */
    val restaurant = "r1" to "Chez Fanta"
    val restaurateur = "resto-r1"
    val plats = listOf(
        Plat("pl1", "Riz gras", 35_000, options = listOf(Triple("c1", "Piment", 0L), Triple("c2", "Œuf", 5_000L))),
        Plat("pl2", "Poulet braisé", 50_000, journalier = true, restant = 2),
        Plat("pl3", "Fouti", 25_000, journalier = true),
    ).associateBy { it.id }
    /** Promo codes: percent off the dishes. */
    private val codesPromo = mapOf("BIENVENUE" to 10)
    val commandesRestaurant = mutableMapOf<String, JsonObject>()
    /** Orders by their Idempotency-Key: one configuration never orders twice. */
    private val commandesParSession = mutableMapOf<String, String>()

    private fun platJson(p: Plat) = buildJsonObject {
        put("id", p.id); put("nom", p.nom); put("prix", p.prix)
        if (p.journalier) { put("disponibilite", "journalier"); p.restant?.let { put("restant", it) } }
        put("disponible", !p.journalier || (p.restant ?: 0) > 0)
        if (p.options.isNotEmpty()) put("options", buildJsonArray {
            add(buildJsonObject {
                put("id", "g-${p.id}"); put("libelle", "Suppléments"); put("obligatoire", false); put("choixMin", 0); put("choixMax", 1)
                put("choix", buildJsonArray { p.options.forEach { (id, libelle, sup) -> add(buildJsonObject { put("id", id); put("libelle", libelle); put("supplement", sup); put("disponible", true) }) } })
            })
        })
    }

    /** The quote of a restaurant cart: dishes and their options, delivery, the promo code's discount. */
    private fun devisRestaurant(call: Call): JsonObject {
        var sousTotal = 0L
        (call.body["articles"] as? JsonArray).orEmpty().forEach { a ->
            val o = a as JsonObject
            val plat = plats[o["produitId"]?.jsonPrimitive?.content] ?: throw Refusal(404, "Plat introuvable.", "PLAT_INTROUVABLE")
            val quantite = o["quantite"]?.jsonPrimitive?.intOrNull ?: 0
            if (quantite <= 0) throw Refusal(400, "Quantité invalide.", "QUANTITE_INVALIDE")
            if (plat.journalier && quantite > (plat.restant ?: 0)) throw Refusal(409, "Il ne reste que ${plat.restant ?: 0} portion(s) de ${plat.nom}.", "STOCK_INSUFFISANT")
            val supplements = (o["options"] as? JsonArray).orEmpty().sumOf { c -> plat.options.firstOrNull { it.first == c.jsonPrimitive.content }?.third ?: 0L }
            sousTotal += (plat.prix + supplements) * quantite
        }
        if (sousTotal == 0L) throw Refusal(400, "Panier vide.", "PANIER_VIDE")
        val pourcent = codesPromo[call.field("codePromo")?.trim()?.uppercase()]
        val remise = sousTotal * (pourcent ?: 0) / 100
        return buildJsonObject {
            put("sousTotal", sousTotal); put("fraisLivraison", fraisLivraison); put("commission", 0); put("remise", remise)
            put("total", sousTotal - remise + fraisLivraison); put("codePromoApplique", pourcent != null)
        }
    }

    class Commande(val id: String, val acheteurId: String, val vendeurId: String, val boutiqueId: String, val sousTotal: Long, val adresse: String, val aEmporter: Boolean, var statut: String = "payee")
    val commandes = mutableMapOf<String, Commande>()
    /** Return requests on orders, by order id: filed by the buyer (POST /marche/commandes/{id}/retours). */
    val retours = mutableMapOf<String, MutableList<JsonObject>>()

    /**
     * An order of [articles] (product id → quantity), paid by [acheteurId] into escrow (stock goes
     * down); the shop's owner [vendeurId] is paid when the buyer confirms receipt.
     */
    fun commander(acheteurId: String, vendeurId: String, articles: Map<String, Int>, adresse: String, aEmporter: Boolean = false): Commande {
        val lignes = articles.map { (id, q) -> produit(id).also { enStock(it, q) } to q }
        if (lignes.isEmpty() || lignes.any { it.second <= 0 }) throw Refusal(400, "Quantité invalide.", "QUANTITE_INVALIDE")
        val c = Commande("cmd${nextId++}", acheteurId, vendeurId, lignes.first().first.boutiqueId, lignes.sumOf { (p, q) -> p.prix * q }, adresse, aEmporter)
        wallet.debiter(acheteurId, SEQUESTRE, c.sousTotal, 0, "paiement", "Commande ${c.id}")
        lignes.forEach { (p, q) -> p.stock -= q }
        commandes[c.id] = c
        return c
    }

    private fun commandeDe(call: Call): Commande {
        val user = auth.userOf(call)
        return commandes[call.params["id"]]?.takeIf { it.acheteurId == user.id } ?: throw Refusal(404, "Commande introuvable.", "COMMANDE_INTROUVABLE")
    }

    private fun commandeJson(c: Commande) = buildJsonObject {
        put("id", c.id); put("boutique", boutiques[c.boutiqueId]); put("statut", c.statut)
        put("montantSousTotal", c.sousTotal); put("montantTotal", c.sousTotal); put("adresseLivraison", c.adresse)
    }

    private fun abonnementJson(ab: Abonnement) = buildJsonObject {
        put("id", ab.id); put("titre", ab.nom ?: "Panier ${ab.id}"); put("frequenceJours", ab.frequenceJours); put("statut", if (ab.actif) "actif" else "pause")
        put("articlesActifs", buildJsonArray {
            ab.articles.forEach { a -> add(buildJsonObject { put("id", a.id); put("produitId", a.produitId); put("produitNom", produit(a.produitId).nom); put("quantite", a.quantite) }) }
        })
    }

    private fun abonnementDe(call: Call): Abonnement {
        val user = auth.userOf(call)
        return abonnements[call.params["id"]]?.takeIf { it.userId == user.id } ?: throw Refusal(404, "Abonnement introuvable.", "ABONNEMENT_INTROUVABLE")
    }

    private fun Call.int(name: String) = body[name]?.jsonPrimitive?.intOrNull ?: throw Refusal(400, "Champ $name manquant.", "CHAMP_MANQUANT")
    private fun Call.double(name: String) = body[name]?.jsonPrimitive?.doubleOrNull ?: throw Refusal(400, "Champ $name manquant.", "CHAMP_MANQUANT")

    override fun routes() = listOf(
        Route("GET", "/api/v1/negociations") { call ->
            val user = auth.userOf(call)
            ok(JsonArray(negociations.values.filter { (user.id == it.initiateurId || user.id == it.destinataireId) && (call.query("statut") ?: it.statut) == it.statut }.map(::negociationJson)))
        },
        Route("POST", "/api/v1/negociations/{id}/offres") { call ->
            val (n, user) = negociationOuverte(call)
            val montant = call.body["montant"]?.jsonPrimitive?.content?.toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")
            n.offres += user.id to montant
            ok(negociationJson(n))
        },
        // Only the other party's last offer can be accepted (with the PIN) or refused.
        Route("POST", "/api/v1/negociations/{id}/accepter") { call ->
            val (n, user) = negociationOuverte(call)
            if (n.offres.last().first == user.id) throw Refusal(409, "C'est à l'autre partie de répondre.", "PAS_VOTRE_TOUR")
            if (!auth.pinOk(user, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            n.statut = "deal"; n.montantFinal = n.offres.last().second
            ok(negociationJson(n))
        },
        Route("POST", "/api/v1/negociations/{id}/refuser") { call ->
            val (n, user) = negociationOuverte(call)
            if (n.offres.last().first == user.id) throw Refusal(409, "C'est à l'autre partie de répondre.", "PAS_VOTRE_TOUR")
            n.statut = "rejected"
            ok(negociationJson(n))
        },
        // The catalogue: `recherche` in the title or author, `categorie`, `tri` nouveautes (newest first) or titre.
        Route("GET", "/api/livres") { call ->
            val q = call.query("recherche")?.trim().orEmpty()
            val trouves = livres.filter { l ->
                (q.isEmpty() || l.titre.contains(q, true) || l.auteur.contains(q, true)) && (call.query("categorie") ?: l.categorie) == l.categorie
            }
            ok(JsonArray((if (call.query("tri") == "titre") trouves.sortedBy { it.titre } else trouves.sortedByDescending { it.publieLe }).map { livreJson(it) }))
        },
        // The reader: an owned book with the user's progress, the user's saved answers, the file's version and the file.
        Route("GET", "/api/livres/{id}/lecture") { call ->
            val livre = livrePossede(call)
            val progression = progressions["${auth.userOf(call).id}/${livre.id}"]
            ok(buildJsonObject {
                put("livre", livreJson(livre)); put("chapters", chapitresJson(livre)); put("contentCss", "body{font-family:serif}")
                if (progression != null) put("progression", progression)
            })
        },
        Route("GET", "/api/livres/{id}/reponses") { call ->
            val user = auth.userOf(call)
            ok(buildJsonObject { reponsesExercices.filterKeys { it.startsWith("${user.id}/") }.forEach { (cle, r) -> r["data"]?.let { put(cle.substringAfter('/'), it) } } })
        },
        Route("GET", "/api/livres/{id}/version") { call -> ok(buildJsonObject { put("version", versionsLivres.getValue(livrePossede(call).id)) }) },
        Route("GET", "/api/livres/{id}/fichier") { call ->
            val livre = livrePossede(call)
            ok(buildJsonObject { put("livre", livreJson(livre)); put("version", versionsLivres.getValue(livre.id)); put("chapters", chapitresJson(livre)) })
        },
        Route("GET", "/api/livres/{slug}") { call ->
            ok(livreJson(livres.firstOrNull { it.slug == call.params["slug"] } ?: throw Refusal(404, "Livre introuvable.", "LIVRE_INTROUVABLE"), fiche = true))
        },
        Route("GET", "/api/v1/restaurants/{id}") { call ->
            if (call.params["id"] != restaurant.first) throw Refusal(404, "Restaurant introuvable.", "RESTAURANT_INTROUVABLE")
            ok(buildJsonObject {
                put("restaurant", buildJsonObject { put("id", restaurant.first); put("nom", restaurant.second); put("ouvert", true) })
                put("plats", buildJsonArray { plats.values.forEach { add(platJson(it)) } })
            })
        },
        Route("POST", "/api/v1/restaurants/{id}/devis") { call -> ok(devisRestaurant(call)) },
        // Paid with the PIN from the buyer's wallet to the restaurant's; daily portions go down.
        Route("POST", "/api/v1/restaurants/{id}/commandes") { call ->
            val user = auth.userOf(call)
            val session = call.header("Idempotency-Key")
            session?.let { commandesParSession[it] }?.let { return@Route ok(commandesRestaurant.getValue(it)) }
            if (!auth.pinOk(user, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            val devis = devisRestaurant(call)
            val total = devis.getValue("total").jsonPrimitive.content.toLong()
            wallet.debiter(user.id, restaurateur, total, 0, "paiement", "Commande ${restaurant.second}")
            (call.body["articles"] as JsonArray).forEach { a ->
                val plat = plats.getValue((a as JsonObject).getValue("produitId").jsonPrimitive.content)
                if (plat.journalier) plat.restant = (plat.restant ?: 0) - a.getValue("quantite").jsonPrimitive.content.toInt()
            }
            val commande = buildJsonObject { put("id", "rc${nextId++}"); put("statut", "recue"); put("total", total) }
            commandesRestaurant[commande.getValue("id").jsonPrimitive.content] = commande
            session?.let { commandesParSession[it] = commande.getValue("id").jsonPrimitive.content }
            ok(commande)
        },
        Route("GET", "/api/v1/restaurants/commandes/{id}") { call ->
            auth.userOf(call)
            ok(commandesRestaurant[call.params["id"]] ?: throw Refusal(404, "Commande introuvable.", "COMMANDE_INTROUVABLE"))
        },
        Route("GET", "/api/v1/marche/commandes") { call ->
            val user = auth.userOf(call)
            ok(buildJsonArray { commandes.values.filter { it.acheteurId == user.id }.forEach { add(commandeJson(it)) } })
        },
        Route("GET", "/api/v1/marche/commandes/{id}") { call -> ok(commandeJson(commandeDe(call))) },
        Route("GET", "/api/v1/marche/panier") { call -> ok(panierJson(paniers[auth.userOf(call).id].orEmpty())) },
        // The cart becomes an order paid with the PIN into escrow; the shop's account is paid on receipt.
        Route("POST", "/api/v1/marche/commandes") { call ->
            val user = auth.userOf(call)
            if (!auth.pinOk(user, call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            val articles = (call.body["articles"] as? JsonArray).orEmpty().associate { a ->
                (a as JsonObject).getValue("produitId").jsonPrimitive.content to (a["quantite"]?.jsonPrimitive?.intOrNull ?: 0)
            }
            val adresse = (call.body["adresseLivraison"] as? JsonObject)?.get("adresse")?.jsonPrimitive?.contentOrNull.orEmpty()
            val c = commander(user.id, "boutique-${produit(articles.keys.firstOrNull().orEmpty()).boutiqueId}", articles, adresse)
            paniers.remove(user.id)
            ok(commandeJson(c))
        },
        Route("GET", "/api/v1/marche/commandes/{id}/suivi") { call ->
            val c = commandeDe(call)
            ok(buildJsonObject {
                put("id", c.id); put("aEmporter", c.aEmporter)
                put("etapes", buildJsonArray {
                    listOf("payee" to "Payée, montant en séquestre", "livree" to "Reçue, vendeur payé").takeWhile { it.first == "payee" || c.statut == "livree" }
                        .forEach { (statut, libelle) -> add(buildJsonObject { put("statut", statut); put("libelle", libelle) }) }
                })
            })
        },
        // The buyer confirms with the PIN: the escrowed amount, less the commission, goes to the seller.
        Route("POST", "/api/v1/marche/commandes/{id}/confirmer-reception") { call ->
            val c = commandeDe(call)
            if (!auth.pinOk(auth.userOf(call), call.field("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            if (c.statut == "livree") throw Refusal(409, "Réception déjà confirmée.", "DEJA_CONFIRMEE")
            val commission = c.sousTotal * commissionPourcent / 100
            wallet.debiter(SEQUESTRE, c.vendeurId, c.sousTotal - commission, 0, "versement", "Commande ${c.id}")
            wallet.debiter(SEQUESTRE, "plateforme", commission, 0, "commission", "Commande ${c.id}")
            c.statut = "livree"
            ok(buildJsonObject { put("vendeurCredite", c.sousTotal - commission); put("commission", commission) })
        },
        Route("GET", "/api/v1/marche/produits") { _ ->
            ok(buildJsonArray {
                produits.values.forEach { p -> add(buildJsonObject { put("id", p.id); put("nom", p.nom); put("prix", p.prix); put("stock", p.stock); put("boutiqueId", p.boutiqueId) }) }
            })
        },
        // A pre-order of a product, kept for its shop with the buyer's notes; nothing is paid until the shop takes it.
        Route("POST", "/api/v1/marche/produits/{id}/precommandes") { call ->
            val user = auth.userOf(call)
            val p = produit(call.params.getValue("id"))
            val quantite = call.field("quantite")?.toIntOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Quantité invalide.", "QUANTITE_INVALIDE")
            val precommande = buildJsonObject {
                put("id", "pre${nextId++}"); put("produitId", p.id); put("boutiqueId", p.boutiqueId); put("acheteurId", user.id)
                put("quantite", quantite); put("notes", call.field("notes").orEmpty()); put("statut", "en_attente")
            }
            precommandes += precommande
            ok(precommande)
        },
        Route("GET", "/api/v1/marche/boutiques/{id}") { call ->
            val id = call.params.getValue("id")
            val nom = boutiques[id] ?: throw Refusal(404, "Boutique introuvable.", "BOUTIQUE_INTROUVABLE")
            ok(buildJsonObject { put("id", id); put("nom", nom) })
        },
        Route("POST", "/api/v1/marche/panier/articles") { call ->
            ok(panierJson(ajouterAuPanier(auth.userOf(call).id, call.required("produitId"), call.int("quantite"))))
        },
        Route("PATCH", "/api/v1/marche/panier/articles/{id}") { call ->
            val panier = paniers.getOrPut(auth.userOf(call).id) { mutableListOf() }
            val article = panier.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Article absent du panier.", "ARTICLE_INTROUVABLE")
            val quantite = call.int("quantite")
            // Zero or less takes the article out of the cart.
            if (quantite <= 0) panier.remove(article) else {
                enStock(produit(article.produitId), quantite)
                article.quantite = quantite
            }
            ok(panierJson(panier))
        },
        Route("POST", "/api/v1/marche/devis-commande") { call ->
            auth.userOf(call)
            val lignes = (call.body["articles"] as? JsonArray)?.map { it as JsonObject }.orEmpty()
            if (lignes.isEmpty()) throw Refusal(400, "Le devis demande au moins un article.", "PANIER_VIDE")
            if (call.body["adresseLivraison"] !is JsonObject) throw Refusal(400, "Adresse de livraison manquante.", "CHAMP_MANQUANT")
            var sousTotal = 0L
            val boutiquesDuDevis = mutableSetOf<String>()
            for (ligne in lignes) {
                val p = produit(ligne["produitId"]?.jsonPrimitive?.content.orEmpty())
                val quantite = ligne["quantite"]?.jsonPrimitive?.intOrNull ?: 0
                if (quantite <= 0) throw Refusal(400, "Quantité invalide.", "QUANTITE_INVALIDE")
                enStock(p, quantite)
                sousTotal += p.prix * quantite
                boutiquesDuDevis += p.boutiqueId
            }
            val frais = fraisLivraison * boutiquesDuDevis.size
            val commission = sousTotal * commissionPourcent / 100
            ok(buildJsonObject {
                put("sousTotal", sousTotal)
                put("fraisLivraison", frais)
                put("commission", commission)
                put("remise", 0)
                put("total", sousTotal + frais + commission)
                put("devise", "GNF")
                put("parBoutique", buildJsonArray { boutiquesDuDevis.forEach { _ -> add(buildJsonObject { put("reseau", false) }) } })
            })
        },
        Route("GET", "/api/v1/marche/encheres-inversees") { call ->
            val categorie = call.query("categorie").orEmpty()
            ok(JsonArray(encheres.values.filter { categorie.isEmpty() || it.categorie == categorie }.map(::enchereJson)))
        },
        Route("POST", "/api/v1/marche/encheres-inversees/{id}/accepter") { call ->
            auth.userOf(call)
            val enchere = encheres[call.params["id"]] ?: throw Refusal(404, "Enchère introuvable.", "ENCHERE_INTROUVABLE")
            val offreId = call.required("offreId")
            if (enchere.offres.none { it.first == offreId }) throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE")
            if (enchere.acceptee != null) throw Refusal(409, "Une offre a déjà été acceptée.", "ENCHERE_ATTRIBUEE")
            enchere.acceptee = offreId
            ok(enchereJson(enchere))
        },
        Route("GET", "/api/v1/marche/retours") { call ->
            val user = auth.userOf(call)
            val liste = commandes.values.filter { it.acheteurId == user.id }.flatMap { retours[it.id].orEmpty() }
            Reply(200, buildJsonObject {
                put("succes", true); put("donnees", JsonArray(liste))
                put("total", liste.size); put("page", 1); put("parPage", 20); put("totalPages", if (liste.isEmpty()) 0 else 1)
            })
        },
        Route("GET", "/api/v1/marche/commandes/{id}/retours") { call -> ok(JsonArray(retours[commandeDe(call).id].orEmpty())) },
        // A return asked on one of my orders once paid: the reason, its category and the details, « demande » until the shop answers.
        Route("POST", "/api/v1/marche/commandes/{id}/retours") { call ->
            val commande = commandeDe(call)
            val retour = buildJsonObject {
                put("id", "ret${nextId++}"); put("commande_id", commande.id); put("raison", call.required("raison"))
                put("categorie", call.required("categorie")); call.field("description")?.let { put("description", it) }
                put("statut", "demande"); put("date_demande", java.time.LocalDate.now().toString())
            }
            retours.getOrPut(commande.id) { mutableListOf() } += retour
            ok(retour)
        },

        // One prediction per product of the user's active baskets: the next restock falls one cycle
        // ahead, plus the days the user pushed it back; two days or less is urgent, a week soon.
        Route("GET", "/api/v1/abonnements") { call ->
            val user = auth.userOf(call)
            ok(JsonArray(abonnements.values.filter { it.userId == user.id }.map(::abonnementJson)))
        },
        // A basket from the lines posted, every day, week, two weeks, month or quarter.
        Route("POST", "/api/v1/abonnements") { call ->
            val user = auth.userOf(call)
            val jours = when (call.body["frequence"]?.jsonPrimitive?.contentOrNull) {
                "quotidien" -> 1; "hebdomadaire" -> 7; "bimensuel" -> 14; "mensuel" -> 30; "trimestriel" -> 90
                else -> throw Refusal(400, "Fréquence inconnue.", "FREQUENCE_INVALIDE")
            }
            val lignes = (call.body["articles"] as? JsonArray).orEmpty().map { it as JsonObject }
                .associate { it.getValue("produitId").jsonPrimitive.content to (it["quantite"]?.jsonPrimitive?.intOrNull ?: 1) }
            if (lignes.isEmpty()) throw Refusal(400, "Le panier est vide.", "PANIER_VIDE")
            ok(abonnementJson(creerAbonnement(user.id, jours, lignes).also { it.nom = call.field("nom") }))
        },
        Route("GET", "/api/v1/abonnements/predictions") { call ->
            val user = auth.userOf(call)
            val cycles = abonnements.values.filter { it.userId == user.id && it.actif }
                .flatMap { ab -> ab.articles.map { it.produitId to ab.frequenceJours } }
                .groupBy({ it.first }, { it.second })
            ok(buildJsonArray {
                cycles.forEach { (produitId, frequences) ->
                    val cycle = frequences.min()
                    val dans = cycle + (reports["${user.id}/$produitId"] ?: 0)
                    add(buildJsonObject {
                        put("produit_id", produitId)
                        put("produit_nom", produit(produitId).nom)
                        put("cycle_moyen_jours", cycle)
                        put("prochaine_achat_prevu", java.time.LocalDate.now().plusDays(dans.toLong()).toString())
                        put("urgence", if (dans <= 2) "urgent" else if (dans <= 7) "bientot" else "normal")
                    })
                }
            })
        },
        Route("POST", "/api/v1/abonnements/predictions/{produitId}/reporter") { call ->
            val user = auth.userOf(call)
            val produitId = produit(call.params.getValue("produitId")).id
            val cycle = abonnements.values.filter { it.userId == user.id && it.actif && it.articles.any { a -> a.produitId == produitId } }
                .minOfOrNull { it.frequenceJours } ?: throw Refusal(404, "Aucune prévision pour ce produit.", "PREVISION_INTROUVABLE")
            reports.merge("${user.id}/$produitId", cycle, Int::plus)
            ok(null)
        },
        Route("PATCH", "/api/v1/abonnements/{id}/pause") { call -> abonnementDe(call).actif = false; ok(null) },
        Route("PATCH", "/api/v1/abonnements/{id}/resume") { call -> abonnementDe(call).actif = true; ok(null) },
        Route("DELETE", "/api/v1/abonnements/{id}/articles/{articleId}") { call ->
            if (!abonnementDe(call).articles.removeIf { it.id == call.params["articleId"] }) throw Refusal(404, "Article introuvable.", "ARTICLE_INTROUVABLE")
            ok(null)
        },

        Route("GET", "/api/v1/group-buying/campaigns") { call ->
            auth.userOf(call)
            ok(buildJsonArray {
                campagnes.values.forEach { c -> add(buildJsonObject { put("id", c.id); put("titre", c.titre); put("prixCible", c.prixCible); put("participants", c.membres.size) }) }
            })
        },
        Route("POST", "/api/v1/group-buying/campaigns/{id}/join") { call ->
            val user = auth.userOf(call)
            val campagne = campagnes[call.params["id"]] ?: throw Refusal(404, "Campagne introuvable.", "CAMPAGNE_INTROUVABLE")
            if (user.pinHash == null || user.pinHash != auth.hash(call.required("pin"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            if (!campagne.membres.add(user.id)) throw Refusal(409, "Vous participez déjà à cette campagne.", "DEJA_INSCRIT")
            ok(buildJsonObject { put("id", campagne.id); put("participants", campagne.membres.size) })
        },

        Route("GET", "/api/v1/agriculture/recoltes") { call -> ok(JsonArray(recoltesFiltrees(call))) },
        Route("GET", "/api/v1/agriculture/recoltes/{id}") { call ->
            ok(recoltes.firstOrNull { it["id"]?.jsonPrimitive?.content == call.params["id"] }
                ?: throw Refusal(404, "Récolte introuvable.", "RECOLTE_INTROUVABLE"))
        },
        Route("POST", "/api/v1/agriculture/recoltes") { call ->
            val user = auth.userOf(call)
            if (user.id !in producteurs) throw Refusal(403, "Réservé aux producteurs inscrits.", "PAS_PRODUCTEUR")
            val prix = call.double("prixParKg")
            val quantite = call.double("quantiteKg")
            if (prix <= 0 || quantite <= 0) throw Refusal(400, "Prix et quantité doivent être positifs.", "VALEUR_INVALIDE")
            val produit = call.field("produitId") ?: call.required("variete")
            val recolte = buildJsonObject {
                put("id", "r${nextId++}")
                put("produit", produit)
                put("variete", call.field("variete"))
                put("prixParKg", prix)
                put("disponibleKg", quantite)
                put("qualite", call.field("qualite") ?: "standard")
                put("bio", call.field("bio") == "true")
                put("statut", "disponible")
                put("dateRecolte", call.field("dateRecolte"))
                put("dateExpiration", call.field("dateDisponibilite"))
                put("description", call.field("commentaire"))
                put("producteur", listOfNotNull(user.prenom, user.nom).joinToString(" ").ifBlank { null })
                put("producteurId", user.id)
            }
            recoltes += recolte
            ok(recolte)
        },
        Route("GET", "/api/v1/agriculture/intrants") { call ->
            val recherche = call.query("recherche").orEmpty()
            ok(buildJsonArray { intrants.filter { it.contains(recherche, true) }.forEach { add(it) } })
        },
        // Buying part of a harvest: the PIN is checked, the kilos come off what is on sale.
        Route("POST", "/api/v1/agriculture/recoltes/{id}/acheter") { call ->
            val user = auth.userOf(call)
            val index = recoltes.indexOfFirst { it["id"]?.jsonPrimitive?.content == call.params["id"] }
            if (index < 0) throw Refusal(404, "Récolte introuvable.", "RECOLTE_INTROUVABLE")
            if (user.pinHash == null || user.pinHash != auth.hash(call.required("secret"))) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
            val recolte = recoltes[index]
            val disponible = recolte.getValue("disponibleKg").jsonPrimitive.doubleOrNull ?: 0.0
            val quantite = call.double("quantite")
            if (quantite <= 0) throw Refusal(400, "Quantité invalide.", "QUANTITE_INVALIDE")
            if (quantite > disponible) throw Refusal(409, "Il ne reste que $disponible kg.", "STOCK_INSUFFISANT")
            val reste = disponible - quantite
            val total = quantite * (recolte.getValue("prixParKg").jsonPrimitive.doubleOrNull ?: 0.0)
            // Paid from the buyer's wallet into escrow until the producer validates (422 when the balance is short).
            wallet.debiter(user.id, SEQUESTRE, Math.round(total), 0, "paiement", "Achat récolte ${recolte.getValue("produit").jsonPrimitive.content}")
            recoltes[index] = JsonObject(recolte + mapOf(
                "disponibleKg" to kotlinx.serialization.json.JsonPrimitive(reste),
                "statut" to kotlinx.serialization.json.JsonPrimitive(if (reste > 0) "disponible" else "vendue"),
            ))
            ventes += CommandeRecolte("cr${nextId++}", recolte["producteurId"]?.jsonPrimitive?.content.orEmpty(), user.id, recolte.getValue("id").jsonPrimitive.content, quantite, total)
            ok(buildJsonObject {
                put("quantiteKg", quantite)
                put("produit", recolte.getValue("produit").jsonPrimitive.content)
                put("prixTotal", total)
            })
        },
        // A region's weather; heavy rain (50 mm or more) and heat (35 °C or more) raise alerts.
        Route("GET", "/api/v1/agriculture/meteo/{region}") { call ->
            val region = call.params.getValue("region")
            val (temperature, pluie, ciel) = meteo[region] ?: throw Refusal(404, "Région inconnue.", "REGION_INCONNUE")
            ok(buildJsonObject {
                put("region", region); put("temperature", temperature); put("pluieMm", pluie); put("ciel", ciel)
                put("alertes", buildJsonArray {
                    if (pluie >= 50) add("Fortes pluies : protégez les récoltes stockées.")
                    if (temperature >= 35) add("Forte chaleur : arrosez tôt le matin.")
                })
            })
        },
        // The current price: the mean per-kilo price of the harvests on sale, null when none are.
        Route("GET", "/api/v1/agriculture/prix-marche") { call ->
            val prix = recoltesFiltrees(call).mapNotNull { it["prixParKg"]?.jsonPrimitive?.doubleOrNull }
            ok(buildJsonObject { put("prix", if (prix.isEmpty()) null else prix.average()) })
        },
        // The reader's progress (a percentage within 0..100) and worksheet answers, kept per user.
        Route("POST", "/api/progression/{id}") { call ->
            val user = auth.userOf(call)
            call.int("chapter")
            if (call.int("pourcentage") !in 0..100) throw Refusal(400, "Pourcentage invalide.", "VALEUR_INVALIDE")
            progressions["${user.id}/${call.params.getValue("id")}"] = call.body
            ok(call.body)
        },
        Route("POST", "/api/worksheets/{id}") { call ->
            val user = auth.userOf(call)
            call.required("status")
            reponsesExercices["${user.id}/${call.params.getValue("id")}"] = call.body
            ok(call.body)
        },
        // Producer space: the profile (404 until registered), the sales of the producer's harvests, its own harvests.
        Route("GET", "/api/v1/agriculture/producteurs/profil") { call ->
            val user = producteur(call)
            ok(buildJsonObject {
                put("id", user.id)
                put("nomExploitation", exploitations[user.id]?.get("nomExploitation")?.jsonPrimitive?.contentOrNull ?: listOfNotNull(user.prenom, user.nom).joinToString(" ").ifBlank { null })
                put("region", exploitations[user.id]?.get("region")?.jsonPrimitive?.contentOrNull ?: user.ville)
                put("typeExploitation", exploitations[user.id]?.get("typeExploitation")?.jsonPrimitive?.contentOrNull)
            })
        },
        Route("GET", "/api/v1/agriculture/dashboard") { call ->
            val user = producteur(call)
            val siennes = ventes.filter { it.producteurId == user.id && it.statut != "REFUSEE" }
            ok(buildJsonObject {
                put("nombreVentes", siennes.size)
                put("kgVendus", siennes.sumOf { it.kg })
                put("revenusTotalGnf", siennes.sumOf { it.total })
            })
        },
        Route("GET", "/api/v1/agriculture/producteur/recoltes") { call ->
            val user = producteur(call)
            ok(JsonArray(recoltes.filter { it["producteurId"]?.jsonPrimitive?.content == user.id }))
        },
        Route("POST", "/api/v1/agriculture/producteurs") { call ->
            val user = auth.userOf(call)
            call.required("region")
            if (!producteurs.add(user.id)) throw Refusal(409, "Vous êtes déjà inscrit comme producteur.", "DEJA_PRODUCTEUR")
            exploitations[user.id] = call.body
            ok(buildJsonObject { put("id", user.id); put("nomExploitation", call.field("nomExploitation")?.ifBlank { null }); put("region", call.field("region")) })
        },
        Route("GET", "/api/v1/agriculture/producteur/commandes") { call ->
            val user = producteur(call)
            ok(JsonArray(ventes.filter { it.producteurId == user.id }.map { buildJsonObject { put("id", it.id); put("statut", it.statut) } }))
        },
        // The producer accepts an order (the escrow goes to him) or refuses it (the buyer is refunded, the kilos go back on sale).
        Route("POST", "/api/v1/agriculture/commandes/{id}/statut") { call ->
            val user = producteur(call)
            val c = ventes.firstOrNull { it.id == call.params["id"] && it.producteurId == user.id } ?: throw Refusal(404, "Commande introuvable.", "COMMANDE_INTROUVABLE")
            if (c.statut != "EN_ATTENTE") throw Refusal(409, "Commande déjà traitée.", "DEJA_TRAITEE")
            when (call.required("statut")) {
                "ACCEPTEE" -> wallet.debiter(SEQUESTRE, c.producteurId, Math.round(c.total), 0, "versement", "Commande ${c.id}")
                "REFUSEE" -> {
                    wallet.debiter(SEQUESTRE, c.acheteurId, Math.round(c.total), 0, "remboursement", "Commande ${c.id}")
                    val index = recoltes.indexOfFirst { it["id"]?.jsonPrimitive?.content == c.recolteId }
                    val reste = (recoltes[index].getValue("disponibleKg").jsonPrimitive.doubleOrNull ?: 0.0) + c.kg
                    recoltes[index] = JsonObject(recoltes[index] + mapOf("disponibleKg" to JsonPrimitive(reste), "statut" to JsonPrimitive("disponible")))
                }
                else -> throw Refusal(400, "Statut invalide.", "STATUT_INVALIDE")
            }
            c.statut = call.required("statut")
            ok(buildJsonObject { put("id", c.id); put("statut", c.statut) })
        },
        Route("GET", "/api/v1/agriculture/producteur/intrants") { call ->
            ok(buildJsonArray { mesIntrants[producteur(call).id].orEmpty().forEach { add(buildJsonObject { put("nom", it) }) } })
        },
        Route("POST", "/api/v1/agriculture/producteur/intrants") { call ->
            val user = producteur(call)
            val nom = call.required("nom")
            if (nom !in intrants) throw Refusal(404, "Intrant inconnu.", "INTRANT_INCONNU")
            val siens = mesIntrants.getOrPut(user.id) { mutableListOf() }
            if (nom !in siens) siens += nom
            ok(buildJsonArray { siens.forEach { add(buildJsonObject { put("nom", it) }) } })
        },
    )

    private companion object {
        /** The wallet account that holds what buyers paid until they confirm receipt. */
        const val SEQUESTRE = "sequestre"
    }
}
