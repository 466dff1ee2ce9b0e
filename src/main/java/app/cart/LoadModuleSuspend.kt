package app.cart

import app.navigation2.ZoneBounds
import app.depot.fetchModuleSuspend
import app.network.ApiResult2
import com.brivaro.app.data.cartemodule.ZoneModule

/**
 * Fetches one module's zone for the bounds and zoom, passing that module's layers (empty when
 * absent) and both config flags, and pairs the result with its module id.
 */
internal suspend fun loadModuleSuspend(
  moduleId: String,
  viewModel: CarteViewModel,
  location: ZoneBounds,
  zoom: Int,
  config: ConfigurationCarte,
): Pair<String, ApiResult2<ZoneModule>> {
  val result =
    fetchModuleSuspend(
      viewModel.flow,
      moduleId,
      location,
      zoom,
      viewModel.layers()[moduleId].orEmpty(),
      config.mesOffres,
      config.vuePublique,
    )
  return moduleId to result
}
