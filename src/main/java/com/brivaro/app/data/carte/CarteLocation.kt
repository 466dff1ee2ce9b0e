package com.brivaro.app.data.carte

/** A place found by the map's search, under the name the position picker's choice uses (glue `DispatchCallback` 6). */
typealias CarteLocation = Lieu
