/*
 * Lays out the real-estate simulator's two tabs as forms of decimal text fields. Each form's
 * button passes a mode (MODE_CREDIT or MODE_ROI) and every field's raw text, in field order, to
 * the caller's callback. FormulaireSimulation holds the typed values, while parsing and computing
 * are left to that callback. Only the quick tab shows results from the SimulationState it is
 * given. Label and CustomFlatTabRow are thin names for the shared DetailRow and TabSelector.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.feature.immobilier.SimulationScreenModel.Companion.MODE_CREDIT
import app.feature.immobilier.SimulationScreenModel.Companion.MODE_ROI
import app.feature.immobilier.SimulationState
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.FormTextField
import app.ui.components.TabSelector

/** The simulator's tab row (the app's [TabSelector]). */
@Composable
fun CustomFlatTabRow(selectedIndex: Int, tabs: List<String>, onSelect: (Int) -> Unit) = TabSelector(selectedIndex, tabs, onSelect)

/** A line of a result: label and value, the total in bold (the [DetailRow] of the immobilier screens). */
@Composable
fun Label(label: String, value: String, bold: Boolean = false) = DetailRow(label, value, bold)

/** Les champs d'un formulaire du simulateur ([libelles] et valeurs de départ) et son bouton. */
@Composable
private fun FormulaireSimulation(libelles: List<Pair<String, String>>, boutons: List<Pair<String, String>>, onSimuler: (String, List<String>) -> Unit) {
    // The list is filled once from the initial values. remember has no key, so recomposing with a
    // new libelles list keeps the entries already typed.
    val saisies = remember { mutableStateListOf(*libelles.map { it.second }.toTypedArray()) }
    // Field i edits saisies[i], so the order of libelles is the order of the strings the callback
    // receives.
    libelles.forEachIndexed { i, (libelle, _) ->
        FormTextField(saisies[i], { saisies[i] = it }, Modifier.fillMaxWidth(), label = libelle, keyboardType = KeyboardType.Decimal)
    }
    // Each button sends its own mode with a copy of all the current texts, blank ones included.
    boutons.forEach { (texte, mode) -> AppButtons.PrimaryButton(texte, { onSimuler(mode, saisies.toList()) }, fullWidth = true) }
}

/** Onglet « Rapide » : la mensualité d'un crédit, et les résultats des simulations faites. */
@Composable
fun SimulateurRapide(state: SimulationState, onSimulate: (String, List<String>) -> Unit) {
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The five values reach onSimulate in this order: price, down payment, annual rate (12 by
        // default), duration in months (240 by default), then insurance. The three GNF amounts
        // start blank.
        FormulaireSimulation(
            listOf("Prix du bien (GNF)" to "", "Apport personnel (GNF)" to "", "Taux annuel (%)" to "12", "Durée (mois)" to "240",
                "Assurance par mois (GNF, facultatif)" to ""),
            listOf("Calculer la mensualité" to MODE_CREDIT), onSimulate,
        )
        state.error?.let { Text(it, color = AppColors.Error) }
        // The advanced tab draws no results. A ROI result held in the state appears here, under
        // the credit result.
        state.credit?.let { SimulationResultContent(it) }
        state.roi?.let { SimulationResultsContent(it) }
    }
}

/** Onglet « Avancé » : rentabilité et trésorerie d'un bien loué. */
@Composable
fun SimulateurAvance(onSimuler: (String, List<String>) -> Unit) {
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Seven values in this order: purchase price, monthly rent, monthly charges, annual
        // property tax, vacancy (5 %), annual rise (3 %) and duration in years (10).
        FormulaireSimulation(
            listOf("Prix d'achat (GNF)" to "", "Loyer mensuel (GNF)" to "", "Charges mensuelles (GNF)" to "", "Taxe foncière annuelle (GNF)" to "",
                "Vacance (%)" to "5", "Hausse annuelle (%)" to "3", "Durée (années)" to "10"),
            listOf("Calculer la rentabilité" to MODE_ROI), onSimuler,
        )
    }
}
