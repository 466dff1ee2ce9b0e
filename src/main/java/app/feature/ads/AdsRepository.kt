package app.feature.ads

import app.ads.api.AdsApiClient
import cafe.adriel.voyager.core.model.ScreenModel

/** The ad preferences' screen model (J234), on the ads client; its screens wait on their state classes (README). */
class AdsRepository(val api: AdsApiClient) : ScreenModel
