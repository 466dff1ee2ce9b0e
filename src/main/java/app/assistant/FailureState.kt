package app.assistant

/** Un échec, éventuellement dû à un refus métier. */
data class FailureState(val message: String, val stepMisdeclared: Boolean)
  : BaseValue() {
  val businessRefusal get() = stepMisdeclared

  /**
   * Prints both fields, so a business refusal stays distinguishable from other failures.
   */
  override fun toString(): String = "Echec(message=$message, refusMetier=$businessRefusal)"
}
