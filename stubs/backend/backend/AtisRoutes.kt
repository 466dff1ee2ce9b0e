/*
 * Backend stand-in (Emploi/ATIS): the talent's profile, passport and skills, and reverse
 * recruitment (the talent's conditions, recruiters' offers that the talent accepts or declines).
 * The profile and passport are the signed-in account's; offers come from recruiters, outside the
 * app ([proposeOffer]). Job offers, posted by recruiters outside the app ([publishJob]), are searched;
 * a talent applies once to each, then answers its simulation's tasks once each. The market's trends
 * are counted from the open offers: the skills they ask, and the talent's share of each offer's skills.
 */
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

class AtisRoutes(private val auth: AuthRoutes) : RouteTable {
    private val conditions = mutableMapOf<String, JsonObject>()
    /** Offer id → (talent id, offer). */
    private val offers = mutableMapOf<String, Pair<String, JsonObject>>()
    private val skills = mutableMapOf<String, MutableList<JsonObject>>()
    private val jobs = mutableListOf<JsonObject>()
    /** Job id → its simulation's tasks (title, description), given by the recruiter. */
    private val jobTasks = mutableMapOf<String, List<Pair<String, String>>>()
    /** Candidature id → (talent id, candidature). */
    val candidatures = mutableMapOf<String, Pair<String, JsonObject>>()
    /** Simulation id → its tasks, as the talent answers them. */
    val simulations = mutableMapOf<String, MutableList<JsonObject>>()

    /** A recruiter publishes a job offer; [taches] (title, description) make its simulation test. */
    fun publishJob(title: String, company: String, location: String, skills: List<String>, taches: List<Pair<String, String>> = emptyList()): String {
        val id = UUID.randomUUID().toString()
        jobs += buildJsonObject { put("id", id); put("title", title); put("company_name", company); put("location", location); put("skills", JsonArray(skills.map { JsonPrimitive(it) })) }
        jobTasks[id] = taches
        return id
    }

    private fun skillsOf(job: JsonObject) = (job["skills"] as JsonArray).map { it.jsonPrimitive.content }
    private fun text(o: JsonObject, key: String) = o[key]!!.jsonPrimitive.content

    /** The talent's share (in %) of the skills [job] asks. */
    private fun score(talentId: String, job: JsonObject): Int {
        val asked = skillsOf(job).map { it.lowercase() }
        val own = skills[talentId].orEmpty().map { text(it, "nom").lowercase() }.toSet()
        return if (asked.isEmpty()) 0 else asked.count { it in own } * 100 / asked.size
    }

    /** A recruiter offers [poste] to [talentId]; it waits for the talent's answer. */
    fun proposeOffer(talentId: String, poste: String, salaire: Long): String {
        val id = UUID.randomUUID().toString()
        offers[id] = talentId to buildJsonObject { put("id", id); put("poste", poste); put("salaire", salaire); put("status", "pending") }
        return id
    }

    fun addSkill(talentId: String, nom: String) {
        skills.getOrPut(talentId) { mutableListOf() } += buildJsonObject {
            put("id", UUID.randomUUID().toString()); put("talent_id", talentId); put("skill_id", nom); put("nom", nom)
        }
    }

    /** The simulation's tasks, for the talent whose candidature it belongs to alone. */
    private fun simulationOf(call: Call): MutableList<JsonObject> {
        val talent = auth.userOf(call).id
        val id = call.params.getValue("id")
        if (candidatures.values.none { it.first == talent && it.second["simulation_id"]?.jsonPrimitive?.contentOrNull == id }) throw Refusal(404, "Simulation introuvable.", "SIMULATION_INTROUVABLE")
        return simulations.getValue(id)
    }

    private fun reverseOf(talentId: String): JsonObject = buildJsonObject {
        conditions[talentId]?.let { put("conditions", it) }
        put("offers", JsonArray(offers.values.filter { it.first == talentId }.map { it.second }))
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/atis/jobs") { call ->
            auth.userOf(call)
            val q = call.query("q").orEmpty().trim().lowercase()
            ok(JsonArray(jobs.filter { job -> q.isEmpty() || (listOf(text(job, "title"), text(job, "company_name"), text(job, "location")) + skillsOf(job)).any { q in it.lowercase() } }))
        },
        Route("POST", "/api/v1/atis/evaluation/apply") { call ->
            val talent = auth.userOf(call).id
            val job = jobs.firstOrNull { text(it, "id") == call.required("job_id") } ?: throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE")
            if (candidatures.values.any { it.first == talent && text(it.second, "job_id") == text(job, "id") }) throw Refusal(409, "Vous avez déjà postulé à cette offre.", "DEJA_POSTULE")
            val id = UUID.randomUUID().toString()
            val taches = jobTasks[text(job, "id")].orEmpty()
            val simulation = if (taches.isEmpty()) null else "sim-$id"
            if (simulation != null) simulations[simulation] = taches.mapIndexed { i, (title, description) ->
                buildJsonObject { put("id", "$simulation-${i + 1}"); put("order", i + 1); put("title", title); put("description", description); put("submitted", false) }
            }.toMutableList()
            val candidature = buildJsonObject {
                put("id", id); put("job_id", text(job, "id")); put("job_title", text(job, "title")); put("company_name", text(job, "company_name"))
                put("step", if (simulation != null) "simulation" else "sourced"); put("match_score", score(talent, job)); put("source", call.field("source"))
                put("simulation_id", simulation); put("simulation_invitation", simulation != null)
            }
            candidatures[id] = talent to candidature
            ok(candidature)
        },
        Route("GET", "/api/v1/atis/jobs/{id}") { call ->
            auth.userOf(call)
            ok(jobs.firstOrNull { text(it, "id") == call.params["id"] } ?: throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE"))
        },
        Route("GET", "/api/v1/atis/evaluation/simulations/{id}") { call ->
            val taches = simulationOf(call)
            val candidature = candidatures.values.first { it.second["simulation_id"]?.jsonPrimitive?.contentOrNull == call.params["id"] }.second
            ok(buildJsonObject { put("id", call.params["id"]); put("job_title", text(candidature, "job_title")); put("tasks", JsonArray(taches)) })
        },
        Route("POST", "/api/v1/atis/evaluation/simulations/{id}/submit") { call ->
            val taches = simulationOf(call)
            val i = taches.indexOfFirst { text(it, "id") == call.required("task_id") }.takeIf { it >= 0 } ?: throw Refusal(404, "Tâche introuvable.", "TACHE_INTROUVABLE")
            if (taches[i]["submitted"]!!.jsonPrimitive.content == "true") throw Refusal(409, "Réponse déjà envoyée.", "DEJA_SOUMISE")
            taches[i] = JsonObject(taches[i] + mapOf("response" to JsonPrimitive(call.required("response")), "submitted" to JsonPrimitive(true)))
            ok(null)
        },
        Route("GET", "/api/v1/atis/intelligence/predictions") { call ->
            val talent = auth.userOf(call).id
            val limit = call.query("limit")?.toIntOrNull() ?: 10
            ok(JsonArray(jobs.map { it to score(talent, it) }.filter { it.second > 0 }.sortedByDescending { it.second }.take(limit).map { (job, s) ->
                buildJsonObject { put("id", text(job, "id")); put("job_title", text(job, "title")); put("score", s) }
            }))
        },
        Route("GET", "/api/v1/atis/analytics/skills-demand") { call ->
            auth.userOf(call)
            ok(JsonArray(jobs.flatMap { skillsOf(it) }.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { (nom, n) ->
                buildJsonObject { put("nom", nom); put("offres", n) }
            }))
        },
        Route("GET", "/api/v1/atis/talent/me") { call ->
            val a = auth.userOf(call)
            ok(buildJsonObject { put("id", a.id); put("prenom", a.prenom); put("nom", a.nom) })
        },
        Route("GET", "/api/v1/atis/talent/me/passport") { call ->
            val a = auth.userOf(call)
            ok(buildJsonObject {
                put("id", "passport-${a.id}"); put("talent_id", a.id); put("passport_number", "TP-" + a.id.take(8).uppercase())
                put("prenom", a.prenom); put("nom", a.nom)
            })
        },
        Route("GET", "/api/v1/atis/talent/me/skills") { call -> ok(JsonArray(skills[auth.userOf(call).id].orEmpty())) },
        Route("GET", "/api/v1/atis/talent/reverse") { call -> ok(reverseOf(auth.userOf(call).id)) },
        Route("POST", "/api/v1/atis/talent/reverse") { call ->
            val id = auth.userOf(call).id
            if ((call.field("salaire_minimum")?.toLongOrNull() ?: 0) < 0) throw Refusal(400, "Salaire minimum invalide.", "MONTANT_INVALIDE")
            conditions[id] = call.body
            ok(buildJsonObject { put("conditions", call.body as JsonElement) })
        },
        Route("PATCH", "/api/v1/atis/talent/reverse/{offerId}") { call ->
            val id = auth.userOf(call).id
            val (talent, offer) = offers[call.params.getValue("offerId")]?.takeIf { it.first == id }
                ?: throw Refusal(404, "Offre introuvable.", "OFFRE_INTROUVABLE")
            if (offer["status"].toString().trim('"') != "pending") throw Refusal(409, "Offre déjà traitée.", "OFFRE_TRAITEE")
            val status = call.required("status").takeIf { it == "accepted" || it == "declined" }
                ?: throw Refusal(400, "Statut invalide.", "STATUT_INVALIDE")
            offers[call.params.getValue("offerId")] = talent to JsonObject(offer + ("status" to kotlinx.serialization.json.JsonPrimitive(status)))
            ok(null)
        },
    )
}
