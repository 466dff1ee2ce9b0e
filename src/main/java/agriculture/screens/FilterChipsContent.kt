/*
 * Renders Material3 filter chips that show and change the agricultural market filter. Each chip's
 * selected flag is read from the current state value, and its click calls the screen model's
 * selection method, so a chip appears selected only once that state changes.
 */
package agriculture.screens

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.agriculture.MarcheAgricoleScreenModel
import app.agriculture.MarcheAgricoleState
import app.agriculture.ProducerSection
import com.brivaro.app.domain.agriculture.REGIONS_AGRICOLES

/** Chips selecting the market section. */
@Composable
fun SectionFilterChips(
    screenModel: MarcheAgricoleScreenModel,
    state: State<MarcheAgricoleState>
) {
    // The chips follow this order, and a ProducerSection that is not in this list gets no chip.
    val sections = listOf(
        ProducerSection.RECOLTES to "Récoltes",
        ProducerSection.PRIX to "Prix du marché",
        ProducerSection.INTRANTS to "Intrants"
    )
    for ((section, label) in sections) {
        FilterChip(
            selected = state.value.section == section,
            onClick = { screenModel.selectionnerSection(section) },
            label = { Text(label) }
        )
    }
}

/** Chips filtering by region; the first chip clears the filter. */
@Composable
fun RegionFilterChips(
    screenModel: MarcheAgricoleScreenModel,
    state: State<MarcheAgricoleState>
) {
    // A null region means no filter, so "Toutes" is selected exactly when no region is chosen, and
    // clicking it clears the region.
    FilterChip(
        selected = state.value.region == null,
        onClick = { screenModel.selectionnerRegion(null) },
        label = { Text("Toutes") }
    )
    // Each entry of REGIONS_AGRICOLES gets one chip, in list order, and the region string serves
    // as both the label and the filter value.
    for (region in REGIONS_AGRICOLES) {
        FilterChip(
            selected = state.value.region == region,
            onClick = { screenModel.selectionnerRegion(region) },
            label = { Text(region) }
        )
    }
}

/** Chip set [kind]: 0 the sections, any other the regions. */
@Composable
fun FilterChipsContent(screenModel: MarcheAgricoleScreenModel, state: State<MarcheAgricoleState>, kind: Int) =
    if (kind == 0) SectionFilterChips(screenModel, state) else RegionFilterChips(screenModel, state)
