package logistics.screens

/**
 * A refused selection carries only its motif and no date.
 */
internal data class Refusee(val motif: String) : DateSelectionState
