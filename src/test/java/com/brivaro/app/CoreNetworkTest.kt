/*
 * Checks the network layer's shared rules. It covers how JsonCodec opens a success envelope, how
 * ensureSuccess turns a non-2xx response into an ApiException carrying its status and body, how
 * safeApiCall maps thrown exceptions to ErrorResult or NetworkError, and how the app's HttpClient
 * retries. The HttpClient comes from Koin's global container, so the tests exercise the app's
 * configured client. BackendRule answers the status test; the retry test starts its own local
 * HttpServer, so the hits it counts come only from that client.
 */
package com.brivaro.app

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.actions.ComposeUtils
import app.network.ApiException
import app.network.ErrorResult
import app.network.JsonCodec
import app.network.NetworkError
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.safeApiCall
import com.brivaro.app.testing.BackendRule
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.io.IOException

/** The network rules every call rests on: the envelope, the status check, the results. */
@RunWith(AndroidJUnit4::class)
class CoreNetworkTest {
    /**
     * Declared as a JUnit rule, so it runs around each test method.
     */
    @get:Rule val server = BackendRule()

    @Test
    fun envelopeIsOpenedOnlyWhenLenientAndOnlyForAnEnvelope() {
        // The envelope has the succes flag, a donnees array of one item and page fields beside it;
        // lenient normalize returns the array alone, hence size 1.
        val page = JsonCodec.parse("""{"succes":true,"donnees":[{"id":"a"}],"total":1,"page":1}""")
        assertEquals(1, JsonCodec.normalize(page, true).jsonArray.size)
        // Page calls pass false and decode the page fields beside donnees.
        assertSame(page, JsonCodec.unwrap(page, false))
        // An object that merely has a donnees field (a notification) is no envelope.
        val notification = JsonCodec.parse("""{"id":"n1","donnees":{"lien":"x"}}""")
        // assertSame proves that normalize hands back the very same object, unchanged, when the
        // succes flag is absent.
        assertSame(notification, JsonCodec.normalize(notification, true))
    }

    @Test
    fun ensureSuccessRefusesANon2xxAnswerWithItsStatusAndBody() = runBlocking {
        val client: HttpClient = GlobalContext.get().get()
        // The way most calls build a request: a relative path on the app's client.
        val builder = requestBuilder("/api/v1/inconnu")
        // The body is read once as text, and that text goes to ensureSuccess, which stores it as
        // the exception's body; the unknown path answers 404.
        val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, client).execute()
        val text = response.bodyAsText()
        val e = assertThrows(ApiException::class.java) { response.ensureSuccess(text) }
        assertEquals(404, e.status)
        assertEquals(text, e.body)
        // A route the backend knows must pass ensureSuccess; any exception thrown here fails the
        // test.
        client.get("/api/v1/auth/check-phone/%2B224620000009").let { it.ensureSuccess(it.bodyAsText()) }
    }

    @Test
    fun safeApiCallMapsRefusalsAndMissingAnswers() = runBlocking {
        // Worked case: a 403 with a JSON body becomes an ErrorResult whose message is the erreur
        // field and whose map holds every field as a string, the nested plafond keyed as
        // details.plafond.
        val refused = safeApiCall<Unit> {
            throw ApiException(403, """{"succes":false,"erreur":"Palier atteint.","code":"KYC_PALIER_ATTEINT","details":{"plafond":5000}}""")
        } as ErrorResult
        assertEquals(ErrorResult(403, "Palier atteint.", mapOf("succes" to "false", "erreur" to "Palier atteint.",
            "code" to "KYC_PALIER_ATTEINT", "details.plafond" to "5000")), refused)
        // An ApiException built from a cause carries no HTTP status, so its ErrorResult code is 0.
        assertTrue((safeApiCall<Unit> { throw ApiException(IllegalStateException("x")) } as ErrorResult).code == 0)
        // An IOException maps to the NetworkError object itself, checked by identity.
        assertSame(NetworkError, safeApiCall<Unit> { throw IOException("no route") })
    }

    @Test
    fun aServerErrorIsRetriedThreeTimes_aRefusalIsNot() = runBlocking {
        val calls = java.util.concurrent.atomic.AtomicInteger()
        // Port 0 lets the system pick a free port, read back through failing.address; the handler
        // counts every hit and answers 503 on /panne and 404 elsewhere, with -1 meaning no
        // response body.
        val failing = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { e -> calls.incrementAndGet(); e.sendResponseHeaders(if (e.requestURI.path == "/panne") 503 else 404, -1); e.close() }
            start()
        }
        // The server is stopped in finally, so a failed assertion does not leave it listening.
        try {
            val client: HttpClient = GlobalContext.get().get()
            val base = "http://127.0.0.1:${failing.address.port}"
            assertEquals(503, client.get("$base/panne").status.value)
            // One get gives four hits, the first try plus three retries; getAndSet(0) also resets
            // the counter for the 404 check.
            assertEquals(4, calls.getAndSet(0))
            assertEquals(404, client.get("$base/absent").status.value)
            // The 404 is hit once, so a refusal is not retried.
            assertEquals(1, calls.get())
        } finally { failing.stop(0) }
    }
}
