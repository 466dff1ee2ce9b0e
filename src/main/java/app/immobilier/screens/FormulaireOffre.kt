package app.immobilier.screens

import androidx.compose.material3.FilterChip
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.feature.immobilier.FilterViewModel
import app.feature.immobilier.OffreSubmitHandler
import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.theme.AppColors
import app.ui.components.AppTopBar
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.immobilier.OffreImmobilier
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.libelleImmo
import org.koin.compose.koinInject

/** The offer screens' frame: top bar [titreEcran] and the form of [OffreVenteFormContent]. */
@Composable
fun FormulaireOffre(titreEcran: String, titre: String, prixAffiche: Long, vm: FilterViewModel, cible: OffreSubmitHandler, mandatProprietaire: String?) {
    val nav = LocalNavigator.currentOrThrow
    val etat = vm.state.collectAsState()
    val corps = remember(vm, cible) { OffreVenteFormContent(nav, titre, prixAffiche, vm, cible, etat) }
    Scaffold(topBar = { AppTopBar(titreEcran, onBack = { nav.pop() }) }) { padding ->
        Column(Modifier.padding(padding)) {
            mandatProprietaire?.let { LabelText("Mandat du propriétaire : $it") }
            corps(PaddingValues())
        }
    }
}

/** The mandate notice above an offer on [titre]. */
@Composable
fun mentionMandatImmobilier(titre: String) = LabelText("Offre sur « $titre », transmise au propriétaire ou à son mandataire.")

/** The form rows of the offer screens. */
object LabelText {
    /** A label and its value, the value in bold when [emphasis] (the form `app.airtime.ComposableWrapper` restarts). */
    @Composable
    @JvmStatic
    fun labelText(label: String, value: String, emphasis: Boolean = false) = app.ui.components.InfoRow(label, value, emphasis)

    @Composable
    fun ValueRow(label: String, valeur: String) = Row(Modifier.fillMaxWidth()) {
        Text("$label : ", color = AppColors.TextSecondary)
        Text(valeur, color = AppColors.TextPrimary)
    }

    @Composable
    fun SectionTitle(titre: String) = app.immobilier.screens.SectionTitle(titre)

    @Composable
    fun ChoiceChips(options: List<ChoixImmo>, selected: String, onSelect: (String) -> Unit) = SelecteurImmo(options, selected, onSelect)

    /** [labels] as chips, those in [selected] marked; a tap hands the label to [onToggle]. */
    @Composable
    @JvmStatic
    fun selectableLabels(labels: List<String>, selected: Set<String>, onToggle: (String) -> Unit) = Row {
        labels.forEach { label -> FilterChip(label in selected, { onToggle(label) }, { Text(label) }) }
    }

    @Composable
    fun Note(texte: String) = Text(texte, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)

    /** The rows of the stay's dispute card under the names it calls. */
    @Composable
    fun titre(texte: String, modifier: Modifier = Modifier) = app.immobilier.screens.SectionTitle(texte, modifier)

    @Composable
    fun note(texte: String) = Note(texte)

    /** A label line in the form its restart (`app.feature.ads.TextLambda` 5) calls. */
    @JvmStatic
    fun LabelLine(changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, modifier: Modifier?, text: String) =
        app.ui.compat.composeIn(composer, 0) {
            Text(text, modifier ?: Modifier, style = MaterialTheme.typography.bodyMedium, color = AppColors.TextSecondary)
        }

    /** A card's section title. */
    @Composable
    fun sectionHeader(texte: String) = SectionTitle(texte)

    /** An amount's row; [mienne]: the viewer's own side, in bold. */
    @Composable
    fun ligneMontant(label: String, montant: String, mienne: Boolean = false) = InfoRow(label, montant, mienne)
}

/** « Voir mes offres »: the offers I have sent, with their state; each opens its property. */
object AcquereurDashboardScreen : Screen {
    @Composable
    override fun Content() {
        val repo = koinInject<ImmobilierRepository>()
        val offres = remember { mutableStateOf<List<OffreImmobilier>>(emptyList()) }
        val erreur = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { (repo.mesOffres() as? SuccessResult)?.let { offres.value = it.data.envoyees } ?: run { erreur.value = true } }
        Column {
            val nav = LocalNavigator.currentOrThrow
            AppTopBar("Mes offres", onBack = { nav.pop() })
            if (erreur.value) Text("Impossible de charger vos offres.", color = AppColors.TextSecondary)
            // Each offer's state in words; a tap opens its property.
            offres.value.forEach { o ->
                Box(Modifier.clickable { o.bienId?.let { nav.push(BienDetailScreen(it)) } }) {
                    LabelText.ValueRow(o.bienTitre ?: o.bienId.orEmpty(), "${o.montant} GNF · ${STATUTS_OFFRE.libelleImmo(o.statut)}")
                }
            }
        }
    }
}
