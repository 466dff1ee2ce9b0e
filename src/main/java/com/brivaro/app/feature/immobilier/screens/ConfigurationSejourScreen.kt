/*
 * Shows a property's short-stay settings and the form that edits them, all held by a
 * `BienScreenModel` taken from Koin. Opening the screen asks the model to read property `bienId`.
 * Until the model reports its settings as read, only the message, the error and a loader appear.
 * Every card edits one shared draft (`sejourDraft`) through a single update function. The button
 * then saves that draft for the property id the model holds.
 */
package com.brivaro.app.feature.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.BienScreenModel
import app.feature.immobilier.DossierFormState
import app.feature.immobilier.EtatLecture
import app.feature.immobilier.StatutChargement
import app.feature.immobilier.sauvegarderSejour
import app.immobilier.screens.ConfigurationSejourCardContent
import app.immobilier.screens.PrixSejourCardContent
import app.immobilier.screens.SejourCardContent
import app.immobilier.screens.SejourEquipementsLambda
import app.ui.components.AppCard
import app.ui.components.AppTopBar
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import feature.wallet.screens.ErrorBanner
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A property's short-stay rental: the settings the server keeps, then the form (prices and
 * capacity, hours and cancellation policy, amenities) that puts the property into short-stay
 * rental or changes its settings. [titre] is the property's, shown under the bar's title.
 */
data class ConfigurationSejourScreen(val bienId: String, val titre: String? = null) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<BienScreenModel>()
        val etat by model.etat.collectAsState()
        // Keyed on `bienId`, so the read runs again only when the screen is shown for another
        // property.
        LaunchedEffect(bienId) { model.chargerBien(bienId, false) }
        // Remembered per model, so all four cards get the same function, and recomposition does
        // not rebuild it; each call maps the current draft inside `model.state`, so edits from
        // different cards build on one another rather than on a stale copy.
        val modifier: ((DossierFormState) -> DossierFormState) -> Unit = remember(model) {
            { maj -> model.state.update { it.copy(sejourDraft = maj(it.sejourDraft)) } }
        }
        Scaffold(topBar = { AppTopBar(title = "Location courte durée", subtitle = titre, onBack = { navigator.pop() }) }) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                etat.message?.let { Text(it) }
                etat.erreur?.let { ErrorBanner(it) }
                // Any read state other than `LUE` ends the column here, with no cards or button,
                // so a draft is never edited or saved before the settings arrive. The loader shows
                // only while the status is `CHARGEMENT`; otherwise the error banner above is all
                // that remains.
                if (etat.etat != EtatLecture.LUE) {
                    if (etat.statut == StatutChargement.CHARGEMENT) LoadingIndicator()
                    return@Column
                }
                // The card with the server's current settings appears only once settings exist; a
                // property not yet in short-stay rental shows just the editable cards.
                etat.sejour?.let { sejour -> AppCard { Box { ConfigurationSejourCardContent(sejour) } } }
                AppCard { Box { PrixSejourCardContent(etat.sejourDraft, modifier) } }
                AppCard { Box { with(SejourCardContent(etat.sejourDraft, modifier)) { invoke() } } }
                AppCard { Box { SejourEquipementsLambda(etat.sejourDraft, modifier)(this) } }
                // The label follows the same test as the save's last argument: no stored settings
                // reads « Mettre en location », otherwise « Enregistrer ».
                PrimaryButton(
                    text = if (etat.sejour == null) "Mettre en location" else "Enregistrer",
                    isLoading = etat.enCours,
                    fullWidth = true,
                    onClick = {
                        // Saves only a property whose settings were read, one save at a time; with
                        // no settings stored yet, the save puts the property into short-stay rental.
                        val actuel = model.state.value
                        val id = actuel.bienId
                        if (id != null && actuel.etat == EtatLecture.LUE && !actuel.enCours) {
                            // The save runs in the model's scope rather than the composition's, so
                            // it keeps running if this screen leaves the composition while the
                            // request is pending.
                            model.screenModelScope.launch { sauvegarderSejour(actuel.sejour, actuel, model, id, actuel.sejour == null) }
                        }
                    },
                )
            }
        }
    }
}
