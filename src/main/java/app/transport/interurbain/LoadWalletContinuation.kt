package app.transport.interurbain

import kotlinx.coroutines.flow.update

/**
 * Récupère le solde du portefeuille puis l'injecte dans l'état de réservation. Le solde guide le choix du
 * mode de paiement : s'il ne couvre pas le montant dû, la méthode Portefeuille retombe sur Espèces.
 */
internal object LoadWalletContinuation {
    suspend fun run(model: ReservationScreenModel) {
        val résultat = model.walletRepository.getWallet()
        // A failed read leaves solde null, which keeps the current payment method.
        val solde = résultat.getOrNull()?.solde
        // Without an open reservation the state is returned unchanged.
        model.state.update { state ->
            val réservation = state.reservation
                ?: return@update state
            var moyen = réservation.moyen
            // Example: 2 places at 1500 need 3000; a balance of 2000 switches PORTEFEUILLE to
            // ESPECES.
            if (solde != null && solde < réservation.trajet.prixParPlace * réservation.places
                && moyen == PaymentMethod.PORTEFEUILLE
            ) {
                // Retombe sur l'espèce si le solde ne couvre plus le montant.
                moyen = PaymentMethod.ESPECES
            }
            state.copy(reservation = réservation.copy(solde = solde, moyen = moyen))
        }
    }
}
