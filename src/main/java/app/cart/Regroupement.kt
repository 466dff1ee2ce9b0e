/*
 * A cluster reference; divisible clusters are zoomed into, not selected.
 */
package app.cart

data class Regroupement(
  override val module: String,
  val id: String,
) : ElementCarte
