/*
 * Adds filter chips to a lazy list: a "Tous" chip followed by one chip per TYPES_BIEN entry, each
 * writing its key into the shared selectedType state that the caller owns.
 */
package app.immobilier.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brivaro.app.domain.immobilier.TYPES_BIEN

// One chip per property type, preceded by an "all types" entry whose key is null.
internal fun LazyListScope.TypeBienFilterRow(
    containerColor: Color,
    contentColor: Color,
    borderColor: Color,
    selectedType: MutableState<String?>,
) {
    // "Tous" carries a null key, so it reads as selected whenever selectedType is null, and
    // tapping it sets the state back to null.
    val filtres = listOf<Pair<String, String?>>("Tous" to null) + TYPES_BIEN.map { it.libelle to it.cle }
    // A chip is selected when its key equals selectedType; if two TYPES_BIEN entries shared a key,
    // both chips would highlight together.
    items(filtres) { (libelle, cle) ->
        FilterChip(
            selected = selectedType.value == cle,
            onClick = { selectedType.value = cle },
            label = { Text(libelle, color = contentColor) },
            colors = FilterChipDefaults.filterChipColors(containerColor = containerColor),
            border = BorderStroke(1.dp, borderColor),
        )
    }
}
