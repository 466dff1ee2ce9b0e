package app.dortalin.screens

/** A subdivision's page opened on one of its lots, `(projetId, parcelleId)`, as links and lot taps build it. */
typealias IdValue = LotissementScreen
