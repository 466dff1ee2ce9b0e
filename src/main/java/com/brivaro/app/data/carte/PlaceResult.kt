package com.brivaro.app.data.carte

/** A place picked from the map search, under the name the place pickers use. */
typealias PlaceResult = Lieu
