package app.ui.screens

/** The steps a service asks of me, by name (`visage`, `puce`, `piece`, `signer`), and the report the face step goes to. */
data class Parcours(val etapes: List<String>, val constatId: String?)

/** [com.brivaro.id.ActiviteParcours]' state once its steps are read. */
data class ParcoursCharge(val parcours: Parcours)

/** [com.brivaro.id.ActiviteParcours]' state when a step can't be opened: [message] says why. */
data class ParcoursErreur(val message: String)
