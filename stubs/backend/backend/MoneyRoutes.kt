package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID

/**
 * Savings, finance and money services (part P04): savings goals with their movements. Deposits
 * and withdrawals move the user's wallet balance ([soldes], by user id) and the goal's total;
 * the PIN checked is the account's (AuthRoutes).
 */
class MoneyRoutes(private val auth: AuthRoutes) : RouteTable {
    class Goal(
        val id: String,
        val userId: String,
        val name: String,
        val targetAmount: Long,
        val devise: String,
        val targetDate: String?,
        var currentAmount: Long = 0,
        var autoDebitAmount: Long? = null,
        var autoDebitFrequency: String? = null,
    )

    class Movement(val id: String, val type: String, val amount: Long, val createdAt: String)

    /** Wallet balance of each user, in GNF. */
    val soldes = mutableMapOf<String, Long>()
    val goals = mutableMapOf<String, Goal>()
    private val movements = mutableMapOf<String, MutableList<Movement>>()

    override fun routes() = listOf(
        Route("GET", "/api/v1/savings/goals") { call ->
            val user = auth.userOf(call)
            ok(JsonArray(goals.values.filter { it.userId == user.id }.map(::goalJson)))
        },
        Route("POST", "/api/v1/savings/goals") { call ->
            val user = auth.userOf(call)
            val target = amount(call, "targetAmount")
            val autoAmount = call.field("autoDebitAmount")?.toLongOrNull()?.takeIf { it > 0 }
            val frequency = call.field("autoDebitFrequency")
            if (autoAmount != null) {
                if (frequency !in setOf("daily", "weekly", "monthly")) throw Refusal(400, "Fréquence inconnue.", "FREQUENCE_INVALIDE")
                checkPin(user, call)
            }
            val goal = Goal(
                UUID.randomUUID().toString(), user.id, call.required("name"), target,
                call.field("devise") ?: "GNF", call.field("targetDate")?.takeIf { it.isNotBlank() },
                autoDebitAmount = autoAmount, autoDebitFrequency = frequency.takeIf { autoAmount != null },
            )
            goals[goal.id] = goal
            ok(goalJson(goal))
        },
        Route("GET", "/api/v1/savings/goals/{id}/transactions") { call ->
            val goal = goalOf(call)
            ok(JsonArray(movements[goal.id].orEmpty().reversed().map { m ->
                buildJsonObject { put("id", m.id); put("type", m.type); put("amount", m.amount); put("createdAt", m.createdAt) }
            }))
        },
        Route("POST", "/api/v1/savings/goals/{id}/deposit") { call ->
            val goal = goalOf(call)
            checkPin(auth.userOf(call), call)
            val amount = amount(call, "amount")
            val solde = soldes[goal.userId] ?: 0
            if (amount > solde) throw Refusal(422, "Solde insuffisant.", "SOLDE_INSUFFISANT")
            soldes[goal.userId] = solde - amount
            goal.currentAmount += amount
            ok(moved(goal, "deposit", amount))
        },
        Route("POST", "/api/v1/savings/goals/{id}/withdraw") { call ->
            val goal = goalOf(call)
            val amount = amount(call, "amount")
            if (amount > goal.currentAmount) throw Refusal(422, "Montant supérieur à l'épargne.", "MONTANT_TROP_ELEVE")
            goal.currentAmount -= amount
            soldes[goal.userId] = (soldes[goal.userId] ?: 0) + amount
            ok(moved(goal, "withdrawal", amount))
        },
        Route("DELETE", "/api/v1/savings/goals/{id}/prelevement") { call ->
            val goal = goalOf(call)
            goal.autoDebitAmount = null
            goal.autoDebitFrequency = null
            ok(goalJson(goal))
        },
    )

    private fun goalOf(call: Call): Goal {
        val user = auth.userOf(call)
        return goals[call.params.getValue("id")]?.takeIf { it.userId == user.id } ?: throw Refusal(404, "Objectif introuvable.", "OBJECTIF_INTROUVABLE")
    }

    private fun checkPin(user: AuthRoutes.Account, call: Call) {
        val pin = call.field("pin") ?: throw Refusal(400, "Code PIN requis.", "PIN_REQUIS")
        if (user.pinHash == null || user.pinHash != auth.hash(pin)) throw Refusal(403, "Code PIN incorrect.", "PIN_INCORRECT")
    }

    private fun amount(call: Call, name: String): Long =
        call.required(name).toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Montant invalide.", "MONTANT_INVALIDE")

    private fun moved(goal: Goal, type: String, amount: Long): JsonObject {
        val movement = Movement(UUID.randomUUID().toString(), type, amount, Instant.now().toString())
        movements.getOrPut(goal.id) { mutableListOf() } += movement
        return buildJsonObject {
            put("transactionId", movement.id)
            put("objectif", goalJson(goal))
            put("soldeWallet", soldes[goal.userId] ?: 0)
        }
    }

    private fun goalJson(g: Goal) = buildJsonObject {
        put("id", g.id)
        put("name", g.name)
        put("targetAmount", g.targetAmount)
        put("currentAmount", g.currentAmount)
        put("devise", g.devise)
        g.targetDate?.let { put("targetDate", it) }
        put("status", if (g.currentAmount >= g.targetAmount) "completed" else "active")
        put("progressPercent", (g.currentAmount * 100 / g.targetAmount).toInt())
        g.autoDebitAmount?.let { put("autoDebitAmount", it) }
        g.autoDebitFrequency?.let { put("autoDebitFrequency", it) }
    }
}
