package com.brivaro.app.ui.elements

/** Un élément d'une liste d'écran, désigné par son identifiant quand on le choisit. */
data class ElementListe(val id: String)
