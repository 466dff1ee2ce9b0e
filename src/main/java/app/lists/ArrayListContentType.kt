package app.lists

/** The content type of a lazy list's rows, under the glue's name: its element's class. */
typealias ArrayListContentType = app.airtime.ItemKeyLambda
