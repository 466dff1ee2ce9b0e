package mapmodules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cart.estFiltreGere
import app.cart.libelleDate
import app.theme.couleurs
import com.brivaro.app.data.cartemodule.FiltreCarteModule
import com.brivaro.app.data.cartemodule.ModuleCarteInfo
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/** The module map's state, a sector's objects and a picked object, under the names the glue `app.actions.ComposeLambda` gives them. */
typealias MapModulesViewModel = app.cart.CarteViewModel
typealias ModuleTarget = app.cart.SecteurSelectionne
typealias MapObjectRef = app.cart.ObjetSelectionne

/** A picked object as the map's selection writes it, « o|module|id » (`app.cart.decoderSelection` reads it back). */
fun encodeObjectRef(ref: MapObjectRef): String = "o|${ref.cle}|${ref.id}"

/** Whether the filter panel can show [filtre] (`app.cart.estFiltreGere`). */
fun isShown(filtre: FiltreCarteModule): Boolean = estFiltreGere(filtre)

/** A module's heading in the filter panel. */
@Composable
fun ModuleTitle(info: ModuleCarteInfo) =
    Text(info.libelle, Modifier.padding(vertical = 8.dp), color = couleurs().texte, fontWeight = FontWeight.Bold)

/** One filter of [info]: a switch, or chips of its values (the next days for a date); a chip picked again clears it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ModuleFilter(filtre: FiltreCarteModule, aujourdhui: LocalDate, valeurs: Map<String, String>, etat: MapModulesViewModel, info: ModuleCarteInfo) {
    val actuelle = valeurs[filtre.cle]
    val choix: (String?) -> Unit = { etat.choisirValeurFiltre(info, filtre, it) }
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        when (filtre.type) {
            "booleen" -> Row(verticalAlignment = Alignment.CenterVertically) {
                Text(filtre.cle, Modifier.weight(1f), color = couleurs().texteSecondaire)
                Switch(actuelle == "true", { choix(if (it) "true" else null) })
            }
            else -> {
                val options = if (filtre.type == "date") {
                    (0 until (filtre.joursProposes ?: 0)).map { aujourdhui.plus(DatePeriod(days = it)).toString().let { d -> d to (libelleDate(d) ?: d) } }
                } else filtre.valeurs.map { it.valeur to it.libelle }
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    options.forEach { (v, libelle) ->
                        FilterChip(actuelle == v, { choix(if (actuelle == v) null else v) }, { Text(libelle) })
                    }
                }
            }
        }
    }
}
