package app.ui.composables

/**
 * The share being set up on the shares page: the ids of the data chosen ([selection], each a
 * field of [EtatPartages.champs]) and how long it may be read ([duration], minutes of a
 * [DurationInfo]).
 */
data class PartagesState(val selection: Set<String>, val duration: Int)
