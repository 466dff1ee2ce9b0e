/*
 * Draws the speciality picker: a label above a horizontally scrolling row of chips built from
 * MedecinSpecialties. The chosen speciality lives in a caller-owned MutableState. Tapping a chip
 * writes its name there, and on recomposition every chip compares its own name with that value to
 * choose its fill, border and text colour. Selection uses plain string equality, so a stored value
 * missing from the list highlights no chip.
 */
package feature.sante.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The specialities a doctor chooses from. */
internal val MedecinSpecialties = listOf("Généraliste", "Pédiatre", "Cardiologue", "Gynécologue", "Dentiste")

/**
 * Holds no selection of its own; the highlighted chip always follows the passed-in state.
 */
internal class SpecialtyRowItem(
    private val selectedSpecialty: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("Spécialité", style = MaterialTheme.typography.labelMedium, color = AppColors.warmNeutral)
            Spacer(Modifier.height(6.dp))
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
            ) {
                items(MedecinSpecialties) { spec ->
                    val selected = selectedSpecialty.value == spec
                    Surface(
                        color = if (selected) AppColors.primaryTerracotta else AppColors.surfaceLight,
                        shape = RoundedCornerShape(20.dp),
                        border = if (!selected) androidx.compose.foundation.BorderStroke(1.dp, AppColors.dividerLight) else null,
                        modifier = Modifier.clickable { selectedSpecialty.value = spec }
                    ) {
                        Text(
                            spec,
                            style = MaterialTheme.typography.labelMedium,
                            color = if (selected) androidx.compose.ui.graphics.Color.White else AppColors.textPrimary,
                            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp)
                        )
                    }
                }
            }
        }
    }
}
