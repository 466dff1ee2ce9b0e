package domain

/** How a consultation is booked: its [mode] (« video », « cabinet »…) and the wallet [pin] that pays it, none when free. */
data class ReservationContext(val mode: String, val pin: String? = null)
