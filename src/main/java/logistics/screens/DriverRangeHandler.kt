package logistics.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

import com.brivaro.app.domain.logistics.GammeConducteur

/** Sélection d'une gamme par son libellé : met à jour le type du véhicule saisi. */
internal fun onDriverRangeSelected(
    saisie: MutableState<SaisieVehicule>,
    gammes: List<GammeConducteur>,
): (String) -> Unit = { libelle ->
    saisie.value = saisie.value.copy(type = gammes.firstOrNull { it.libelle == libelle }?.type)
}

/** Contenu de la rangée horizontale des gammes : un élément de tête puis une entrée par gamme. */
internal fun driverRangeRow(
    saisie: MutableState<SaisieVehicule>,
    gammes: List<GammeConducteur>,
): LazyListScope.() -> Unit = {
    item { DriverRangeHeaderItem(saisie) }
    items(gammes, key = { it.libelle }) { gamme -> DriverRangeItem(saisie, gamme) }
}
