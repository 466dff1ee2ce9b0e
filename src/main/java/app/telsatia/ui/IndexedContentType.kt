package app.telsatia.ui

/** The content type of a lazy list's rows, under the glue's name: its element's class. */
typealias IndexedContentType = app.airtime.ItemKeyLambda
