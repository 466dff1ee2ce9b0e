package tresorerie

/** A stay asked for: the property, the arrival and departure dates (ISO) and the travellers. */
data class SejourParams(val bienId: String, val arrivee: String, val depart: String, val voyageurs: Int)
