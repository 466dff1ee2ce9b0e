/*
 * Plain value pairing a nullable last-four string with a brand.
 */
package app.payment

data class CvcRecollectionData(
  val lastFour: String?,
  val brand: b9.k,
)
