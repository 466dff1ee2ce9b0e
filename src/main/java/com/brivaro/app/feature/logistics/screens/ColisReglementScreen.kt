/*
 * Lists one parcel's payments from `ReglementColisViewModel`, reading them each time the screen is
 * shown for a new `colisId`. A « Régler » button appears while no payment is validated, and its
 * tap goes through `ActionDispatcher` kind 10 with this model and screen.
 */
package com.brivaro.app.feature.logistics.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.immobilier.screens.ActionDispatcher
import app.theme.AppColors
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import com.brivaro.app.feature.logistics.ReglementColisViewModel

/** A parcel's payments, with « Régler » to ask a payment not yet made again (glue `ActionDispatcher` kind 10). */
class ColisReglementScreen(val colisId: String) : Screen {
    @Composable
    override fun Content() {
        val viewModel = koinScreenModel<ReglementColisViewModel>()
        val etat by viewModel.etat.collectAsState()
        LaunchedEffect(colisId) { viewModel.loadPaiements(colisId) }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Paiements du colis", color = AppColors.palette().textPrimary)
            // Each line shows one payment's amount in GNF and its status.
            etat.paiements.forEach { Text("${it.montant} GNF · ${it.statut}") }
            etat.erreur?.let { Text(it, color = AppColors.palette().error) }
            // The button appears when no payment has the status "valide", and that includes an
            // empty list.
            if (etat.paiements.none { it.statut == "valide" }) {
                // The button shows a loader while the model's `enCours` is set.
                PrimaryButton(text = "Régler", onClick = ActionDispatcher(10, viewModel, this@ColisReglementScreen)::invoke, isLoading = etat.enCours)
            }
        }
    }
}
