package logistics.screens

/**
 * A refused selection carries only its reason and no date.
 */
internal data class Refused(@JvmField val reason: String) : DateSelectionState
