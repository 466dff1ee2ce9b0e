package app.agriculture

import com.brivaro.app.domain.agriculture.RecolteAgricole

/** État de la publication d'une nouvelle récolte — [publiee] renseigné = succès. */
data class NouvelleRecolteState(
    val envoi: Boolean,
    val erreur: String?,
    val pasProducteur: Boolean,
    val publiee: RecolteAgricole?,
)
