/*
 * Builds the three tabs of a property simulator (return, loan and cash flow), each keeping its
 * inputs as raw strings in remembered Compose state. Every field is drawn through ChampNombre,
 * which wraps FormTextField with a numeric keyboard and a ChampNombreFiltre input filter. Each
 * tab's button hands the current strings to SimulationScreenModel when clicked. The return and
 * cash-flow tabs share calculTresorerie and differ by a mode constant, while the loan tab calls
 * calculCredit. Buttons are enabled only when premium is true and are shown locked otherwise.
 */
package com.brivaro.app.feature.immobilier.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.feature.immobilier.SimulationScreenModel
import app.ui.components.AppButtons
import app.ui.components.FormTextField
import app.ui.composables.ChampNombreFiltre
import com.brivaro.app.domain.immobilier.lireDecimalSaisi

/*
 * Onglets de l'écran « Simulateur immobilier » : rentabilité, crédit et trésorerie.
 */

/** Lit un pourcentage saisi (0 à 100) et le renvoie en fraction, ou null s'il est invalide. */
fun lirePourcentage(saisie: String): Double? =
    lireDecimalSaisi(saisie)?.takeIf { it in 0.0..100.0 }?.div(100.0)

// ── Onglet Rentabilité ───────────────────────────────────────────────────
@Composable
fun OngletRoi(model: SimulationScreenModel, premium: Boolean) {
    // Inputs stay as text rather than numbers, so parsing and validation are left to the model;
    // vacancy, growth and duration start prefilled with 5 %, 3 % and 10 years.
    var prixAchat by remember { mutableStateOf("") }
    var loyer by remember { mutableStateOf("") }
    var charges by remember { mutableStateOf("") }
    var taxe by remember { mutableStateOf("") }
    var tauxVacance by remember { mutableStateOf("5") }
    var tauxCroissance by remember { mutableStateOf("3") }
    var duree by remember { mutableStateOf("10") }

    ChampNombre(prixAchat, { prixAchat = it }, "Prix d'achat (GNF)")
    ChampNombre(loyer, { loyer = it }, "Loyer mensuel (GNF)")
    ChampNombre(charges, { charges = it }, "Charges mensuelles (GNF)")
    ChampNombre(taxe, { taxe = it }, "Taxe foncière annuelle (GNF)")
    // Vacancy and growth share one row, each weighted 1f, so they split the width equally around
    // the 8 dp gap; decimal = true asks for a decimal keyboard for fractional percentages.
    Row(verticalAlignment = Alignment.Top) {
        ChampNombre(tauxVacance, { tauxVacance = it }, "Vacance (%)", Modifier.weight(1f), decimal = true)
        Spacer(Modifier.width(8.dp))
        ChampNombre(tauxCroissance, { tauxCroissance = it }, "Hausse annuelle (%)", Modifier.weight(1f), decimal = true)
    }
    ChampNombre(duree, { duree = it }, "Durée (années)")

    // The click lambda is remembered per model only, yet it still sends the latest input: each var
    // is a delegate over a MutableState, so the lambda reads the current values at click time.
    AppButtons.PrimaryButton("Calculer la rentabilité",
        remember(model) {
            {
                // An empty string fills the slot where the cash-flow tab passes its loan payment,
                // since this tab has no such field.
                model.calculTresorerie(
                    SimulationScreenModel.MODE_ROI, prixAchat, loyer, tauxVacance, duree,
                    tauxCroissance, charges, "", taxe,
                )
            }
        },
        enabled = premium,
        locked = !premium,
        fullWidth = true,
    )
}

// ── Onglet Crédit ────────────────────────────────────────────────────────
@Composable
fun OngletCredit(model: SimulationScreenModel, premium: Boolean) {
    var prixBien by remember { mutableStateOf("") }
    var apport by remember { mutableStateOf("") }
    // The rate defaults to 12 % a year and the duration is counted in months, so the default 240
    // months is 20 years.
    var taux by remember { mutableStateOf("12") }
    var duree by remember { mutableStateOf("240") }
    var assurance by remember { mutableStateOf("") }

    ChampNombre(prixBien, { prixBien = it }, "Prix du bien (GNF)")
    ChampNombre(apport, { apport = it }, "Apport personnel (GNF)")
    Row(verticalAlignment = Alignment.Top) {
        ChampNombre(taux, { taux = it }, "Taux annuel (%)", Modifier.weight(1f), decimal = true)
        Spacer(Modifier.width(8.dp))
        ChampNombre(duree, { duree = it }, "Durée (mois)", Modifier.weight(1f))
    }
    ChampNombre(assurance, { assurance = it }, "Assurance par mois (GNF, facultatif)")

    AppButtons.PrimaryButton("Calculer la mensualité",
        remember(model) {
            { model.calculCredit(prixBien, apport, taux, duree, assurance) }
        },
        enabled = premium,
        locked = !premium,
        fullWidth = true,
    )
}

// ── Onglet Trésorerie ────────────────────────────────────────────────────
@Composable
fun OngletCashflow(model: SimulationScreenModel, premium: Boolean) {
    var prixAchat by remember { mutableStateOf("") }
    var loyer by remember { mutableStateOf("") }
    var charges by remember { mutableStateOf("") }
    var mensualite by remember { mutableStateOf("") }
    var taxe by remember { mutableStateOf("") }
    var tauxVacance by remember { mutableStateOf("5") }
    var duree by remember { mutableStateOf("10") }

    ChampNombre(prixAchat, { prixAchat = it }, "Prix d'achat (GNF)")
    ChampNombre(loyer, { loyer = it }, "Loyer mensuel (GNF)")
    ChampNombre(charges, { charges = it }, "Charges mensuelles (GNF)")
    ChampNombre(mensualite, { mensualite = it }, "Mensualité de crédit (GNF)")
    ChampNombre(taxe, { taxe = it }, "Taxe foncière annuelle (GNF)")
    Row(verticalAlignment = Alignment.Top) {
        ChampNombre(tauxVacance, { tauxVacance = it }, "Vacance (%)", Modifier.weight(1f), decimal = true)
        Spacer(Modifier.width(8.dp))
        // Duration here is in whole years, unlike the loan tab's months, so it uses the
        // non-decimal keyboard.
        ChampNombre(duree, { duree = it }, "Durée (années)", Modifier.weight(1f))
    }

    AppButtons.PrimaryButton("Projeter la trésorerie",
        remember(model) {
            {
                // This is the same entry point as the return tab, but with MODE_CASHFLOW and an
                // empty string where the return tab passes the annual growth rate, which this tab
                // does not ask for.
                model.calculTresorerie(
                    SimulationScreenModel.MODE_CASHFLOW, prixAchat, loyer, tauxVacance, duree,
                    "", charges, mensualite, taxe,
                )
            }
        },
        enabled = premium,
        locked = !premium,
        fullWidth = true,
    )
}

/**
 * The default modifier fills the width; callers inside a Row pass a weighted modifier, which
 * replaces fillMaxWidth rather than adding to it.
 */
@Composable
fun ChampNombre(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    decimal: Boolean = false,
) {
    // Fields marked decimal get a keyboard with a decimal separator, and all others get the plain
    // Number keyboard.
    val clavier = if (decimal) KeyboardType.Decimal else KeyboardType.Number
    // Filtre de saisie mémorisé tant que le callback et le mode décimal ne changent pas.
    val filtre = remember(onValueChange, decimal) { ChampNombreFiltre(onValueChange, decimal) }
    // Edits reach the caller only through ChampNombreFiltre, built from the caller's callback,
    // rather than directly through onValueChange.
    FormTextField(
        value = value,
        onValueChange = filtre,
        label = label,
        modifier = modifier,
        keyboardType = clavier,
    )
}
