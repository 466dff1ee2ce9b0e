package carte.viewmodel

/** The city map screen's model: the one the map feature registers. */
typealias CarteViewModel = app.carte.CarteViewModel
