package app.feature.aujourdhui

/** Valeur indisponible, avec la raison. */
internal data class Injoignable(val raison: String) : FieldChange
