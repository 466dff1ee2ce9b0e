package logistics.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.theme.AppColors

import com.brivaro.app.domain.logistics.GammeConducteur

/** Sélection d'une gamme par son libellé : met à jour le type du véhicule saisi. */
internal fun onDriverRangeSelected(
    saisie: MutableState<VehicleEntry>,
    gammes: List<GammeConducteur>,
): (String) -> Unit = { libelle ->
    saisie.value = saisie.value.copy(type = gammes.firstOrNull { it.libelle == libelle }?.type)
}

/** Contenu de la rangée horizontale des gammes : un élément de tête puis une entrée par gamme. */
internal fun driverRangeRow(
    saisie: MutableState<VehicleEntry>,
    gammes: List<GammeConducteur>,
): LazyListScope.() -> Unit = {
    item { DriverRangeHeaderItem(saisie) }
    items(gammes, key = { it.libelle }) { gamme -> DriverRangeItem(saisie, gamme) }
}

/** The head of the ranges' row. */
@Composable
private fun DriverRangeHeaderItem(saisie: MutableState<VehicleEntry>) =
    Text(if (saisie.value.type == null) "Choisissez :" else "Gamme :", color = AppColors.current().textSecondary)

/** One range, selected when the form's type is its own. */
@Composable
private fun DriverRangeItem(saisie: MutableState<VehicleEntry>, gamme: GammeConducteur) =
    FilterChip(selected = saisie.value.type == gamme.type, onClick = { onDriverRangeSelected(saisie, listOf(gamme))(gamme.libelle) }, label = { Text(gamme.libelle) })
