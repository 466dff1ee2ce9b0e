package app.cart

/**
 * Map settings. refreshCarte loads only the listed modules that are also visible.
 */
data class ConfigurationCarte(
  val modules: List<String>,
  val filtres: Map<String, Any?>,
  val mesOffres: Boolean,
  val vuePublique: Boolean,
)

/** The same settings under the names `ApplyFiltersAction` gives them (same fields, same order). */
fun MapConfiguration(selectedModules: List<String>, moduleFilters: Map<String, Any?>, openNow: Boolean, favoritesOnly: Boolean) =
  ConfigurationCarte(selectedModules, moduleFilters, openNow, favoritesOnly)

val ConfigurationCarte.selectedModules: List<String> get() = modules
