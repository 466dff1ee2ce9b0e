/*
 * Gathers the Atis endpoints behind one suspend API in which each public method runs its request
 * inside safeApiCall and hands back an ApiResult. Most methods build a one-shot request object
 * around this client, which then uses its httpClient; apply and submitSimulation build theirs from
 * httpClient wrapped in HttpClientHolder instead. The job and simulation reads have no request
 * class and go through the private getJson.
 */
package app.atis.api

import app.network.ApiResult
import app.network.safeApiCall
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.atis.CandidatureAtis
import com.brivaro.app.data.atis.CompetenceDemandee
import com.brivaro.app.data.atis.ConditionsReverseDemande
import com.brivaro.app.data.atis.OffreAtis
import com.brivaro.app.data.atis.PredictionTalent
import com.brivaro.app.data.atis.SimulationAtis
import com.brivaro.app.data.atis.ReverseConditionsReponse
import com.brivaro.app.data.atis.ReverseRecrutement
import com.brivaro.app.data.atis.TalentPassport
import com.brivaro.app.data.atis.TalentProfile
import com.brivaro.app.data.atis.TalentSkill
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.decodeFromJsonElement

/** Holds the Ktor [HttpClient] used for the Atis requests. */
class AtisClient(val httpClient: HttpClient) {
    suspend fun fetchTalentProfile(): ApiResult<TalentProfile> = safeApiCall { FetchTalentProfile(this).fetch() }
    /**
     * The payload is nullable; fetchCv returns this same call, so the CV and the passport come
     * from one request.
     */
    suspend fun fetchTalentPassport(): ApiResult<TalentPassport?> = safeApiCall { FetchTalentPassport(this)() }
    /** The talent's trades: their skills (`/atis/talent/me/skills`). */
    suspend fun fetchMetiers(): ApiResult<List<TalentSkill>> = safeApiCall { FetchTalentSkills(this)() }
    /** The talent's CV: their passport, the record of verified missions. */
    suspend fun fetchCv(): ApiResult<TalentPassport?> = fetchTalentPassport()
    suspend fun fetchReverseRecruitment(): ApiResult<ReverseRecrutement> = safeApiCall { FetchReverseRecruitment(this).fetch() }
    /**
     * The demand goes unchanged into PostReverseConditions as its POST body.
     */
    suspend fun postReverseConditions(demand: ConditionsReverseDemande): ApiResult<ReverseConditionsReponse> =
        safeApiCall { PostReverseConditions(this, demand).post() }
    /**
     * With accepted true the status sent is "accepted", with false it is "declined"; success
     * yields Unit because no response body is decoded.
     */
    suspend fun updateOfferStatus(offerId: String, accepted: Boolean): ApiResult<Unit> = safeApiCall { UpdateOfferStatus(this, offerId, accepted).update() }

    /** The job offers matching [query]; the sources name no list endpoint, `GET /atis/jobs?q=` is the stand-in's. */
    suspend fun searchJobs(query: String): ApiResult<List<OffreAtis>> = safeApiCall { getJson("/api/v1/atis/jobs", query) }
    /**
     * Unlike most calls here, the request object gets httpClient through HttpClientHolder rather
     * than this client.
     */
    suspend fun apply(jobId: String): ApiResult<CandidatureAtis> = safeApiCall { ApplyEvaluationCall(HttpClientHolder(httpClient), jobId)() }
    /** One offer (`GET /atis/jobs/{id}`, the stand-in's). */
    suspend fun fetchJob(id: String): ApiResult<OffreAtis> = safeApiCall { getJson("/api/v1/atis/jobs/$id", null) }
    /** The simulation and its tasks (the sources name only its submit call: `GET …/simulations/{id}` is the stand-in's). */
    suspend fun fetchSimulation(simulationId: String): ApiResult<SimulationAtis> =
        safeApiCall { getJson("/api/v1/atis/evaluation/simulations/$simulationId", null) }
    suspend fun submitSimulation(simulationId: String, taskId: String, answer: String): ApiResult<Unit> =
        safeApiCall { SubmitSimulationCall(HttpClientHolder(httpClient), simulationId, taskId, answer)() }
    /**
     * The limit passes straight into the query, so 5 requests
     * /api/v1/atis/intelligence/predictions?limit=5.
     */
    suspend fun fetchPredictions(limit: Int): ApiResult<List<PredictionTalent>> = safeApiCall { FetchPredictions(this, limit).fetch() }
    suspend fun fetchSkillsDemand(): ApiResult<List<CompetenceDemandee>> = safeApiCall { FetchSkillsDemand(this)() }

    /**
     * The reified T lets decodeFromJsonElement pick T's serializer at each call site, so
     * searchJobs gets a list of OffreAtis and fetchJob a single one from the same code.
     */
    private suspend inline fun <reified T> getJson(path: String, query: String?): T {
        // A null query adds no q parameter: fetchJob and fetchSimulation pass null, while
        // searchJobs("kotlin") requests /api/v1/atis/jobs?q=kotlin.
        val response = httpClient.get(path) { if (query != null) parameter("q", query) }
        val text = response.bodyAsText()
        // This runs before parsing, so an error response is checked before its body could be
        // decoded as T.
        response.ensureSuccess(text)
        return JsonCodec.json.decodeFromJsonElement(JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
    }
}
