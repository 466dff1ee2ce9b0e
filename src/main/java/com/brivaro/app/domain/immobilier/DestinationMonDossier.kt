package com.brivaro.app.domain.immobilier

/** Where a row of « Mes dossiers » leads: the land reservations, a sale's transaction, or an acquisition dossier. */
sealed interface DestinationMonDossier {
    data object ReservationsGalrarel : DestinationMonDossier
    data class Vente(val transactionId: String) : DestinationMonDossier
    data class Dossier(val dossierId: String) : DestinationMonDossier
}
