/*
 * Prepares the search view model for a stay on one property. When the property differs from the
 * one already held, it replaces the whole search state, loads the property in the background and
 * initialises the calendar from today.
 */
package app.immobilier.screens

import app.feature.immobilier.SearchState
import app.feature.immobilier.SearchViewModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.immobilier.dateSejour
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

suspend fun LoadSejourCoroutine(
    viewModel: SearchViewModel,
    params: SejourParams,
    today: LocalDate,
) {
    val bienId = params.bienId
    // Both dates are converted by dateSejour before the check, even when the state is kept.
    val arrivee = dateSejour(params.arrivee)
    val depart = dateSejour(params.depart)
    // La recherche n'est réinitialisée que lorsque le bien affiché change
    if (viewModel.etat.value.bienId != bienId) {
        viewModel.etat.update {
            // A fresh SearchState replaces the old one rather than merging with it; voyageurs is
            // clamped, so 0 becomes 1 and 80 becomes 50, and the user id is null without a
            // session.
            SearchState(
                bienId = bienId,
                arrivee = arrivee,
                depart = depart,
                voyageurs = params.voyageurs.coerceIn(1, 50),
                utilisateurId = viewModel.authRepository.sessionCourante()?.utilisateurId,
            )
        }
        // chargerBien runs in its own coroutine, so the calendar is initialised without waiting
        // for the property to load.
        viewModel.screenModelScope.launch { viewModel.chargerBien(bienId) }
        viewModel.initialiserCalendrier(today)
    }
}
