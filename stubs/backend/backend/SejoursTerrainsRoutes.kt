package backend

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Immobilier short stays, providers, simulators and land (/api/v1/immobilier…), part P13, in
 * memory. The provider directory is catalogue data, seeded below; it is filtered by type, region
 * and text (name, description), and a review (note 1–5) is stored and moves the provider's mean.
 * The simulators compute a loan's constant monthly payment and its schedule, a rental's yields and
 * the value it gains, and a rental's yearly cash flow, from the figures posted.
 */
class SejoursTerrainsRoutes(private val auth: AuthRoutes) : RouteTable {
    private class Prestataire(val id: String, val nom: String, val type: String, val region: String, val telephone: String, val description: String) {
        val avis = mutableListOf<JsonObject>()
    }

    /** The directory's catalogue (data a user can't create through the app). */
    private val prestataires = listOf(
        Prestataire("pr-1", "Cabinet Diallo Géomètres", "geometre", "Conakry", "+224620000001", "Bornage et plans de lotissement."),
        Prestataire("pr-2", "Étude Maître Camara", "notaire", "Conakry", "+224620000002", "Actes de vente et baux."),
        Prestataire("pr-3", "Bah Rénovation", "artisan", "Kindia", "+224620000003", "Maçonnerie, plomberie, peinture."),
    ).associateBy { it.id }

    private fun json(p: Prestataire) = buildJsonObject {
        put("id", p.id); put("nom", p.nom); put("type_prestataire", p.type); put("region", p.region)
        put("telephone", p.telephone); put("description", p.description); put("nombre_avis", p.avis.size)
        if (p.avis.isNotEmpty()) put("note_moyenne", p.avis.map { it["note"]!!.jsonPrimitive.intOrNull!! }.average())
    }

    private fun Call.nombre(nom: String, defaut: Double? = null): Double =
        body[nom]?.jsonPrimitive?.doubleOrNull ?: defaut ?: throw Refusal(400, "Champ $nom manquant.", "CHAMP_MANQUANT")

    private fun arrondi(x: Double) = Math.round(x * 100) / 100.0

    /** Loyer annuel encaissé (vacance déduite) moins les charges et la taxe foncière. */
    private fun Call.netAnnuel(brut: Double) = brut - nombre("charges_mensuelles", 0.0) * 12 - nombre("taxe_fonciere_annuelle", 0.0)

    override fun routes() = listOf(
        Route("POST", "/api/v1/immobilier/simulation/credit") { call ->
            auth.userOf(call)
            val emprunte = call.nombre("montant") - call.nombre("apport", 0.0)
            val taux = call.nombre("taux_annuel")
            val mois = call.nombre("duree_mois").toInt()
            if (emprunte <= 0 || taux !in 0.0..100.0 || mois !in 1..600) throw Refusal(400, "Paramètres de crédit invalides.", "SIMULATION_INVALIDE")
            val r = taux / 100 / 12
            val mensualite = if (r == 0.0) emprunte / mois else emprunte * r / (1 - Math.pow(1 + r, -mois.toDouble()))
            val assurance = call.nombre("assurance_mensuelle", 0.0)
            var restant = emprunte
            val tableau = buildJsonArray {
                for (m in 1..minOf(12, mois)) {
                    val interets = restant * r
                    restant -= mensualite - interets
                    add(buildJsonObject { put("mois", m); put("capital", Math.round(mensualite - interets)); put("interets", Math.round(interets)) })
                }
            }
            val total = (mensualite + assurance) * mois
            ok(buildJsonObject {
                put("mensualite", Math.round(mensualite)); put("coutTotal", Math.round(total)); put("tauxAnnuel", taux)
                put("montant_emprunte", Math.round(emprunte)); put("assurance_mensuelle", Math.round(assurance))
                put("mensualite_totale", Math.round(mensualite + assurance)); put("cout_credit", Math.round(total - emprunte))
                put("resume", buildJsonObject { put("total_interets_payes", Math.round(mensualite * mois - emprunte)) })
                put("tableau_amortissement", tableau)
            })
        },
        Route("POST", "/api/v1/immobilier/simulation/roi") { call ->
            auth.userOf(call)
            val prix = call.nombre("prix_achat")
            val loyer = call.nombre("loyer_mensuel")
            val annees = call.nombre("duree_annees", 10.0).toInt()
            if (prix <= 0 || loyer <= 0 || annees < 1) throw Refusal(400, "Paramètres de rentabilité invalides.", "SIMULATION_INVALIDE")
            val brut = loyer * 12 * (1 - call.nombre("taux_vacance", 0.05))
            val net = call.netAnnuel(brut)
            val valeur = prix * Math.pow(1 + call.nombre("appreciation_annuelle", 0.03), annees.toDouble())
            ok(buildJsonObject {
                put("prix_achat", prix); put("loyer_mensuel", loyer); put("duree_annees", annees)
                put("revenu_brut_annuel", arrondi(brut)); put("charges_annuelles", arrondi(brut - net)); put("revenu_net_annuel", arrondi(net))
                put("rendement_brut", arrondi(loyer * 12 / prix * 100)); put("rendement_net", arrondi(net / prix * 100))
                put("valeur_future", arrondi(valeur)); put("plus_value", arrondi(valeur - prix))
                put("roi_total", arrondi((net * annees + valeur - prix) / prix * 100))
            })
        },
        Route("POST", "/api/v1/immobilier/simulation/cashflow") { call ->
            auth.userOf(call)
            val loyer = call.nombre("loyer_mensuel")
            val annees = call.nombre("duree_annees", 10.0).toInt()
            if (call.nombre("prix_achat") <= 0 || loyer <= 0 || annees < 1) throw Refusal(400, "Paramètres de trésorerie invalides.", "SIMULATION_INVALIDE")
            val revenu = loyer * 12 * (1 - call.nombre("taux_vacance", 0.05))
            val depenses = revenu - call.netAnnuel(revenu) + call.nombre("credit_mensuel", 0.0) * 12
            var cumul = 0.0
            var equilibre: Int? = null
            val projections = buildJsonArray {
                for (a in 1..annees) {
                    cumul += revenu - depenses
                    if (equilibre == null && cumul > 0) equilibre = a
                    add(buildJsonObject { put("annee", a); put("revenu", arrondi(revenu)); put("depenses", arrondi(depenses)); put("cashflow", arrondi(revenu - depenses)); put("cashflow_cumule", arrondi(cumul)) })
                }
            }
            ok(buildJsonObject {
                put("resume", buildJsonObject { put("total_cashflow", arrondi(cumul)); put("break_even_year", equilibre) })
                put("projections", projections)
            })
        },
        Route("GET", "/api/v1/immobilier/prestataires") { call ->
            auth.userOf(call)
            val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 50
            val texte = call.query("search")?.trim()
            val trouves = prestataires.values.filter { p ->
                call.query("type_prestataire").let { it == null || p.type == it } &&
                    call.query("region").let { it == null || p.region.equals(it, ignoreCase = true) } &&
                    (texte == null || p.nom.contains(texte, true) || p.description.contains(texte, true))
            }.take(limit)
            ok(buildJsonArray { trouves.forEach { add(json(it)) } })
        },
        Route("POST", "/api/v1/immobilier/prestataires/{id}/avis") { call ->
            auth.userOf(call)
            val p = prestataires[call.params["id"]] ?: throw Refusal(404, "Prestataire introuvable.", "PRESTATAIRE_INTROUVABLE")
            val note = call.body["note"]?.jsonPrimitive?.intOrNull
            if (note == null || note !in 1..5) throw Refusal(400, "La note va de 1 à 5.", "NOTE_INVALIDE")
            val avis = JsonObject(call.body + mapOf(
                "id" to JsonPrimitive(UUID.randomUUID().toString()),
                "created_at" to JsonPrimitive(Instant.now().toString()),
            ))
            p.avis += avis
            ok(avis)
        },
    )
}
