/*
 * Holds the pieces of the financing forms: the request's top bar, the product tabs, the
 * product-and-duration filter that the simulator uses, and the fields describing the good. Each
 * piece reads and writes state holders owned by its caller, so several composables can share one
 * selection.
 */
package finance.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.finance.FinanceOptions

/**
 * Back pops one screen off the navigator.
 */
@Composable
fun FinanceTopBar(navigator: Navigator) = AppTopBar(title = "Demander un financement", onBack = { navigator.pop() })

/** The product tabs of the activation form. */
@Composable
fun TabContentHost(selectedTab: MutableIntState) = FinanceOptions.labels.forEachIndexed { index, code ->
    Tab(selected = selectedTab.intValue == index, onClick = { selectedTab.intValue = index }, text = { Text(CartePositionController.typeLabels[code] ?: code) })
}

/** The product and the duration in months (3 to 36). */
@Composable
fun LazyItemScope.FinanceActionFilter(selectedIndex: MutableIntState, dureeMois: MutableState<Float>) = Column {
    // ActivationTypeItem is built from the selected index and then invoked with this item scope,
    // so its content draws inside this Column.
    ActivationTypeItem(selectedIndex)(this@FinanceActionFilter)
    Text("Durée : ${dureeMois.value.toInt()} mois")
    // Each drag rounds down to whole months, so 12.7 is stored as 12.0 and the label agrees with
    // the toInt() used on submit.
    Slider(value = dureeMois.value, onValueChange = { dureeMois.value = it.toInt().toFloat() }, valueRange = 3f..36f)
}

/** What the financing buys: the good, its category, the amount. */
@Composable
fun FinanceActivationFields(bien: MutableState<String>, montant: MutableState<String>, categorie: MutableState<String>) = Column {
    OutlinedTextField(bien.value, { bien.value = it }, Modifier.fillMaxWidth(), label = { Text("Bien à financer") })
    OutlinedTextField(categorie.value, { categorie.value = it }, Modifier.fillMaxWidth(), label = { Text("Catégorie du bien") })
    // The amount is kept as typed. FinanceViewModel.activate converts it with toLong() inside run,
    // so a non-numeric value ends up in errorMessage rather than in a request.
    OutlinedTextField(montant.value, { montant.value = it }, Modifier.fillMaxWidth(), label = { Text("Montant") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
}
