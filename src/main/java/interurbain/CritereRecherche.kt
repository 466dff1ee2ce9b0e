package interurbain

/** The order an inter-city trip search is sorted by, as the search's option chips name it. */
typealias CritereRecherche = app.transport.interurbain.SortOrder
