package com.brivaro.app.domain.immobilier

/** The agency that publishes a property for its client, shown by its name. */
data class AgenceQuiPublie(val nom: String)
