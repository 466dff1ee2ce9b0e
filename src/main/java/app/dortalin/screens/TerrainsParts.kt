package app.dortalin.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.galrarel.screen.GalrarelScreenModel
import app.ui.components.AppButtons
import app.ui.components.InfoRow
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.data.dortalin.ResumeProjetDortalin
import com.brivaro.app.domain.dortalin.LIBELLE_NATURE
import com.brivaro.app.domain.dortalin.LIBELLE_STATUT_PUBLIC
import com.brivaro.app.domain.dortalin.libelle
import com.brivaro.app.domain.dortalin.montantDortalin
import com.brivaro.app.domain.dortalin.surfaceFonciere
import kotlinx.coroutines.CoroutineScope

/** « Terrains »' start: the first page of the projects on sale (as [StepOneSuspendAction]). */
fun TerrainsEffect(vm: GalrarelScreenModel): suspend CoroutineScope.() -> Unit = { vm.loadPage(1) }

/** The page of a project of « Terrains »: its subdivision's plan. */
fun LotissementDetailScreen(lotissement: ResumeProjetDortalin) = LotissementScreen(lotissement.id, null)

/** A project's card in the list: name, nature and place, its lots by status. */
@Composable
fun ColumnScope.LotissementResume(lotissement: ResumeProjetDortalin) {
    Text(lotissement.nom, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
    Text(listOfNotNull(libelle(LIBELLE_NATURE, lotissement.nature), lotissement.commune).joinToString(" · "))
    lotissement.compteurs.forEach { (statut, n) -> InfoRow(libelle(LIBELLE_STATUT_PUBLIC, statut), n.toString()) }
}

/** The parcel tapped on the map: number, status, surface, price, its subdivision's page and its own page. */
@Composable
fun ColumnScope.ParcelleFiche(proprietes: ProprietesParcelle, navigator: Navigator) {
    Text("Parcelle ${proprietes.numero}", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
    InfoRow("Statut", libelle(LIBELLE_STATUT_PUBLIC, proprietes.statutPublic))
    InfoRow("Surface", surfaceFonciere(proprietes.surfaceM2))
    InfoRow("Prix", montantDortalin(proprietes.prix))
    proprietes.projetId?.let { projetId ->
        AppButtons.SecondaryButton("Voir le lotissement") { navigator.push(LotissementScreen(projetId, proprietes.id)) }
        AppButtons.SecondaryButton("Voir la parcelle") { ParcelleNavigationAction(proprietes, navigator, 1).invoke() }
    }
}
