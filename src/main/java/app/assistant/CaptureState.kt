package app.assistant

/** Demande de capture par une capacité. */
data class CaptureState(val capacity: DeviceFeature) : BaseValue() {
  /**
   * Uses a French label instead of the generated text; the capacity is the only field.
   */
  override fun toString(): String = "Capturer(capacite=$capacity)"
}
