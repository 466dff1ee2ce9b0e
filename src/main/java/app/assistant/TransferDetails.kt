/*
 * Groups the entities recognized in an utterance. Every field is nullable, so any entity may be
 * absent.
 */
package app.assistant

/** Les entités reconnues dans le propos. */
data class TransferDetails(
  val amount: Long?,
  val currency: Currency2?,
  val recipient: String?,
  val place: Place?,
  val date: String?,
  val subject: String?,
) {
  /**
   * deadline and note are read-only aliases of date and subject, not separate values.
   */
  val deadline get() = date
  val note get() = subject
  override fun toString(): String =
    "Entites(montant=$amount, devise=$currency, destinataire=$recipient, lieu=$place, quand=$date, objet=$subject)"
}
