package app.assistant

/** Outils sur l'état des créneaux d'un parcours. */
object SlotStates {
  /** Suites de caractères hors minuscules et chiffres. */
  val nonAlphanumeric = Regex("[^a-z0-9]+")
  /** Indique si la lecture de l'étape portant sur [slot] attend des champs de réponse. */
  fun hasBlockingState(flow: FlowDefinition, slot: ParameterKind): Boolean =
    (flow.steps.firstOrNull { it.slot == slot }?.request as? SlotReading)?.reading is ResponseFields
}
