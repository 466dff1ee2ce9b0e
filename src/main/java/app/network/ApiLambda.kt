/*
 * Bundles many unrelated one-argument lambdas behind one callable: the constructor index picks a
 * branch of the when, which casts the argument to the type that branch expects and then either
 * configures it or returns a value taken from it. Branches 0 to 8 and 23 set up the Ktor client:
 * JSON negotiation, timeouts, retries, default headers, parser options and the request-correlation
 * plugin. That plugin's Send hook reports each call through the logCallback that
 * PluginInstanceFactory fills with branch 5. The other branches are key and label selectors and
 * Compose semantics blocks. An argument of the wrong type for the chosen index fails with a
 * ClassCastException.
 */
package app.network

import android.util.Log
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import appinfo.Patterns
import app.restaurant.screen.DialogContentHolder
import com.brivaro.app.core.di.ModuleLambda
import com.brivaro.app.data.repositories.ConsultationSante
import com.brivaro.app.data.repositories.EntreeCarnet
import com.brivaro.app.data.repositories.PlanAbonnement
import com.brivaro.app.data.repositories.SpecialiteSante
import com.brivaro.app.data.restaurant.ChoixOption
import com.brivaro.app.data.restaurant.Plat
import common.Wrapper
import config.AutoDebitFieldsScopeUpdate
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.HeadersBuilder
import io.ktor.http.encodedPath
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.JsonBuilder
import payment.SavedPaymentState
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Regroupe plusieurs lambdas du client HTTP et des écrans ; [caseIndex] choisit celle qui s'exécute.
 */
class ApiLambda(
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Each branch's last expression is the result: Unit or the configuring call's value for setup
     * branches, the selected value for the others; any index not matched below, negatives and
     * values above 28 included, reaches the final branch.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val negociation = p1 as ContentNegotiationConfig
                // Registers JsonBrivaro as the JSON converter, so request and response bodies go
                // through that shared instance.
                negociation.json(
                    json = JsonBrivaro,
                )
            }
            1 -> {
                val delais = p1 as HttpTimeoutConfig
                // Values are milliseconds: 15 s to open the connection, 30 s for the whole request
                // and 30 s of socket inactivity.
                delais.connectTimeoutMillis = 15000L
                delais.requestTimeoutMillis = 30000L
                delais.socketTimeoutMillis = 30000L
            }
            2 -> {
                val retry = p1 as HttpRequestRetryConfig
                retry.maxRetries = 3

                // Retries only on server errors, status 500 and above, so 4xx responses reach the
                // caller without another attempt.
                retry.retryIf(maxRetries = 3) { _, reponse ->
                    reponse.status.value >= 500
                }

                // Every exception thrown while sending counts as retryable, within the same limit
                // of three retries.
                retry.retryOnExceptionIf(maxRetries = 3) { _, _ ->
                    true
                }

                // The wait grows by powers of 2 from the 1000 ms base and is capped at 10000 ms,
                // so later retries never wait longer than 10 s.
                retry.exponentialDelay(
                    base = 2.0,
                    baseDelayMs = 1000L,
                    maxDelayMs = 10000L,
                )

                // Each retried request is passed through ModuleLambda(16) before it is sent again.
                retry.modifyRequest { ModuleLambda(16)(this, it) }
            }
            3 -> {
                val entetes = p1 as HeadersBuilder
                val info = Patterns.first

                // Falls back to "inconnue" when there is no current scope update or version, so
                // the version header is still added.
                val version = AutoDebitFieldsScopeUpdate.current()?.version ?: "inconnue"

                // append adds a value rather than replacing one, so these three headers are added
                // to whatever the builder already holds.
                entetes.append("X-App-Version", version)
                entetes.append("X-Platform", "android")
                entetes.append("Accept-Language", "fr")
            }
            4 -> {
                val nomEntete = p1 as String
                // Returns true for the Authorization header name in any letter case, for example
                // "authorization".
                nomEntete.equals("Authorization", ignoreCase = true)
            }
            5 -> {
                val ligne = p1 as String
                // Any exception from Log.i is swallowed and the branch returns Unit, so a logging
                // failure cannot fail the request being logged.
                runCatching {
                    Log.i("BrivaroRequete", ligne)
                }
                Unit
            }
            6 -> {
                // Corps du plugin de corrélation : identifiant de requête et ligne de log par appel
                val builder = p1 as ClientPluginBuilder<*>
                // The config comes from PluginInstanceFactory, so unless the installer replaces
                // logCallback, each line goes through branch 5.
                val logCallback = (builder.pluginConfig as PluginConfig).logCallback

                // Adds an id only when none is present, so a caller-supplied X-Request-Id is kept
                // as is.
                builder.onRequest { request, _ ->
                    if (request.headers["X-Request-Id"] == null) {
                        request.headers.append("X-Request-Id", UUID.randomUUID().toString())
                    }
                }
                builder.on(Send) { request ->
                    val idEnvoye = request.headers["X-Request-Id"] ?: UUID.randomUUID().toString()
                    if (request.headers["X-Request-Id"] == null) {
                        request.headers.append("X-Request-Id", idEnvoye)
                    }
                    // Duration is wall-clock time around proceed and is measured on both the
                    // success and the failure path.
                    val start = System.currentTimeMillis()
                    try {
                        val call = proceed(request)
                        // Logs the status and the X-Request-Id echoed by the server, which
                        // formatLogLine compares with the id sent.
                        logCallback(
                            RequestLogFormatter.formatLogLine(
                                methode = request.method.value,
                                chemin = request.url.encodedPath,
                                idEnvoye = idEnvoye,
                                echo = call.response.headers["X-Request-Id"],
                                durationMs = System.currentTimeMillis() - start,
                                cause = null,
                                statusCode = call.response.status.value,
                            ),
                        )
                        call
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown without a log line, so cancelled calls are not
                        // reported as network failures.
                        throw e
                    } catch (t: Throwable) {
                        // Other failures are logged with a null status, which formatLogLine shows
                        // as ECHEC_RESEAU with the exception class name as cause, and are then
                        // rethrown unchanged.
                        logCallback(
                            RequestLogFormatter.formatLogLine(
                                methode = request.method.value,
                                chemin = request.url.encodedPath,
                                idEnvoye = idEnvoye,
                                echo = null,
                                durationMs = System.currentTimeMillis() - start,
                                cause = t::class.simpleName ?: "Erreur",
                                statusCode = null,
                            ),
                        )
                        throw t
                    }
                }
            }
            7 -> {
                val resultat = p1 as MatchResult
                // Keeps the separator captured in group 1 and swaps the digits for an ellipsis:
                // "/123456789" becomes "/…"; group 1 is empty when the match starts the string.
                resultat.groupValues[1] + "\u2026"
            }
            8 -> {
                val builder = p1 as JsonBuilder
                // Unknown keys are skipped, loosely formed JSON is accepted, invalid values for
                // fields with defaults fall back to those defaults, defaults are written when
                // encoding and null properties are left out.
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                builder.coerceInputValues = true
                builder.encodeDefaults = true
                builder.explicitNulls = false
            }
            9 -> {
                Unit
            }
            10 -> {
                val etat = p1 as SavedPaymentState
                etat.current
            }
            11 -> {
                val wrapper = p1 as Wrapper
                wrapper.value
            }
            12 -> {
                val contenu = p1 as DialogContentHolder
                "${contenu.line}x${contenu.quantity}:" +
                    (contenu.options.sorted() as Iterable<*>).joinToString(",")
            }
            13 -> {
                val choix = p1 as ChoixOption
                choix.libelle
            }
            14 -> {
                // The prefix keeps these keys apart from the "ligne-" keys of branch 15, even when
                // the numbers are equal.
                val plat = p1 as Plat
                "plat-${plat.id}"
            }
            15 -> {
                val contenu = p1 as DialogContentHolder
                "ligne-${contenu.line}"
            }
            16 -> {
                // Applies no semantics; the cast only checks the receiver type.
                p1 as SemanticsPropertyReceiver
                Unit
            }
            17 -> {
                p1 as SemanticsPropertyReceiver
                // Branches 17 to 20 all mark the node as a heading for accessibility services.
                p1.heading()
            }
            18 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.heading()
            }
            19 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.heading()
            }
            20 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.heading()
            }
            21 -> {
                val resultat = p1 as MatchResult
                resultat.groupValues
            }
            22 -> {
                val chaine = p1 as String
                // True only for a zero-length string; a string of spaces gives false.
                chaine.isEmpty()
            }
            23 -> {
                val builder = p1 as JsonBuilder
                // Stricter than branch 8: unknown keys are still skipped, but lenient parsing and
                // value coercion keep their defaults and nulls are written explicitly.
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = true
            }
            24 -> {
                // Branches 24 to 28 and the final one each pick a single identifier from an item:
                // a slug, an id or a key.
                val plan = p1 as PlanAbonnement
                plan.slug
            }
            25 -> {
                val entree = p1 as EntreeCarnet
                entree.id
            }
            26 -> {
                val entree = p1 as EntreeCarnet
                entree.id
            }
            27 -> {
                val consultation = p1 as ConsultationSante
                consultation.id
            }
            28 -> {
                val consultation = p1 as ConsultationSante
                consultation.id
            }
            else -> {
                // Reached for index 29 and for every other unmatched index, so a wrong index fails
                // here unless the argument is a SpecialiteSante.
                val specialite = p1 as SpecialiteSante
                specialite.cle
            }
        }
}
