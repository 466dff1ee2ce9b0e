/*
 * A map object reference, unselected once no loaded item matches it.
 */
package app.cart

data class Objet(
  override val module: String,
  val id: String,
) : ElementCarte
