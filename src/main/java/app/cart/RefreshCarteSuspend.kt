/*
 * Reloads, in parallel, each configured module that is also visible, for the current location and
 * zoom, and publishes a Loading state and then a Success or Failure state per module. It stops
 * early when the location or zoom is unknown or no module qualifies. Afterwards it records the
 * location and zoom it used and clears any selection that no longer matches a loaded item.
 */
package app.cart

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlin.math.floor
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

suspend fun CarteViewModel.refreshCarte(follow: Boolean) {
  // Follow mode waits 400 ms before reading the location and zoom.
  if (follow) delay(400)
  val location = location.value ?: return
  val zoomLevel = zoomState.value ?: return
  // The zoom is floored and then clamped to 0..22, so 15.7 becomes 15 and 23.4 becomes 22.
  val zoom = floor(zoomLevel).toInt().coerceIn(0, 22)
  val moduleIds = configState.value.modules.filter { it in visibleModules() }
  if (moduleIds.isEmpty()) return

  // Les modules à charger passent en chargement, en gardant leur zone déjà connue.
  moduleStates.value = zoneSources() + moduleIds.associateWith { id ->
    ModuleState.Loading(zoneModule = zoneSources()[id]?.zoneModule)
  }

  // Every parallel load receives this same config snapshot.
  val snapshot = configState.value
  val results = coroutineScope {
    moduleIds.map { id ->
      async { loadModuleSuspend(id, this@refreshCarte, location, zoom, snapshot) }
    }.awaitAll()
  }.associate { it.first to it.second }

  moduleStates.value = zoneSources() + results.mapValues { (id, result) ->
    when (result) {
      is SuccessResult -> {
        ModuleState.Success(data = result.data)
      }
      is ErrorResult -> {
        // A failure keeps the zone carried over from the Loading state.
        ModuleState.Failure(
          error = result.message,
          zoneModule = zoneSources()[id]?.zoneModule,
        )
      }
      is NetworkError -> {
        ModuleState.Failure(
          error = "Réseau indisponible",
          zoneModule = zoneSources()[id]?.zoneModule,
        )
      }
    }
  }
  currentLocation.value = location
  this.zoom = zoom.toDouble()

  // Dégage la sélection courante si elle ne correspond plus à un élément chargé.
  selectedItem.value?.let { prev ->
    when (val parsed = MapUtils.parseItemId(prev)) {
      is Objet -> {
        // The selection is checked against items() only after the new module states are set.
        val obj = MapUtils.findObjet(items(), parsed)
        if (obj == null) selectItem(null)
      }
      is Regroupement -> {
        val r = MapUtils.findRegroupement(items(), parsed)
        if (r == null) selectItem(null)
      }
      is Couche -> {
        // Une couche sélectionnée est conservée.
      }
      null -> {
        // Identifiant illisible : la sélection est dégagée.
        selectItem(null)
      }
    }
  }
}
