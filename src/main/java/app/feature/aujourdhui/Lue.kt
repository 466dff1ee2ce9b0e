package app.feature.aujourdhui

/** Valeur lue. */
internal data class Lue(val valeur: Any?) : FieldChange
