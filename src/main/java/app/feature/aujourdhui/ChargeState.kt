package app.feature.aujourdhui

/** A section's load as the « Mon argent » card reads it: [Loading], then [Lue] with the value or [Injoignable] with the reason. */
internal sealed interface ChargeState<out T> {
    data object Loading : ChargeState<Nothing>
    data class Injoignable(val raison: String) : ChargeState<Nothing>
    data class Lue<out T>(val valeur: T) : ChargeState<T>
}
