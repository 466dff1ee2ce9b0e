package app.ads.api

import com.brivaro.app.domain.ads.PreferencesPub
import com.brivaro.app.domain.ads.FormulaireAnnonce
import com.brivaro.app.domain.ads.CorpsFormulaireOuvrir

import app.feature.ads.RaisonsAnnonce
import app.network.ApiResult
import app.network.JsonCodec
import app.network.SuccessResult
import app.network.safeApiCall
import app.network.ensureSuccess
import com.brivaro.app.domain.ads.Annonce
import com.brivaro.app.domain.ads.ContexteDiffusion
import com.brivaro.app.domain.ads.CorpsJeton
import com.brivaro.app.domain.ads.ReponseDiffusion
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** The app's own first-party ads (/api/v1/ads…): placements, events, lead forms, preferences. */
class AdsApiClient(val httpClient: HttpClient) {

    /** The ads of placement [emplacement]; a market category filter narrows the context's category. */
    suspend fun diffusion(
        emplacement: String,
        filtreCategorieMarche: Int? = null,
        contexte: ContexteDiffusion = ContexteDiffusion(),
        nombre: Int? = null,
    ): ReponseDiffusion = PostDiffusionRequest.execute(
        this, emplacement, nombre,
        filtreCategorieMarche?.let { contexte.copy(categorie = it.toString()) } ?: contexte,
    )

    /** At most [nombre] ads of the home promo card; none when they can't be had. */
    suspend fun chargerAnnonces(contexte: ContexteDiffusion, nombre: Int): List<Annonce> =
        runCatching { diffusion("accueil.carte_promo", contexte = contexte, nombre = nombre).annonces }
            .getOrDefault(emptyList())

    suspend fun enregistrerEvenement(jeton: String, type: String) = PostAccuseEvenementRequest.execute(this, jeton, type)

    /** "Pourquoi cette annonce ?", or null when the answer can't be had. */
    suspend fun pourquoiCetteAnnonce(jeton: String): RaisonsAnnonce? =
        runCatching { (pourquoiAnnonce(jeton) as? SuccessResult)?.data }.getOrNull()

    /** "Pourquoi cette annonce ?" as a result: the reasons, the server's refusal or no answer. */
    suspend fun pourquoiAnnonce(jeton: String): ApiResult<RaisonsAnnonce> = safeApiCall {
        val response = httpClient.get("/api/v1/ads/pourquoi/$jeton")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        JsonCodec.json.decodeFromJsonElement(RaisonsAnnonce.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
    }

    /**
     * Whether the server answers for the ad [annonceId] (its options menu checks it before acting).
     * No file names this call's path: it reads the ad's reasons, this client's one read of a single ad.
     */
    suspend fun performCheckConnection(annonceId: String): ApiResult<RaisonsAnnonce> = pourquoiAnnonce(annonceId)

    /** Hides every ad of the advertiser of the ad [jeton]; a refusal is a failure, no answer throws. */
    suspend fun masquerAnnonceur(jeton: String): Result<Unit> {
        val response = httpClient.post("/api/v1/ads/masquer") { setBody(CorpsJeton(jeton)) }
        val text = response.bodyAsText()
        return runCatching { response.ensureSuccess(text) }
    }

    suspend fun envoyerFormulaire(jeton: String, reponses: Map<String, String>, contact: Boolean, offres: Boolean) =
        PostFormulaireRequest.execute(this, jeton, reponses, contact, offres)

    suspend fun enregistrerPreferences(personnalisation: Boolean, centresInterets: List<String>) =
        PostPreferencesPubRequest.execute(this, personnalisation, centresInterets)

    suspend fun demasquerAnnonceur(id: String) = GetAccuseMasqueRequest.execute(this, id)

    /** The form of the lead-form ad [jeton]. */
    suspend fun ouvrirFormulaire(jeton: String): FormulaireAnnonce {
        val response = httpClient.post("/api/v1/ads/formulaire/ouvrir") { setBody(CorpsFormulaireOuvrir(jeton)) }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        return JsonCodec.json.decodeFromJsonElement(FormulaireAnnonce.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
    }

    /** The user's ad preferences and the interests to choose from (GET /ads/preferences). */
    suspend fun preferences(): PreferencesPub {
        val response = httpClient.get("/api/v1/ads/preferences")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        return JsonCodec.json.decodeFromJsonElement(PreferencesPub.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
    }
}
