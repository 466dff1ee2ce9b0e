package app.ui.composables

/** A ride's label/value lines, as one state. */
class RideLabelState(val lignes: List<Pair<String, String>>)
