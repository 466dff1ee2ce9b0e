package app.assistant

import address.input.DataSource
import app.form.PhoneDialer
import app.json.JsonEncoder
import app.network.JsonCodec
import app.network.MessageDetailFailure
import com.brivaro.app.core.di.ActionHandler
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Runs one declared flow step: an HTTP call, a device capability, or a text entry
 * that only waits for input. Failures come back as a [FailureState], never as a throw.
 */
internal class JourneyExecutor(
    private val http: HttpClient,
    private val dataSource: DataSource,
    private val actionHandler: ActionHandler,
) : MessageRepository {

    /** Secret value sent under the step's secret field; cleared once a call has completed. */
    var pendingBody: String? = null

    override suspend fun execute(flow: FlowStep, params: Map<ParameterKind, String>): TransportOutcome = when (val req = flow.request) {
        is Device -> runAction(req.capacity, flow, params)
        is ApiCall -> sendStep(req, flow, params)
        // A text entry only waits for input, so running it means the flow is declared wrong.
        else -> FailureState("Cette étape s'attend, elle ne s'exécute pas.", stepMisdeclared = true)
    }

    @JvmName("executeRequest")
    suspend fun sendStep(step: ApiCall, flow: FlowStep, params: Map<ParameterKind, String>): TransportOutcome {
        val path = substituteTrajet(step, params)
            ?: return FailureState("Ce parcours est incomplet : l'adresse appelee a un trou.", stepMisdeclared = true)

        // A live step that expects a body must declare its body fields.
        if (flow.live && step.method != "GET" && step.body.isEmpty() && step.bodyFrom.isNotEmpty() && !step.noBody) {
            return FailureState("Ce parcours n'est pas encore branche : le corps de la requete n'est pas declare.", stepMisdeclared = true)
        }

        val response = try {
            http.request(path) {
                method = HttpMethod.parse(step.method)
                if (step.method != "GET") {
                    contentType(ContentType.Application.Json)
                    // Non-GET steps send the declared fields as a JSON body.
                    setBody(buildBody(step, params))
                } else {
                    // GET steps send the declared fields as query parameters.
                    step.body.forEach { (serverName, kind) ->
                        params[kind]?.let { parameter(serverName, it) }
                    }
                }
            }
        } catch (e: MessageDetailFailure) {
            pendingBody = null
            // This catch must stay before the Throwable one, or these refusals would be reported
            // as an unreachable source instead of a misdeclared step.
            return FailureState(e.message ?: "Refuse.", stepMisdeclared = true)
        } catch (e: Throwable) {
            pendingBody = null
            return FailureState(e.message ?: "Source injoignable.", stepMisdeclared = false)
        }

        val text = try {
            response.bodyAsText()
        } catch (e: MessageDetailFailure) {
            pendingBody = null
            return FailureState(e.message ?: "Refuse.", stepMisdeclared = true)
        } catch (e: Throwable) {
            pendingBody = null
            return FailureState(e.message ?: "Source injoignable.", stepMisdeclared = false)
        }

        if (response.status.value >= 400) {
            val refusal = JsonFields.extractErrorMessage(text) ?: "Le serveur a refusé (${response.status.value})."
            // Every path that reached the request clears the secret, so it goes out with one
            // request only; the early returns above leave it set.
            pendingBody = null
            // A 4xx status is blamed on the step's declaration and a 5xx on the server, so 404
            // gives stepMisdeclared true and 503 gives false.
            return FailureState(refusal, stepMisdeclared = response.status.value < 500)
        }

        pendingBody = null
        val parsed = try {
            JsonCodec.firstRecordOf(JsonCodec.reader.parse(text), true)
        } catch (e: Throwable) {
            return FailureState(e.message ?: "Réponse illisible.", stepMisdeclared = false)
        }

        return readAnswer(step, flow, text, parsed)
    }

    /**
     * Reads the result the step declares from the parsed response. A declared field
     * that is missing from the response ends as a missing-field outcome.
     */
    fun readAnswer(
        step: ApiCall,
        flow: FlowStep,
        text: String,
        parsed: kotlinx.serialization.json.JsonElement,
    ): TransportOutcome = when (val reading = step.reading) {
        // With no declared reading, a live step speaks any message the server sent, else a plain
        // confirmation.
        null -> if (flow.live) FactState(JsonFields.extractErrorMessage(text) ?: "C'est fait.")
        else FailureState("Lecture non declaree.", stepMisdeclared = true)
        is BodyFields -> {
            val value = JsonFields.findStringAt(reading.value, parsed)
                ?: return JsonFields.missingFieldError(reading.value)
            // An empty spoken path or a missing spoken field falls back to the value itself.
            val spoken = reading.spoken.takeIf { it.isNotEmpty() }?.let { JsonFields.findStringAt(it, parsed) }
            Valeur(value, spoken ?: value)
        }
        is ResponseFields -> {
            val list: JsonArray? = if (reading.list.isEmpty()) {
                parsed as? JsonArray
            } else {
                // Follows the dotted path through nested objects; any missing step gives no list.
                var current: JsonElement? = parsed
                // "data.items" reads parsed["data"]["items"]; a non-object anywhere on the path
                // also ends with no list.
                for (key in reading.list.split('.')) {
                    current = (current as? JsonObject)?.get(key)
                    if (current == null) break
                }
                current as? JsonArray
            }
            if (list == null) {
                JsonFields.missingFieldError(reading.list.ifEmpty { "(racine)" })
            } else {
                // Non-object records and records without an id are dropped without notice.
                val options = list.mapNotNull { el ->
                    val o = el as? JsonObject ?: return@mapNotNull null
                    val id = JsonFields.findStringAt(reading.id, o) ?: return@mapNotNull null
                    StepOption(
                        title = id,
                        value = JsonFields.findStringAt(reading.label, o) ?: id,
                        detail = reading.sub?.let { s -> JsonFields.findStringAt(s, o) },
                    )
                }
                // Records came back but none could be read: reported as a missing field,
                // not as an empty list.
                if (list.isNotEmpty() && options.isEmpty()) JsonFields.missingFieldError(reading.id)
                else OptionList(options)
            }
        }
    }

    /** Fills the declared body fields from the collected values; numeric fields go out as numbers when they parse. */
    fun buildBody(step: ApiCall, params: Map<ParameterKind, String>): JsonObject {
        val fields = mutableMapOf<String, kotlinx.serialization.json.JsonElement>()
        step.body.forEach { (serverName, kind) ->
            val value = params[kind] ?: return@forEach
            fields[serverName] = if (kind in JsonFields.numericFields) {
                // The value is trimmed only for the number test: " 42 " goes out as the number 42,
                // while "4.5" or "abc" goes out unchanged as a string.
                value.trim().toLongOrNull()?.let { JsonEncoder.number(it) } ?: JsonEncoder.string(value)
            } else {
                JsonEncoder.string(value)
            }
        }
        // The secret is written after the declared fields, so it replaces a declared field of the
        // same server name.
        step.secretField?.let { field -> pendingBody?.let { fields[field] = JsonEncoder.string(it) } }
        return JsonObject(fields)
    }

    /** Replaces each `{name}` in the path; null when a value is missing or a placeholder is left. */
    internal fun substituteTrajet(step: ApiCall, params: Map<ParameterKind, String>): String? {
        var path = step.path
        for ((variable, kind) in step.pathFrom) {
            val value = params[kind] ?: return null
            path = path.replace("{$variable}", value.encodeURLPathPart().replace(".", "%2E"))
        }
        // A leftover brace means an undeclared placeholder, since values are encoded; e.g.
        // "/trips/{id}" with id = 7 gives "/trips/7", but without an id value the result is null.
        return if ("{" in path) null else path
    }

    @JvmName("executeFeature")
    suspend fun runAction(kind: DeviceFeature, flow: FlowStep, params: Map<ParameterKind, String>): TransportOutcome = when (kind) {
        // Without a known position the user is asked to provide one instead of failing.
        DeviceFeature.GPS -> dataSource.currentPosition()?.let { Valeur(it, "votre position") }
            ?: CaptureRequest2(kind)
        DeviceFeature.CAMERA_QR -> CaptureState(kind)
        DeviceFeature.AFFICHER_QR -> {
            // A trip identifier wins over free text when both are present.
            val id = params[ParameterKind.TRAJET] ?: params[ParameterKind.TEXTE]
                ?: return FailureState("Rien a afficher : le billet n'a pas d'identifiant.", stepMisdeclared = true)
            Valeur(id, "votre billet")
        }
        DeviceFeature.APPEL -> {
            val number = params[ParameterKind.DESTINATAIRE] ?: return FailureState("Aucun num\u00e9ro.", stepMisdeclared = true)
            // If dialing fails, the step falls back to asking the user.
            if (PhoneDialer.dialNumber(number)) FactState("J'appelle " + number + ".")
            else CaptureRequest2(kind)
        }
        DeviceFeature.MOTEUR -> actionHandler(flow, params)
        else -> FailureState("Cette capacite n'est branchee sur aucun parcours.", stepMisdeclared = true)
    }
}
