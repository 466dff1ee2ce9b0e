package immobilier

import app.feature.immobilier.IncidentItem

/** The incident picked on the incidents page (glue `FilActionRunner` 25 keeps it while the list loads). */
typealias IncidentChoice = IncidentItem
