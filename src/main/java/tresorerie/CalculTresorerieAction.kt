package tresorerie

/** The cash calculation's input: the amount typed, and its result once computed. */
data class CalculTresorerieAction(val montant: String, val resultat: Double? = null)
