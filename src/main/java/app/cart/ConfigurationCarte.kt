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
