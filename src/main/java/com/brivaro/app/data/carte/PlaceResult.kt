package com.brivaro.app.data.carte

/** A place picked from the map search, under the name the place pickers use. */
typealias PlaceResult = Lieu

/** The same search result under the name the map search's choice uses (`LieuSelectionLambda`). */
typealias CarteLieu = Lieu
