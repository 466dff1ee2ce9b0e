/*
 * Builds zero-argument click handlers that report an attached ad's click to the repository and
 * then hand the module to the callback.
 */
package app.cart

import app.ads.api.AdRepository
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.domain.ads.AnnonceDeCarte
import kotlinx.coroutines.launch

fun directClickAction(
  module: ObjetCarteModule,
  ad: AnnonceDeCarte?,
  repository: AdRepository,
  callback: (ObjetCarteModule) -> Unit,
): () -> Unit {
  return {
    if (ad != null) {
      repository.trackClick(ad.jeton, null)
    }
    callback(module)
  }
}

fun clickAction(
  module: ObjetCarteModule,
  ad: AnnonceDeCarte?,
  repository: AdRepository,
  callback: (ObjetCarteModule) -> Unit,
): () -> Unit {
  return {
    if (ad != null) {
      val jeton = ad.jeton
      // The token is tracked in the repository's scope, so the callback runs without waiting for
      // tracking to finish.
      repository.scope.launch { repository.track(jeton) }
    }
    callback(module)
  }
}
