package app.assistant

/** Une réponse factuelle, avec ses données éventuelles. */
data class FactState(
  val message: String,
  val data: Map<String, String?> = emptyMap(),
) : BaseValue() {
  /**
   * The whole data map is printed, with null values shown as null.
   */
  override fun toString(): String = "Fait(message=$message, donnees=$data)"
}
