package app.immobilier.screens

/** A frequency offered in a choice list: the [value] sent, the [label] shown. */
data class AutoDebitFrequency(val value: String, val label: String)
