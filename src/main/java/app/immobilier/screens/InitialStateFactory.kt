/*
 * A zero-argument factory that returns a starting value chosen by kind, for lazy state or a
 * remember call. Kinds 0 to 11 create a new mutable Compose state on each call. Kinds 12 to 25
 * give screens: 12, 13 and 23 build a new instance, and the others return a shared value. Kinds 26
 * to 28 return a kotlinx serializer for the named type, and any other kind, including negatives,
 * returns the serializer of TypeProduitFinancier.
 */
package app.immobilier.screens

import com.brivaro.app.domain.evenement.CategorieEvenement
import com.brivaro.app.domain.evenement.StatutPass
import com.brivaro.app.domain.finance.StatutCredit
import com.brivaro.app.domain.finance.TypeProduitFinancier

class InitialStateFactory(
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // Among the state kinds, only 0 and 6 start with non-empty text; 9 starts at null and
            // 11 at false.
            0 ->
                androidx.compose.runtime
                    .mutableStateOf("titre_dortalin")
            1 ->
                androidx.compose.runtime
                    .mutableStateOf("")
            2 ->
                androidx.compose.runtime
                    .mutableStateOf("")
            3 ->
                androidx.compose.runtime
                    .mutableStateOf("")
            4 ->
                androidx.compose.runtime
                    .mutableStateOf("")
            5 ->
                androidx.compose.runtime
                    .mutableStateOf("")
            6 ->
                androidx.compose.runtime
                    .mutableStateOf("entree")
            7 ->
                androidx.compose.runtime
                    .mutableStateOf("")
            8 ->
                androidx.compose.runtime
                    .mutableStateOf("")
            // The starting value is null, so callers must treat this state's value as nullable.
            9 ->
                androidx.compose.runtime
                    .mutableStateOf(null)
            10 ->
                androidx.compose.runtime
                    .mutableStateOf("")
            11 ->
                androidx.compose.runtime
                    .mutableStateOf(false)
            // Built with a constructor call, so every call returns a separate screen instance.
            12 -> ImmobilierFavorisScreen()
            13 -> ImmobilierBauxScreen()
            14 -> IncidentsScreen
            15 -> TransactionsImmobilierScreen
            16 -> MesDossiersImmobilierScreen
            17 -> app.agence.screens.MesMandatsVenteScreen
            18 -> SimulateurImmobilierScreen
            19 -> PrestatairesImmobilierScreen
            20 -> app.navigation.screens.ImmobilierCourteDureeScreen.INSTANCE
            21 -> app.navigation.screens.ImmobilierMesReservationsScreen.INSTANCE
            22 -> app.dortalin.screens.TerrainsScreen
            23 -> WalletMenuItem()
            24 -> MesVisitesScreen
            25 -> app.navigation.screens.ImmobilierCandidaturesScreen.INSTANCE
            26 -> CategorieEvenement.serializer()
            27 -> StatutPass.serializer()
            28 -> StatutCredit.serializer()
            else -> TypeProduitFinancier.serializer()
        }
}
