package app.feature.ads

import kotlinx.serialization.Serializable

/** Why an ad was shown (GET /ads/pourquoi/{jeton}). */
@Serializable
data class RaisonsAnnonce(val explication: String = "")
