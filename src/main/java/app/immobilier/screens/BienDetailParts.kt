/*
 * Holds the pieces of a property page: the top bar with its favourite action, the lazy list blocks
 * built by FicheLazyListBuilder, the bottom bar with booking and visit actions, the visit request
 * dialog, and small sections for title, features, address, description, amenities and audience.
 * Colours reach the sections as Long values, converted with the private long() and color() pair.
 * Opening the visit dialog goes through a MutableState flag: FeedUiState raises it, the bottom
 * bar's LaunchedEffect sees the change, lowers it and calls onVisiteFiche.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feature.immobilier.FicheState
import app.feature.immobilier.ImmobilierUiState
import app.feature.immobilier.ImmobilierViewModel
import app.ui.components.AppTopBar
import app.ui.components.BrivaroButtons
import app.ui.components.FormTextField
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.data.immobilier.LigneCaracteristique
import com.brivaro.app.domain.immobilier.ActionFiche
import com.brivaro.app.domain.immobilier.LieuFiche
import com.brivaro.app.domain.immobilier.PublicationAnnonce
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import com.brivaro.app.domain.immobilier.actionsFiche
import com.brivaro.app.domain.immobilier.libelleImmo
import com.brivaro.app.domain.immobilier.peutDemanderVisite

/**
 * Takes the Color's packed ULong bits as a Long to fit the Long parameters; color() reinterprets
 * the same bits back, so a round trip returns the same Color.
 */
private fun Color.long(): Long = value.toLong()
private fun Long.color(): Color = Color(toULong())

/** The blocks of a property page, in the list of [BienDetailContent]. */
internal fun LazyListScope.ficheItems(
    annonce: PublicationAnnonce?, bien: BienDetail, isLoggedIn: Boolean, navigator: Navigator, detailState: State<*>,
    expandedPhoto: MutableState<String?>, contentColor: Color, borderColor: Color, backgroundColor: Color,
    viewModel: ImmobilierViewModel, screen: BienDetailScreen, fiche: LieuFiche, titleColor: Color, labelColor: Color,
    uriHandler: UriHandler, textColor: Color,
) = FicheLazyListBuilder(
    annonce, bien, isLoggedIn, navigator, detailState as State<FicheState>, expandedPhoto, contentColor.long(), borderColor.long(),
    backgroundColor.long(), viewModel, screen, fiche, titleColor.long(), labelColor.long(), uriHandler, textColor.long(),
)(this)

/**
 * The title reads « Bien » until the property is loaded; the favourite action appears only once
 * uiState.bien is present, its star follows isFavori, and onFavori alone decides what a tap does.
 */
@Composable
internal fun BienDetailTopBar(navigator: Navigator, uiState: ImmobilierUiState, onFavori: () -> Unit = {}) {
    val bien = uiState.bien
    AppTopBar(title = bien?.titre ?: "Bien", onBack = { navigator.pop() }, actions = {
        if (bien != null) TextButton(onClick = onFavori) { Text(if (bien.isFavori) "★ Favori" else "☆ Favori") }
    })
}

/**
 * The actions under a property page, the first commit's bar [BienDetailContentLambda]: the visit (ask, mine, requests
 * received) and, on a sale, the offer; above them, a short stay's booking; [onVisiteFiche] opens the visit's dialog.
 */
@Composable
internal fun BienDetailBottomBar(
    isOwner: Boolean, horsLigne: Boolean, bg: Color, ficheState: FicheState, uiState: ImmobilierUiState,
    navigator: Navigator, onVisiteFiche: () -> Unit,
) {
    // A flag that FeedUiState raises when the visit button should open the request dialog.
    val demande = remember { mutableStateOf(false) }
    // Lowers the flag before calling onVisiteFiche, so each raise opens the dialog once and the
    // next click can raise it again; keyed on the value, the effect reruns on every change.
    LaunchedEffect(demande.value) { if (demande.value) { demande.value = false; onVisiteFiche() } }
    Column {
        // A listing offered for short stays (stayPropose) is booked on its stay page.
        val bien = uiState.bien
        // Shown only when the listing offers stays, to someone other than the owner, while online;
        // it opens SejourFicheScreen for this property's id, passing fixed starting values for the
        // other arguments.
        if (bien != null && bien.stayPropose && !isOwner && !horsLigne) BrivaroButtons.PrimaryButton(
            text = "Réserver un séjour", fullWidth = true, modifier = Modifier.padding(horizontal = 16.dp),
            onClick = { navigator.push(SejourFicheScreen(bien.id, null, null, 1, null, null, emptyList())) },
        )
        // rememberUpdatedState lets the bar's lambdas read the latest fiche and ui state without
        // being rebuilt; the returned composable is invoked at once, with online as !horsLigne and
        // demande as the flag it may raise.
        BienDetailContentLambda(isOwner, !horsLigne, bg, rememberUpdatedState(ficheState), rememberUpdatedState(uiState), navigator, demande)()
    }
}

/** The visit button's click: the owner's requests received, my visit, or the request's dialog ([demande]). */
internal class FeedUiState(
    private val isOwner: Boolean,
    private val navigator: Navigator,
    private val visiteEnCours: Boolean,
    private val demande: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Checked in order: an owner always goes to received requests, even with a visit in progress;
     * only a non-owner with visiteEnCours goes to their visits; anyone else raises the flag that
     * BienDetailBottomBar turns into the dialog.
     */
    override fun invoke() = when {
        isOwner -> navigator.push(DemandesVisiteScreen)
        visiteEnCours -> navigator.push(MesVisitesScreen)
        else -> demande.value = true
    }
}

/** Asks for a date (yyyy-MM-dd) and a time (HH:mm) for a visit. */
@Composable
internal fun VisiteFicheDialog(isSaving: Boolean, onConfirm: (String, String) -> Unit, onDismiss: () -> Unit) {
    // The date starts empty, so « Envoyer » stays disabled until one is typed; the time starts at
    // 10:00.
    val date = remember { mutableStateOf("") }
    val heure = remember { mutableStateOf("10:00") }
    // Only the shape is checked, not the ranges: 9999-99-99 with 99:99 passes, while a date typed
    // as 2024-1-5 or a time as 9:00 fails.
    val valide = Regex("\\d{4}-\\d{2}-\\d{2}").matches(date.value) && Regex("\\d{2}:\\d{2}").matches(heure.value)
    // A tap outside and « Annuler » both call onDismiss; while isSaving is true « Envoyer » stays
    // disabled, so a second send cannot start from this button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Demander une visite") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The fields keep the raw typed text; onConfirm receives these strings once they
                // pass the shape check.
                FormTextField(date.value, { date.value = it }, label = "Date (AAAA-MM-JJ)")
                FormTextField(heure.value, { heure.value = it }, label = "Heure (HH:MM)")
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(date.value, heure.value) }, enabled = valide && !isSaving) { Text("Envoyer") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } },
    )
}

/** The offline notice under the name the page's list calls: the first commit's [BienDetailRepublishItem] (« Republier » for the owner). */
@Composable
internal fun LazyItemScope.DiasporaBody(annonce: PublicationAnnonce, ouverteDepuisAnnonce: Boolean, navigator: Navigator) =
    BienDetailRepublishItem(annonce, ouverteDepuisAnnonce, navigator)

/** The messages of the visit sheet and the page's own message. */
@Composable
internal fun BanniereAlertes(etat: State<FicheState>, message: MutableState<String?>, couleurPrincipale: Long, couleurSecondaire: Long, couleurFond: Long) {
    // Reads the state once so every line below comes from the same snapshot.
    val e = etat.value
    Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        // An error is always drawn first, in a fixed red, whatever colours are passed in.
        e.erreur?.let { Text(it, color = Color(0xFFB91C1C)) }
        // Null entries drop out, so only present messages show, in the order warning, alert, info,
        // then the page's own message, all in the main colour.
        listOfNotNull(e.avertissement, e.alerte, e.info, message.value).forEach { Text(it, color = couleurPrincipale.color()) }
    }
}

/** Title, type, place and price. */
@Composable
internal fun ComposableSingletons(bien: BienDetail, navigator: Navigator, actions: ImmobilierViewModel, viewModel: BienDetailScreen) {
    Column(Modifier.padding(16.dp)) {
        Text(bien.titre, fontWeight = FontWeight.Bold)
        // Missing parts are dropped and a blank region becomes null, so no empty piece or stray «
        // · » separator appears.
        MutedText(listOfNotNull(TYPES_BIEN.libelleImmo(bien.typeBien), bien.quartier, bien.ville, bien.region.ifBlank { null }).joinToString(" · "))
        // « / mois » is appended only when typeOffre is exactly "location"; a rental at prix
        // 500000 in devise GNF reads "500000 GNF / mois", a sale just "500000 GNF".
        Text("${bien.prix} ${bien.devise}" + if (bien.typeOffre == "location") " / mois" else "", fontWeight = FontWeight.Bold)
    }
}

/** Surface, rooms, floor. */
@Composable
internal fun BookingViewModel(couleurSecondaire: Long, couleurFond: Long, bien: BienDetail) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        // The surface is truncated to whole square metres: 72.9 shows as "72 m²".
        bien.surfaceM2?.let { InfoRow("Surface", "${it.toLong()} m²") }
        bien.nombrePieces?.let { InfoRow("Pièces", it.toString()) }
        bien.nombreChambres?.let { InfoRow("Chambres", it.toString()) }
        bien.etage?.let { InfoRow("Étage", it.toString()) }
        // Always shown, unlike the optional counts above, which appear only when present.
        InfoRow("Meublé", if (bien.meuble) "Oui" else "Non")
    }
}

/**
 * Lists each characteristic as a label and value row in the given order; an empty list leaves the
 * heading alone.
 */
@Composable
internal fun BibliothequeState(caracteristiques: List<LigneCaracteristique>, couleurFond: Long) {
    Column(Modifier.padding(16.dp)) {
        SectionTitle("Caractéristiques")
        caracteristiques.forEach { InfoRow(it.libelle, it.valeur) }
    }
}

/** Address and phone, once the place is revealed; else why they are not shown yet. */
@Composable
internal fun FinanceTab(
    bien: BienDetail, couleurFond: Long, couleurPrincipale: Long, lieu: LieuFiche, couleurBordure: Long, couleurLien: Long,
    couleurSecondaire: Long, uriHandler: UriHandler, message: MutableState<String?>,
) {
    Column(Modifier.padding(16.dp)) {
        SectionTitle("Adresse")
        // Address, phone and note each show only when LieuFiche holds them; with none of them only
        // the heading remains.
        lieu.adresse?.let { LabelText(it) }
        // The phone becomes a button that asks the UriHandler to open a tel: URI with the number
        // as given.
        lieu.telephone?.let { tel -> TextButton(onClick = { uriHandler.openUri("tel:$tel") }) { Text(tel) } }
        lieu.note?.let { MutedText(it) }
    }
}

/**
 * A missing description shows empty text under the heading rather than hiding the section.
 */
@Composable
internal fun Effect(couleurFond: Long, couleurSecondaire: Long, bien: BienDetail) {
    Column(Modifier.padding(16.dp)) {
        SectionTitle("Description")
        LabelText(bien.description.orEmpty())
    }
}

@Composable
internal fun PaymentText(couleurFond: Long, bien: BienDetail, couleurPrincipale: Long, couleurAccent: Long, couleurSecondaire: Long) {
    Column(Modifier.padding(16.dp)) {
        SectionTitle("Commodités")
        // Amenities are joined with middle dots on one line; an empty list leaves an empty line
        // under the heading.
        LabelText(bien.commodites.joinToString(" · "))
    }
}

/** The listing's owner and audience. */
@Composable
internal fun FeedTab(couleurFond: Long, couleurPrincipale: Long, couleurAccent: Long, bien: BienDetail, couleurSecondaire: Long, lieu: LieuFiche) {
    Column(Modifier.padding(16.dp)) {
        // The agency wins over the owner: the owner's name shows only when agenceNom is null, and
        // neither row shows when both are null.
        bien.agenceNom?.let { InfoRow("Agence", it) } ?: bien.proprietaireNom?.let { InfoRow("Propriétaire", it) }
        // Views and visit requests always show, as plain counts.
        InfoRow("Vues", bien.vues.toString())
        InfoRow("Visites demandées", bien.visitesCount.toString())
    }
}

/**
 * A fixed 24 dp gap; the object of the same name below holds icons, which Kotlin allows since this
 * one is a function.
 */
@Composable
internal fun AddMoneyScreen() = Spacer(Modifier.height(24.dp))

/** The icons of the property page's visit and offer buttons. */
internal object AddMoneyScreen {
    // The visit button's icon; offreIcon below is the offer button's.
    val visiteIcon = Icons.Outlined.Event
    val offreIcon = Icons.Outlined.LocalOffer
}
