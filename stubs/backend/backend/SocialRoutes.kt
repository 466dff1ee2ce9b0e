/*
 * Serves the ads, messaging, end-to-end chat, social feed, merchant marketing, community and
 * influencer routes from plain lists, sets and maps held in memory by each route table, so all
 * state lives only as long as that table object. Each route resolves the caller through
 * AuthRoutes.userOf and answers with ok, Reply or a thrown Refusal. Most new ids are built from
 * the current size of their list plus one, for example the third post becomes p3. The ad
 * catalogue, templates, communities and influencers are seeded in code, and the influencers'
 * accounts are created on their first listing.
 */
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.UUID

/**
 * The app's own first-party ads (/api/v1/ads…): each placement serves the ads of its catalogue,
 * less the advertisers the user masked, each showing under a fresh token; impressions, clicks and
 * actions are counted per ad; lead forms are stored; preferences and masks are kept per user.
 */
class AdsRoutes(private val auth: AuthRoutes) : RouteTable {
    class Ad(val id: String, val emplacement: String, val annonceur: String, val titre: String, val texte: String,
             val libelleAction: String?, val etablissementId: String?, val raison: String, val champs: List<String> = emptyList())
    class Lead(val adId: String, val userId: String?, val reponses: Map<String, String>, val contact: Boolean, val offres: Boolean)
    class Prefs(var personnalisation: Boolean = false, var interets: List<String> = emptyList(), val masques: MutableSet<String> = linkedSetOf())

    /** The catalogue: the ads the advertisers booked, by placement. */
    val catalogue = listOf(
        Ad("a1", "accueil.carte_promo", "Boulangerie Dixinn", "Pain chaud dès 6 h", "Livraison dans Dixinn", "Commander", "e1", "Vous êtes près de Dixinn."),
        Ad("a2", "marche.liste", "Quincaillerie Bah", "Ciment à prix de gros", "", "Voir l'offre", "e2", "Vous avez consulté le marché."),
        Ad("a3", "marche.liste", "Tissus Kaloum", "Pagnes en promotion", "Jusqu'à -30 %", null, null, "Annonce montrée à tous.", listOf("nom", "telephone")),
    )
    /** The interests a user can choose for the ads shown to them. */
    val interets = listOf("alimentation" to "Alimentation", "mode" to "Mode", "maison" to "Maison et bricolage", "agriculture" to "Agriculture")
    /** Which ad each served token shows. */
    private val jetons = mutableMapOf<String, Ad>()
    /** Counts per ad (or place) id and event type: `a1` → `impression` → 2. */
    val evenements = mutableMapOf<String, MutableMap<String, Int>>()
    val leads = mutableListOf<Lead>()
    private val prefs = mutableMapOf<String, Prefs>()

    fun count(id: String, type: String): Int = evenements[id]?.get(type) ?: 0

    private fun prefsOf(call: Call) = prefs.getOrPut(auth.userOf(call).id) { Prefs() }
    private fun prefsIfSignedIn(call: Call) = call.bearer?.let { runCatching { prefsOf(call) }.getOrNull() }

    private fun ad(jeton: String?) = jetons[jeton] ?: throw Refusal(404, "Annonce inconnue.", "ANNONCE_INCONNUE")

    private fun Prefs.json() = buildJsonObject {
        put("personnalisation", personnalisation)
        put("centresInterets", JsonArray(interets.map(::JsonPrimitive)))
        put("masques", buildJsonArray { masques.forEach { add(buildJsonObject { put("id", it); put("nom", it) }) } })
    }

    override fun routes() = listOf(
        Route("POST", "/api/v1/ads/diffusion") { call ->
            val emplacement = call.required("type")
            val nombre = call.field("nombre")?.toIntOrNull() ?: Int.MAX_VALUE
            val masques = prefsIfSignedIn(call)?.masques.orEmpty()
            val annonces = catalogue.filter { it.emplacement == emplacement && it.annonceur !in masques }.take(nombre)
            ok(buildJsonObject {
                put("annonces", buildJsonArray {
                    annonces.forEach { a ->
                        val jeton = UUID.randomUUID().toString().also { jetons[it] = a }
                        add(buildJsonObject {
                            put("jeton", jeton); put("annonceur", a.annonceur); put("titre", a.titre); put("texte", a.texte)
                            put("mention", "Sponsorisé"); a.libelleAction?.let { put("libelleAction", it) }
                            a.etablissementId?.let { put("etablissementId", it) }
                        })
                    }
                })
            })
        },
        Route("POST", "/api/v1/ads/evenements") { call ->
            val id = call.required("evenementId").let { jetons[it]?.id ?: it }
            val type = call.required("type")
            evenements.getOrPut(id) { mutableMapOf() }.merge(type, 1, Int::plus)
            ok(buildJsonObject { put("enregistre", true) })
        },
        Route("GET", "/api/v1/ads/pourquoi/{jeton}") { call ->
            ok(buildJsonObject { put("explication", ad(call.params["jeton"]).raison) })
        },
        Route("POST", "/api/v1/ads/masquer") { call ->
            val a = ad(call.required("jeton"))
            prefsOf(call).masques.add(a.annonceur)
            ok(buildJsonObject { put("id", a.annonceur); put("masque", true) })
        },
        Route("POST", "/api/v1/ads/formulaire/ouvrir") { call ->
            val a = ad(call.required("jeton"))
            if (a.champs.isEmpty()) throw Refusal(404, "Cette annonce n'a pas de formulaire.", "SANS_FORMULAIRE")
            ok(buildJsonObject {
                put("question", "Recevoir le catalogue de ${a.annonceur} ?"); put("champs", JsonArray(a.champs.map(::JsonPrimitive)))
                put("proposeOffres", true); put("annonceur", a.annonceur)
            })
        },
        Route("POST", "/api/v1/ads/formulaire") { call ->
            val a = ad(call.required("jeton"))
            val reponses = (call.body["reponses"] as? JsonObject).orEmpty().mapValues { it.value.jsonPrimitive.content }
            if (reponses.isEmpty()) throw Refusal(400, "Formulaire vide.", "FORMULAIRE_VIDE")
            val contact = call.body["accepteContact"]?.jsonPrimitive?.boolean == true
            if (!contact) throw Refusal(400, "Le consentement au contact est requis.", "CONSENTEMENT_REQUIS")
            val lead = Lead(a.id, call.bearer?.let { runCatching { auth.userOf(call).id }.getOrNull() }, reponses, contact,
                call.body["accepteOffres"]?.jsonPrimitive?.boolean == true)
            leads.add(lead)
            ok(buildJsonObject { put("enregistre", true); put("id", "lead${leads.size}") })
        },
        Route("GET", "/api/v1/ads/preferences") { call ->
            ok(buildJsonObject {
                prefsOf(call).json().forEach { (k, v) -> put(k, v) }
                put("interetsDisponibles", buildJsonArray { interets.forEach { (code, libelle) -> add(buildJsonObject { put("code", code); put("libelle", libelle) }) } })
            })
        },
        Route("PUT", "/api/v1/ads/preferences") { call ->
            val p = prefsOf(call)
            p.personnalisation = call.body["personnalisation"]?.jsonPrimitive?.boolean == true
            p.interets = (call.body["centresInterets"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }
            ok(p.json())
        },
        Route("DELETE", "/api/v1/ads/preferences/masques/{id}") { call ->
            val removed = prefsOf(call).masques.remove(call.params.getValue("id"))
            if (!removed) throw Refusal(404, "Annonceur non masqué.", "INTROUVABLE")
            ok(buildJsonObject { put("id", call.params.getValue("id")); put("masque", false) })
        },
    )
}

/**
 * Messaging channels (/api/v1/messages/…): the channels a user is a member of with their unread
 * counts, their messages (a reply must point at a message of the same channel), read markers.
 * Channels are opened between members with [ouvrirCanal].
 */
class MessagesRoutes(private val auth: AuthRoutes) : RouteTable {
    class Canal(val id: String, val nom: String, val type: String, val membres: List<String>)
    class Msg(val id: String, val canalId: String, val expediteurId: String, val expediteurNom: String, val type: String,
              val contenu: String, val reponseAId: String?, val createdAt: String) {
        val luPar = mutableSetOf(expediteurId)
    }

    val canaux = mutableListOf<Canal>()
    val messages = mutableListOf<Msg>()

    fun ouvrirCanal(nom: String, membres: List<String>, type: String = "prive") =
        Canal("c${canaux.size + 1}", nom, type, membres).also { canaux.add(it) }

    private fun canalOf(call: Call, userId: String): Canal =
        canaux.firstOrNull { it.id == call.params["id"] && userId in it.membres } ?: throw Refusal(404, "Canal introuvable.", "INTROUVABLE")

    private fun nonLus(c: Canal, userId: String) = messages.count { it.canalId == c.id && userId !in it.luPar }

    private fun Canal.json(userId: String) = buildJsonObject {
        put("id", id); put("nom", nom); put("type", type); put("unreadCount", nonLus(this@json, userId))
        messages.lastOrNull { it.canalId == id }?.let { put("dernierMessage", it.contenu) }
    }

    private fun Msg.json(userId: String) = buildJsonObject {
        put("id", id); put("canalId", canalId); put("expediteurId", expediteurId); put("expediteurNom", expediteurNom)
        put("type", type); put("contenu", contenu); reponseAId?.let { put("reponseAId", it) }
        put("lu", userId in luPar); put("createdAt", createdAt)
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/messages/channels") { call ->
            val me = auth.userOf(call).id
            ok(buildJsonArray { canaux.filter { me in it.membres }.forEach { add(it.json(me)) } })
        },
        Route("GET", "/api/v1/messages/unread") { call ->
            val me = auth.userOf(call).id
            ok(buildJsonObject { put("total", canaux.filter { me in it.membres }.sumOf { nonLus(it, me) }) })
        },
        // A private channel with a contact: the one both already share, else a new one under the contact's name.
        Route("POST", "/api/v1/messages/channels") { call ->
            val me = auth.userOf(call).id
            val contact = auth.accounts[call.required("contactId")] ?: throw Refusal(404, "Contact introuvable.", "INTROUVABLE")
            val membres = setOf(me, contact.id)
            val c = canaux.firstOrNull { it.type == "prive" && it.membres.toSet() == membres }
                ?: ouvrirCanal(listOfNotNull(contact.prenom, contact.nom).joinToString(" ").ifBlank { contact.telephone }, membres.toList())
            ok(c.json(me))
        },
        Route("GET", "/api/v1/messages/channels/{id}") { call -> auth.userOf(call).id.let { ok(canalOf(call, it).json(it)) } },
        Route("GET", "/api/v1/messages/channels/{id}/messages") { call ->
            val me = auth.userOf(call).id
            val c = canalOf(call, me)
            val tous = messages.filter { it.canalId == c.id }
            val avant = call.query("avant")?.let { a -> tous.indexOfFirst { it.id == a } } ?: -1
            ok(buildJsonArray { (if (avant >= 0) tous.take(avant) else tous).forEach { add(it.json(me)) } })
        },
        Route("POST", "/api/v1/messages/channels/{id}/read") { call ->
            val me = auth.userOf(call).id
            val c = canalOf(call, me)
            messages.filter { it.canalId == c.id }.forEach { it.luPar.add(me) }
            ok(null)
        },
        Route("POST", "/api/v1/messages/channels/{id}/messages") { call ->
            val user = auth.userOf(call)
            val c = canalOf(call, user.id)
            val reponse = call.field("reponseAId")
            if (reponse != null && messages.none { it.id == reponse && it.canalId == c.id }) throw Refusal(400, "Message cité introuvable.", "REPONSE_INVALIDE")
            val msg = Msg("m${messages.size + 1}", c.id, user.id, listOfNotNull(user.prenom, user.nom).joinToString(" "),
                call.field("type") ?: "texte", call.required("contenu"), reponse, java.time.Instant.now().toString())
            messages.add(msg)
            ok(msg.json(user.id))
        },
        Route("POST", "/api/v1/messages/{id}/ack") { call -> auth.userOf(call); ok(null) },
    )
}

/**
 * Connect, the end-to-end chat ({base}/api/…, bare JSON as that server answers): members publish
 * their public key (their messaging is open); a direct conversation can only be opened with a
 * member whose messaging is open (400 "Member not found"); messages are stored exactly as the app
 * encrypted them (ciphertext, IV, tag, key epoch), never read.
 */
class ConnectRoutes(private val auth: AuthRoutes) : RouteTable {
    class Conversation(val id: String, val membres: List<String>)
    class Chiffre(val id: String, val conversationId: String, val senderId: String, val senderName: String?, val type: String,
                  val encryptedContent: String, val iv: String, val authTag: String, val keyEpoch: Int, val createdAt: String)

    /** Published public keys by user id. */
    val cles = mutableMapOf<String, String>()
    val conversations = mutableListOf<Conversation>()
    val messages = mutableListOf<Chiffre>()

    private fun conversationOf(call: Call, me: String) =
        conversations.firstOrNull { it.id == call.params["id"] && me in it.membres } ?: throw Refusal(404, "Conversation not found")

    override fun routes() = listOf(
        Route("GET", "/api/users/me") { call -> Reply(200, buildJsonObject { put("user", buildJsonObject { put("id", auth.userOf(call).id) }) }) },
        Route("PUT", "/api/keys") { call ->
            val me = auth.userOf(call).id
            if (call.field("userId") != me) throw Refusal(403, "Key of another user")
            cles[me] = call.required("publicKey")
            Reply(200, buildJsonObject { put("userId", me) })
        },
        Route("GET", "/api/channels/{id}/keys") { call ->
            val c = conversationOf(call, auth.userOf(call).id)
            Reply(200, buildJsonArray { c.membres.forEach { m -> cles[m]?.let { add(buildJsonObject { put("userId", m); put("publicKey", it) }) } } })
        },
        Route("POST", "/api/channels") { call ->
            val me = auth.userOf(call).id
            val autres = (call.body["memberIds"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }
            if (autres.isEmpty() || autres.any { it !in cles }) throw Refusal(400, "Member not found")
            val membres = (listOf(me) + autres).distinct()
            val c = conversations.firstOrNull { it.membres.toSet() == membres.toSet() }
                ?: Conversation("k${conversations.size + 1}", membres).also { conversations.add(it) }
            Reply(200, buildJsonObject { put("channelId", c.id) })
        },
        Route("GET", "/api/channels") { call ->
            val me = auth.userOf(call)
            Reply(200, buildJsonObject {
                put("channels", buildJsonArray {
                    conversations.filter { me.id in it.membres }.forEach { c ->
                        add(buildJsonObject {
                            put("id", c.id); put("type", "direct")
                            c.membres.firstOrNull { it != me.id }?.let { auth.accounts[it] }?.let { put("peer_name", listOfNotNull(it.prenom, it.nom).joinToString(" ")) }
                            put("unread_count", messages.count { it.conversationId == c.id && it.senderId != me.id })
                        })
                    }
                })
            })
        },
        Route("GET", "/api/messages/{id}") { call ->
            val c = conversationOf(call, auth.userOf(call).id)
            val limite = call.query("limit")?.toIntOrNull() ?: 50
            Reply(200, buildJsonObject {
                put("messages", buildJsonArray {
                    messages.filter { it.conversationId == c.id }.takeLast(limite).forEach { m ->
                        add(buildJsonObject {
                            put("id", m.id); put("sender_id", m.senderId); put("type", m.type); put("encrypted_content", m.encryptedContent)
                            put("iv", m.iv); put("auth_tag", m.authTag); put("key_epoch", m.keyEpoch); put("created_at", m.createdAt)
                            m.senderName?.let { put("sender_name", it) }
                        })
                    }
                })
            })
        },
        Route("POST", "/api/messages/{id}") { call ->
            val me = auth.userOf(call)
            val c = conversationOf(call, me.id)
            val m = Chiffre("x${messages.size + 1}", c.id, me.id, me.prenom, call.field("messageType") ?: "texte", call.required("encryptedContent"),
                call.required("iv"), call.required("authTag"), call.required("keyEpoch").toInt(), java.time.Instant.now().toString())
            messages.add(m)
            Reply(200, buildJsonObject { put("messageId", m.id) })
        },
    )
}

/**
 * The Fil, the social feed (/api/v1/fil…): posts with a visibility (public; contacts = the
 * author's followers; prive = the author alone), "Mon fil" (own posts and those of the members
 * followed) and "Découvrir" (public posts of the others), newest first; stories seen per user;
 * follows; likes; comments (an author removes theirs, or any on their own post).
 */
class FilRoutes(private val auth: AuthRoutes) : RouteTable {
    class Post(val id: String, val auteur: AuthRoutes.Account, val contenu: String, val visibilite: String, val creeLe: String) {
        val likes = mutableSetOf<String>()
    }
    class Comment(val id: String, val postId: String, val auteurId: String, val contenu: String) { val likes = mutableSetOf<String>() }
    class Story(val id: String, val auteur: AuthRoutes.Account, val contenu: String) { val vuePar = mutableSetOf<String>() }

    val posts = mutableListOf<Post>()
    val comments = mutableListOf<Comment>()
    val stories = mutableListOf<Story>()
    /** Who follows whom: follower id → followed ids. */
    val suivis = mutableMapOf<String, MutableSet<String>>()

    private fun suit(a: String, b: String) = b in suivis[a].orEmpty()

    private fun visible(p: Post, me: String) = p.auteur.id == me || p.visibilite == "public" || (p.visibilite == "contacts" && suit(me, p.auteur.id))

    private fun page(call: Call, me: String, liste: List<Post>) = ok(buildJsonObject {
        val parPage = call.query("parPage")?.toIntOrNull()?.coerceIn(1, 50) ?: 20
        val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        put("page", page); put("totalPages", maxOf(1, (liste.size + parPage - 1) / parPage))
        put("publications", buildJsonArray {
            liste.drop((page - 1) * parPage).take(parPage).forEach { p -> add(publication(p, me)) }
        })
    })

    private fun publication(p: Post, me: String) = buildJsonObject {
        put("id", p.id); put("auteurId", p.auteur.id); p.auteur.prenom?.let { put("auteurPrenom", it) }; p.auteur.nom?.let { put("auteurNom", it) }
        put("contenu", p.contenu); put("visibilite", p.visibilite); put("nombreLikes", p.likes.size)
        put("nombreCommentaires", comments.count { it.postId == p.id }); put("estAime", me in p.likes); put("creeLe", p.creeLe)
    }

    private fun commentaire(c: Comment, me: String? = null) = buildJsonObject {
        val a = auth.accounts[c.auteurId]
        put("id", c.id); put("auteurId", c.auteurId); a?.prenom?.let { put("auteurPrenom", it) }; a?.nom?.let { put("auteurNom", it) }; put("contenu", c.contenu)
        put("nombreLikes", c.likes.size); me?.let { put("estAime", it in c.likes) }
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/fil") { call ->
            val me = auth.userOf(call).id
            page(call, me, posts.filter { (it.auteur.id == me || suit(me, it.auteur.id)) && visible(it, me) }.asReversed())
        },
        Route("GET", "/api/v1/fil/decouvrir") { call ->
            val me = auth.userOf(call).id
            page(call, me, posts.filter { it.auteur.id != me && !suit(me, it.auteur.id) && it.visibilite == "public" }.asReversed())
        },
        Route("POST", "/api/v1/fil/publier") { call ->
            val me = auth.userOf(call)
            val contenu = call.required("contenu")
            val visibilite = call.field("visibilite") ?: "public"
            if (visibilite !in setOf("public", "contacts", "prive")) throw Refusal(400, "Visibilité inconnue.", "VISIBILITE_INVALIDE")
            val p = Post("p${posts.size + 1}", me, contenu, visibilite, java.time.Instant.now().toString())
            posts.add(p)
            ok(buildJsonObject { put("id", p.id) })
        },
        Route("DELETE", "/api/v1/fil/{id}") { call ->
            val me = auth.userOf(call).id
            val p = posts.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Publication introuvable.", "INTROUVABLE")
            if (p.auteur.id != me) throw Refusal(403, "Seul l'auteur peut supprimer sa publication.", "INTERDIT")
            posts.remove(p); comments.removeAll { it.postId == p.id }
            ok(null)
        },
        Route("GET", "/api/v1/fil/{id}/commentaires") { call ->
            val me = auth.userOf(call).id
            val p = posts.firstOrNull { it.id == call.params["id"] && visible(it, me) } ?: throw Refusal(404, "Publication introuvable.", "INTROUVABLE")
            val liste = comments.filter { it.postId == p.id }
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            ok(buildJsonObject {
                put("page", page); put("totalPages", maxOf(1, (liste.size + 19) / 20))
                put("commentaires", buildJsonArray { liste.drop((page - 1) * 20).take(20).forEach { add(commentaire(it, me)) } })
            })
        },
        Route("POST", "/api/v1/fil/{id}/commentaires") { call ->
            val me = auth.userOf(call).id
            val p = posts.firstOrNull { it.id == call.params["id"] && visible(it, me) } ?: throw Refusal(404, "Publication introuvable.", "INTROUVABLE")
            val c = Comment("c${comments.size + 1}-${p.id}", p.id, me, call.required("contenu").trim())
            comments.add(c)
            ok(commentaire(c))
        },
        Route("POST", "/api/v1/fil/commentaires/{id}/like") { call ->
            val me = auth.userOf(call).id
            val c = comments.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Commentaire introuvable.", "INTROUVABLE")
            if (posts.none { it.id == c.postId && visible(it, me) }) throw Refusal(404, "Commentaire introuvable.", "INTROUVABLE")
            if (!c.likes.remove(me)) c.likes.add(me)
            ok(commentaire(c, me))
        },
        Route("POST", "/api/v1/fil/{id}/like") { call ->
            val me = auth.userOf(call).id
            val p = posts.firstOrNull { it.id == call.params["id"] && visible(it, me) } ?: throw Refusal(404, "Publication introuvable.", "INTROUVABLE")
            ok(buildJsonObject { put("liked", if (p.likes.remove(me)) false else p.likes.add(me)) })
        },
        Route("DELETE", "/api/v1/fil/commentaires/{id}") { call ->
            val me = auth.userOf(call).id
            val c = comments.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Commentaire introuvable.", "INTROUVABLE")
            if (c.auteurId != me && posts.none { it.id == c.postId && it.auteur.id == me }) throw Refusal(403, "Ce commentaire n'est pas le vôtre.", "INTERDIT")
            comments.remove(c)
            ok(null)
        },
        Route("POST", "/api/v1/fil/suivre/{id}") { call ->
            val me = auth.userOf(call).id
            val cible = call.params.getValue("id")
            if (cible == me) throw Refusal(400, "Vous ne pouvez pas vous suivre.", "SUIVI_INVALIDE")
            auth.accounts[cible] ?: throw Refusal(404, "Membre introuvable.", "INTROUVABLE")
            suivis.getOrPut(me) { mutableSetOf() }.add(cible)
            ok(null)
        },
        Route("DELETE", "/api/v1/fil/suivre/{id}") { call -> suivis[auth.userOf(call).id]?.remove(call.params["id"]); ok(null) },
        Route("GET", "/api/v1/fil/abonnements") { call ->
            val me = auth.userOf(call).id
            ok(buildJsonObject {
                put("abonnements", buildJsonArray {
                    suivis[me].orEmpty().mapNotNull { auth.accounts[it] }.forEach { a ->
                        add(buildJsonObject { put("id", a.id); put("nom", listOfNotNull(a.prenom, a.nom).joinToString(" ")) })
                    }
                })
            })
        },
        Route("GET", "/api/v1/fil/stories") { call ->
            val me = auth.userOf(call).id
            val vues = stories.filter { it.auteur.id == me || suit(me, it.auteur.id) }
            ok(buildJsonObject {
                put("groupes", buildJsonArray {
                    vues.groupBy { it.auteur }.forEach { (a, liste) ->
                        add(buildJsonObject {
                            put("auteur", buildJsonObject { put("id", a.id); put("nom", listOfNotNull(a.prenom, a.nom).joinToString(" ")) })
                            put("stories", buildJsonArray { liste.forEach { s -> add(buildJsonObject { put("id", s.id); put("contenu", s.contenu); put("vue", me in s.vuePar) }) } })
                        })
                    }
                })
            })
        },
        Route("POST", "/api/v1/fil/stories/{id}/voir") { call ->
            val me = auth.userOf(call).id
            val s = stories.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Story introuvable.", "INTROUVABLE")
            s.vuePar.add(me)
            ok(null)
        },
        // Last, so that the Fil's named paths (decouvrir, stories, abonnements) match first.
        Route("GET", "/api/v1/fil/{id}") { call ->
            val me = auth.userOf(call).id
            ok(publication(posts.firstOrNull { it.id == call.params["id"] && visible(it, me) } ?: throw Refusal(404, "Publication introuvable.", "INTROUVABLE"), me))
        },
    )
}

/**
 * Merchant marketing (/api/v1/communication, /api/v1/sms-marketing/templates): the counters of the
 * SMS and USSD campaigns the merchant ran this month, from what is recorded with [envoi]; the
 * message templates, seeded here.
 */
class CommunicationRoutes(private val auth: AuthRoutes) : RouteTable {
    class Envoi(val userId: String, val canal: String, val quand: java.time.Instant)

    val envois = mutableListOf<Envoi>()
    val templates = listOf(
        Triple("t1", "Promotion", "Profitez de -20 % cette semaine chez {boutique} !"),
        Triple("t2", "Nouvel arrivage", "Nouveaux produits disponibles chez {boutique}."),
    )

    fun envoi(userId: String, canal: String, quand: java.time.Instant = java.time.Instant.now()) = envois.add(Envoi(userId, canal, quand))

    override fun routes() = listOf(
        Route("GET", "/api/v1/communication") { call ->
            val me = auth.userOf(call).id
            val mois = java.time.YearMonth.now(java.time.ZoneOffset.UTC)
            val ceMois = envois.filter { it.userId == me && java.time.YearMonth.from(it.quand.atZone(java.time.ZoneOffset.UTC)) == mois }
            ok(buildJsonObject { put("smsCeMois", ceMois.count { it.canal == "sms" }); put("ussdExecutes", ceMois.count { it.canal == "ussd" }) })
        },
        Route("GET", "/api/v1/sms-marketing/templates") { call ->
            auth.userOf(call)
            ok(buildJsonArray { templates.forEach { (id, nom, contenu) -> add(buildJsonObject { put("id", id); put("nom", nom); put("contenu", contenu) }) } })
        },
    )
}

/**
 * Communities (/api/v1/communaute…): the catalogue seeded here, listed 20 a page, the largest first;
 * created ones, members (join, leave; the creator stays), posts, likes and comments by members only.
 */
class CommunauteRoutes(private val auth: AuthRoutes) : RouteTable {
    class Communaute(val id: String, val nom: String, val description: String, val membres: MutableSet<String>, val createur: String? = null) {
        val produits = mutableListOf<Pair<String, Double>>()
    }
    class Publication(val id: String, val communauteId: String, val auteur: AuthRoutes.Account, val contenu: String, val creeLe: String) {
        val likes = mutableSetOf<String>()
    }
    class Commentaire(val id: String, val publicationId: String, val auteur: AuthRoutes.Account, val contenu: String, val creeLe: String)

    val communautes = mutableListOf(
        Communaute("f1", "Commerçants de Madina", "Prix, arrivages et entraide", mutableSetOf("u1", "u2", "u3")).apply { produits.add("Riz parfumé 25 kg" to 350000.0) },
        Communaute("f2", "Parents de Ratoma", "Écoles, santé et sorties", mutableSetOf("u1")),
        Communaute("f3", "Agriculteurs de Kindia", "Récoltes et semences", mutableSetOf("u2", "u4")),
    )
    val publications = mutableListOf<Publication>()
    val commentaires = mutableListOf<Commentaire>()

    private fun communaute(call: Call) = communautes.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Communauté introuvable.", "INTROUVABLE")
    private fun publication(call: Call) = publications.firstOrNull { it.id == call.params["id"] } ?: throw Refusal(404, "Publication introuvable.", "INTROUVABLE")
    private fun membre(call: Call, c: Communaute): AuthRoutes.Account =
        auth.userOf(call).also { if (it.id !in c.membres) throw Refusal(403, "Rejoignez la communauté pour participer.", "NON_MEMBRE") }
    private fun nomDe(a: AuthRoutes.Account) = listOfNotNull(a.prenom, a.nom).joinToString(" ")

    private fun resume(c: Communaute, me: String?) = buildJsonObject {
        put("id", c.id); put("nom", c.nom); put("description", c.description); put("membres", c.membres.size)
        put("nombre_membres", c.membres.size); put("est_membre", me in c.membres)
    }

    private fun json(p: Publication, me: String) = buildJsonObject {
        put("id", p.id); put("auteur_id", p.auteur.id); p.auteur.prenom?.let { put("auteur_prenom", it) }; p.auteur.nom?.let { put("auteur_nom", it) }
        put("contenu", p.contenu); put("nombre_likes", p.likes.size); put("est_like", me in p.likes); put("date_creation", p.creeLe)
        put("nombre_commentaires", commentaires.count { it.publicationId == p.id })
    }

    private fun json(c: Commentaire) = buildJsonObject { put("id", c.id); put("auteur_nom", nomDe(c.auteur)); put("contenu", c.contenu); put("date_creation", c.creeLe) }

    private fun maintenant() = java.time.Instant.now().toString()

    override fun routes() = listOf(
        Route("GET", "/api/v1/communaute") { call ->
            val me = call.bearer?.let { runCatching { auth.userOf(call).id }.getOrNull() }
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            ok(buildJsonArray { communautes.sortedByDescending { it.membres.size }.drop((page - 1) * 20).take(20).forEach { add(resume(it, me)) } })
        },
        Route("POST", "/api/v1/communaute") { call ->
            val me = auth.userOf(call)
            val nom = call.required("nom").trim()
            if (nom.length !in 2..100) throw Refusal(400, "Le nom doit compter de 2 à 100 caractères.", "NOM_INVALIDE")
            val c = Communaute("f${communautes.size + 1}", nom, call.field("description").orEmpty(), mutableSetOf(me.id), me.id)
            communautes.add(c)
            ok(resume(c, me.id))
        },
        Route("GET", "/api/v1/communaute/{id}") { call -> ok(resume(communaute(call), auth.userOf(call).id)) },
        Route("POST", "/api/v1/communaute/{id}/membres") { call ->
            val c = communaute(call); val me = auth.userOf(call).id
            c.membres.add(me); ok(resume(c, me))
        },
        Route("DELETE", "/api/v1/communaute/{id}/membres") { call ->
            val c = communaute(call); val me = auth.userOf(call).id
            if (c.createur == me) throw Refusal(400, "Le créateur ne peut pas quitter sa communauté.", "CREATEUR")
            c.membres.remove(me); ok(resume(c, me))
        },
        Route("GET", "/api/v1/communaute/{id}/membres") { call ->
            val c = communaute(call); auth.userOf(call)
            ok(buildJsonArray {
                c.membres.mapNotNull { auth.accounts[it] }.forEach { a ->
                    add(buildJsonObject { put("id", a.id); put("nom", nomDe(a)); if (a.id == c.createur) put("role", "createur") })
                }
            })
        },
        Route("GET", "/api/v1/communaute/{id}/produits") { call ->
            val c = communaute(call); auth.userOf(call)
            ok(buildJsonArray { c.produits.forEachIndexed { i, (nom, prix) -> add(buildJsonObject { put("id", "${c.id}-p$i"); put("nom", nom); put("prix", prix) }) } })
        },
        Route("GET", "/api/v1/communaute/{id}/publications") { call ->
            val c = communaute(call); val me = auth.userOf(call).id
            ok(buildJsonArray { publications.filter { it.communauteId == c.id }.asReversed().forEach { add(json(it, me)) } })
        },
        Route("POST", "/api/v1/communaute/{id}/publications") { call ->
            val c = communaute(call); val me = membre(call, c)
            val p = Publication("cp${publications.size + 1}", c.id, me, call.required("contenu").trim(), maintenant())
            publications.add(p)
            ok(json(p, me.id))
        },
        Route("POST", "/api/v1/communaute/publications/{id}/like") { call ->
            val p = publication(call); val me = membre(call, communautes.first { it.id == p.communauteId }).id
            val aime = if (me in p.likes) { p.likes.remove(me); false } else { p.likes.add(me); true }
            ok(buildJsonObject { put("liked", aime) })
        },
        Route("GET", "/api/v1/communaute/publications/{id}/commentaires") { call ->
            val p = publication(call); auth.userOf(call)
            ok(buildJsonArray { commentaires.filter { it.publicationId == p.id }.forEach { add(json(it)) } })
        },
        Route("POST", "/api/v1/communaute/publications/{id}/commentaires") { call ->
            val p = publication(call); val me = membre(call, communautes.first { it.id == p.communauteId })
            val c = Commentaire("cc${commentaires.size + 1}", p.id, me, call.required("contenu").trim(), maintenant())
            commentaires.add(c)
            ok(json(c))
        },
    )
}

/**
 * Influencers (/api/v1/influenceurs?categorie): creators seeded here as members, by category;
 * following one is following them on the Fil ([FilRoutes.suivis]), which gives their followers.
 * Their accounts are made at the first listing, so the other parts' stores start empty.
 */
class InfluenceursRoutes(private val auth: AuthRoutes, private val fil: FilRoutes) : RouteTable {
    val influenceurs: List<Pair<AuthRoutes.Account, String>> by lazy { listOf(
        auth.createUser("+224620000091", null, null, "Mariama", "Bah") to "mode",
        auth.createUser("+224620000092", null, null, "Ousmane", "Keita") to "cuisine",
        auth.createUser("+224620000093", null, null, "Fanta", "Condé") to "musique",
    ) }

    override fun routes() = listOf(
        Route("GET", "/api/v1/influenceurs") { call ->
            val me = auth.userOf(call).id
            val categorie = call.query("categorie")
            ok(buildJsonArray {
                influenceurs.filter { categorie == null || it.second == categorie }.forEach { (a, cat) ->
                    add(buildJsonObject {
                        put("id", a.id); put("nom", listOfNotNull(a.prenom, a.nom).joinToString(" ")); put("categorie", cat)
                        put("abonnes", fil.suivis.values.count { a.id in it }); put("estSuivi", a.id in fil.suivis[me].orEmpty())
                    })
                }
            })
        },
    )
}
