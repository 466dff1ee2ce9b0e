package app.atis.api

import app.network.ApiResult
import app.network.safeApiCall
import com.brivaro.app.data.atis.ConditionsReverseDemande
import com.brivaro.app.data.atis.ReverseConditionsReponse
import com.brivaro.app.data.atis.ReverseRecrutement
import com.brivaro.app.data.atis.TalentPassport
import com.brivaro.app.data.atis.TalentProfile
import com.brivaro.app.data.atis.TalentSkill
import io.ktor.client.HttpClient

/** Holds the Ktor [HttpClient] used for the Atis requests. */
class AtisClient(val httpClient: HttpClient) {
    suspend fun fetchTalentProfile(): ApiResult<TalentProfile> = safeApiCall { FetchTalentProfile(this).fetch() }
    suspend fun fetchTalentPassport(): ApiResult<TalentPassport?> = safeApiCall { FetchTalentPassport(this)() }
    /** The talent's trades: their skills (`/atis/talent/me/skills`). */
    suspend fun fetchMetiers(): ApiResult<List<TalentSkill>> = safeApiCall { FetchTalentSkills(this)() }
    /** The talent's CV: their passport, the record of verified missions. */
    suspend fun fetchCv(): ApiResult<TalentPassport?> = fetchTalentPassport()
    suspend fun fetchReverseRecruitment(): ApiResult<ReverseRecrutement> = safeApiCall { FetchReverseRecruitment(this).fetch() }
    suspend fun postReverseConditions(demand: ConditionsReverseDemande): ApiResult<ReverseConditionsReponse> =
        safeApiCall { PostReverseConditions(this, demand).post() }
    suspend fun updateOfferStatus(offerId: String, accepted: Boolean): ApiResult<Unit> = safeApiCall { UpdateOfferStatus(this, offerId, accepted).update() }
}
