package carte

/** How a route was asked: its travel [mode] (« voiture », « pied »…, as `CarteState.modeItineraire`). */
class ItineraireOptions(val mode: String)
