package app.transfer

import app.network.ApiResult
import app.network.ErrorResult
import app.network.JsonCodec
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import app.network.ensureSuccess
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.LivraisonExpress
import com.brivaro.app.domain.express.EnvoiRelaisCree
import com.brivaro.app.domain.express.MontageExpress
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The names the follow-up screens use. */
typealias SuiviExpressState = ExpressUiState
typealias SuiviExpressViewModel = ExpressViewModel

/** The Express delivery followed: [courante] once loaded for [idCharge]. */
data class ExpressUiState(
    val courante: LivraisonExpress? = null,
    val idCharge: String? = null,
    val estEnChargement: Boolean = false,
    val erreur: String? = null,
    /** A relay shipment waiting for the PIN, and whether its submission is running. */
    val envoiRelais: EnvoiRelaisCree? = null,
    val soumissionEnCours: Boolean = false,
    /** The deposit and withdrawal arrangement chosen for a new delivery. */
    val montage: MontageExpress? = null,
    /** The Express page's tab: send, follow, history. */
    val onglet: TransferAction = TransferAction.ENVOYER,
    /** The order form as typed (`dispatch`). */
    val formulaire: express.ExpressFormState = express.ExpressFormState(),
    /** My deliveries, the newest first (the « Suivre » and « Historique » tabs). */
    val livraisons: List<LivraisonExpress> = emptyList(),
) {
    /** The parcel waits at a relay point for the courier, who gives his withdrawal code there. */
    val enRelais: Boolean get() = courante?.statut == "en_relais"

    /** A relay shipment is ready to order: its arrangement is offered and no order is under way. */
    fun canSubmit(): Boolean = envoiRelais != null && montage?.disponible == true && !soumissionEnCours

    companion object {
        /**
         * The compiled `copyState` of the order page's 17-value state, as `screens.ExpressActions` 0 calls it: bit i of
         * [mask] keeps value i. Its one caller passes value 9 alone, the error shown, which it clears; no file tells the others.
         */
        @JvmStatic
        @JvmName("copyState\$default")
        fun copyStateDefault(
            s: ExpressUiState, p0: Any?, p1: Any?, p2: Any?, p3: Boolean, p4: Any?, p5: Boolean, p6: Any?, p7: Any?, p8: Any?,
            erreur: String?, p10: Boolean, p11: Any?, p12: Boolean, p13: Any?, p14: Any?, p15: Boolean, p16: Any?, mask: Int,
        ): ExpressUiState = if (mask and (1 shl 9) == 0) s.copy(erreur = erreur) else s
    }
}

/** Follows one Express delivery (/api/v1/express/livraisons/{id}): cancel, confirm, the relay's withdrawal code. */
class ExpressViewModel(private val client: HttpClient) : ScreenModel {
    @JvmField val uiState = MutableStateFlow(ExpressUiState())
    val state get() = uiState

    fun updateState(transform: (ExpressUiState) -> ExpressUiState) = state.update(transform)

    /** Applies [update] to the order form (`screens.EventAction`, `RefusedStatusEffect`, `expressui.TypeColisAction`). */
    fun dispatch(update: (Any?) -> Any?) = uiState.update { it.copy(formulaire = update(it.formulaire) as express.ExpressFormState) }

    /** Shows the tab [onglet] (the tab chips, `screens.ExpressActions` 3–5). */
    fun handleAction(onglet: TransferAction) = state.update { it.copy(onglet = onglet) }

    fun charger(id: String) = appel { client.get("/api/v1/express/livraisons/$id") }

    /** Loads the followed delivery and my deliveries again (the compiled `screens.RefreshEffect` calls it). */
    fun refresh() {
        state.value.idCharge?.let(::charger)
        screenModelScope.launch {
            val liste = safeApiCall {
                val response = client.get("/api/v1/express/livraisons")
                val text = response.bodyAsText()
                response.ensureSuccess(text)
                JsonCodec.json.decodeFromJsonElement(ListSerializer(LivraisonExpress.serializer()), JsonCodec.unwrap(JsonCodec.json.parseToJsonElement(text), true))
            }
            state.update { it.copy(livraisons = (liste as? SuccessResult)?.data ?: it.livraisons, erreur = liste.message() ?: it.erreur) }
        }
    }

    /** Asks for a course from [depart] to [arrivee], paid with the [pin]; it becomes the delivery followed. */
    fun commander(depart: String, arrivee: String, pin: String) =
        appel { client.post("/api/v1/express/livraisons") { setBody(mapOf("depart" to depart, "arrivee" to arrivee, "pin" to pin)) } }

    fun annulerColis() = state.value.idCharge?.let { id -> appel { client.post("/api/v1/express/livraisons/$id/annuler") } }

    /** [action] is the step the sender takes on the delivery, e.g. « confirmer » its reception. */
    fun executerAction(action: String) = state.value.idCharge?.let { id -> appel { client.post("/api/v1/express/livraisons/$id/$action") } }

    fun enregistrerRetraitLivreurEnRelais(code: String) = state.value.idCharge?.let { id ->
        appel { client.post("/api/v1/express/livraisons/$id/retrait-relais") { setBody(mapOf("code" to code)) } }
    }

    /** The secret typed for the delivery followed: the courier's withdrawal code at the relay. */
    fun validerSecret(secret: String) = enregistrerRetraitLivreurEnRelais(secret)

    private fun appel(requete: suspend () -> HttpResponse) {
        screenModelScope.launch { executer(requete) }
    }

    private suspend fun executer(requete: suspend () -> HttpResponse): Boolean {
        state.update { it.copy(estEnChargement = true, erreur = null) }
        val livraison = safeApiCall {
            val response = requete()
            val text = response.bodyAsText()
            response.ensureSuccess(text)
            JsonCodec.json.decodeFromJsonElement(LivraisonExpress.serializer(), JsonCodec.unwrap(JsonCodec.json.parseToJsonElement(text), true))
        }
        state.update {
            it.copy(estEnChargement = false, erreur = livraison.message(),
                courante = (livraison as? SuccessResult)?.data ?: it.courante, idCharge = (livraison as? SuccessResult)?.data?.id ?: it.idCharge)
        }
        return livraison is SuccessResult
    }

    /** Orders the pending relay shipment, paid with [pin] (glue `app.form.ClickAction` 27). */
    fun submit(pin: String?) {
        val envoi = state.value.envoiRelais ?: return
        screenModelScope.launch { EnvoiRelaisCreeSubmit(this@ExpressViewModel, envoi, pin) }
    }

    internal suspend fun commanderRelais(envoi: EnvoiRelaisCree, pin: String?) = executer {
        client.post("/api/v1/express/livraisons") { setBody(mapOf("depart" to envoi.depart, "arrivee" to envoi.arrivee, "pin" to pin)) }
    }
}

/** Submits the relay shipment [envoi] paid with the [pin]; once ordered it is no longer pending. */
internal suspend fun EnvoiRelaisCreeSubmit(viewModel: ExpressViewModel, envoi: EnvoiRelaisCree, pin: String?) {
    viewModel.state.update { it.copy(soumissionEnCours = true) }
    val commande = viewModel.commanderRelais(envoi, pin)
    viewModel.state.update { it.copy(soumissionEnCours = false, envoiRelais = if (commande) null else it.envoiRelais) }
}

/** The refusal's message of [this] call, or the network's. */
internal fun ApiResult<*>.message(): String? = when (this) {
    is ErrorResult -> message
    NetworkError -> "Erreur réseau."
    else -> null
}
