package app.cart

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivaro.app.data.cartemodule.FiltreCarteModule
import com.brivaro.app.data.cartemodule.ModuleCarteInfo

/**
 * A filter of module [info] as a chip (glue `ScreenBuilderLambda` 2): its key and, where [compteurs] holds it, its count;
 * chosen while it is [selection]. A tap on the chosen one takes its value off, on another sets that filter's first value.
 */
@Composable
fun FiltreModuleChip(filtre: FiltreCarteModule, compteurs: Map<*, *>, selection: FiltreCarteModule, model: CarteViewModel, info: ModuleCarteInfo) {
    val choisi = filtre.cle == selection.cle
    val libelle = filtre.valeurs.firstOrNull()?.libelle ?: filtre.cle
    FilterChip(
        choisi,
        { model.choisirValeurFiltre(info, filtre, if (choisi) null else filtre.valeurs.firstOrNull()?.valeur) },
        { Text(compteurs[filtre.cle]?.let { "$libelle ($it)" } ?: libelle) },
    )
}
