/*
 * A layer reference by module and id, kept selected across refreshes.
 */
package app.cart

data class Couche(
  override val module: String,
  val id: String,
) : ElementCarte
