/*
 * Builds the detail screen of a short-stay reservation, and its dialogs, from
 * EtatReservationSejour. gestes turns the reservation's statut, the viewer's role and the current
 * instant into the buttons shown. A tap passes the gesture up through onDeposerGeste, and
 * DialogueSignature confirms it, asking for a reason on a cancellation or a refusal. The problem
 * report, the dispute card and the guest's review form each appear only for the statuses and roles
 * their checks allow. The small wrappers and the two objects give shared rows, badges and long
 * texts the names the stay screens call.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.immobilier.remote.ApiHttpClient
import app.mapping.MoneyFormatter
import app.theme.AppColors
import app.ui.components.AppCard
import app.ui.components.AppTopBar
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import com.brivaro.app.data.immobilier.CorpsAvisSejour
import com.brivaro.app.data.immobilier.CorpsOuvertureLitige
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.domain.immobilier.COMMENTAIRE_AVIS_MAX
import com.brivaro.app.domain.immobilier.GesteSejour
import com.brivaro.app.domain.immobilier.peutSignalerProbleme
import com.brivaro.app.feature.immobilier.EtatReservationSejour
import feature.wallet.screens.ErrorBanner
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Short names for the arrival and departure texts, used by the date line of the signature dialog.
 */
internal val ReservationSejour.debut: String get() = dateArrivee
internal val ReservationSejour.fin: String get() = dateDepart

/** « 2026-12-16 » as « 16/12/2026 »; any other text as it is. */
internal fun formatDate(date: String): String =
    runCatching { LocalDate.parse(date.take(10)).let { "%02d/%02d/%d".format(it.dayOfMonth, it.monthNumber, it.year) } }.getOrDefault(date)

@Composable
internal fun IskaTopBar(title: String, subtitle: String?, onBack: () -> Unit) = AppTopBar(title = title, subtitle = subtitle, onBack = onBack)

/**
 * Keys are reservation statut values. showStatutBadge shows any status not listed here as its raw
 * key.
 */
internal val LIBELLES_STATUT = mapOf(
    "demandee" to "En attente de l'hôte", "confirmee" to "Confirmée", "en_cours" to "Séjour en cours",
    "terminee" to "Terminée", "annulee" to "Annulée",
)

/**
 * This when is an exhaustive expression over GesteSejour, so a new gesture will not compile until
 * it gets a caption here.
 */
internal fun libelleGeste(geste: GesteSejour) = when (geste) {
    GesteSejour.CONFIRMER -> "Confirmer"
    GesteSejour.REFUSER -> "Refuser"
    GesteSejour.ANNULER -> "Annuler le séjour"
    GesteSejour.ARRIVEE -> "Je suis arrivé"
    GesteSejour.DEPART -> "Je pars"
}

/** The gestures open to me on [r]: the host answers a request; the guest arrives from the first day, then leaves; either cancels before the stay. */
internal fun gestes(r: ReservationSejour, estProprietaire: Boolean, maintenant: Instant): List<GesteSejour> {
    // Only the first ten characters are parsed, so a date with a time part still counts. The
    // comparison uses today's date in the device time zone, so arrival opens from the arrival day
    // onward and not the day before. A date that cannot be parsed gives false and hides the
    // arrival button.
    val arrive = runCatching { LocalDate.parse(r.dateArrivee.take(10)) <= maintenant.toLocalDateTime(TimeZone.currentSystemDefault()).date }.getOrDefault(false)
    // On a request, the host may confirm or refuse and the guest may cancel. Once confirmed, the
    // host may cancel, and the guest may cancel and, when arrive holds, also arrive. While the
    // stay is in progress, only the guest may leave. Any other status, finished or cancelled
    // included, offers nothing.
    return when (r.statut) {
        "demandee" -> if (estProprietaire) listOf(GesteSejour.CONFIRMER, GesteSejour.REFUSER) else listOf(GesteSejour.ANNULER)
        "confirmee" -> if (estProprietaire) listOf(GesteSejour.ANNULER) else listOfNotNull(GesteSejour.ARRIVEE.takeIf { arrive }, GesteSejour.ANNULER)
        "en_cours" -> if (estProprietaire) emptyList() else listOf(GesteSejour.DEPART)
        else -> emptyList()
    }
}

/**
 * Thin wrappers over InfoRow, SectionTitle and the shared BrivaroCard, kept under the names the
 * stay screens use.
 */
@Composable internal fun LigneInfo(label: String, valeur: String) = InfoRow(label, valeur)
/**
 * fort reaches InfoRow as its third argument and defaults to false.
 */
@Composable internal fun LigneArgent(label: String, valeur: String, fort: Boolean = false) = InfoRow(label, valeur, fort)
@Composable internal fun EnTeteCarte(titre: String, modifier: Modifier = Modifier) = SectionTitle(titre, modifier)
@Composable internal fun BrivaroCard(content: @Composable ColumnScope.() -> Unit) = app.ui.components.BrivaroCard(content = content)

/**
 * A label and its value (the value in bold when [mise]) in the compiled form the glue `ContentLambda`
 * calls: the composer and its masks last; bit 2 of [defaults] leaves [mise] at false.
 */
fun detailRow(label: String, valeur: String, mise: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
    app.ui.compat.composeIn(composer, changed) { InfoRow(label, valeur, mise && defaults and 4 == 0) }

/** The immobilier screens' rows under the name the stay header and the cash-flow result call (the members they call). */
object AideSecuriteSignalerContent {
    /** A confirmation or result line (the review forms' « Votre avis est publié. », the export's message). */
    @Composable operator fun invoke(texte: String) = HintText(texte)
    /**
     * Several members are plain aliases. showLabeledValue and infoRow draw the same row, and
     * showMessage matches invoke.
     */
    @Composable fun showLabeledValue(label: String, valeur: String) = InfoRow(label, valeur)
    @Composable fun infoRow(label: String, valeur: String) = InfoRow(label, valeur)
    @Composable fun showMessage(texte: String) = HintText(texte)
    /**
     * Unlike the top-level detailRow, this one takes the bold flag directly, with no mask.
     */
    @Composable fun detailRow(label: String, valeur: String, mise: Boolean = false) = InfoRow(label, valeur, mise)
    @Composable fun text(texte: String) = SectionTitle(texte)
    /**
     * text, sectionTitle and title all draw a SectionTitle; only this overload passes a modifier.
     */
    @Composable fun text(modifier: Modifier, texte: String) = SectionTitle(texte, modifier)
    /**
     * A positive metric gets the success colour and bold weight. Otherwise it uses the primary
     * text colour without bold.
     */
    @Composable fun metricRow(label: String, valeur: String, positive: Boolean = false) =
        InfoRow(label, valeur, if (positive) SuccesColor else app.theme.AppColors.TextPrimary, fort = positive)
    @Composable fun sectionTitle(texte: String) = SectionTitle(texte)
    @Composable fun title(texte: String) = SectionTitle(texte)
    @Composable fun bodyText(texte: String) = BodyText(texte)
    /** A badge in its tone's colour (a main photo, a sale's step). */
    @Composable fun tag(libelle: String, ton: BadgeTone) = BadgeStatut(libelle, ton.couleur())
    /**
     * Draws the same badge as tag.
     */
    @Composable fun statusBadge(libelle: String, ton: BadgeTone) = tag(libelle, ton)
    /** A chip for each of [options], ticked when its key is in [selectionnees]; a tap hands the key to [onToggle]. */
    @OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
    @Composable fun choixMultiples(options: List<com.brivaro.app.domain.immobilier.ChoixImmo>, selectionnees: Set<String>, onToggle: (String) -> Any?) =
        androidx.compose.foundation.layout.FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each chip's state comes only from selectionnees, and the return value of onToggle is
            // ignored. A chip therefore changes only when the caller passes in a new set.
            options.forEach { choix ->
                androidx.compose.material3.FilterChip(selected = choix.cle in selectionnees, onClick = { onToggle(choix.cle) }, label = { Text(choix.libelle) })
            }
        }
}

/** A stay's status badge and long texts (message, motif). */
object SejourComponents {
    /**
     * An unknown status falls back to its raw key.
     */
    @Composable fun showStatutBadge(statut: String) = Text(LIBELLES_STATUT[statut] ?: statut, color = AppColors.current().primary)
    /**
     * A null text shows as empty under its title.
     */
    @Composable fun showLongText(titre: String, texte: String?) = Column { MutedText(titre); Text(texte.orEmpty()) }
    /**
     * Same output as showLongText, but it takes a text that cannot be null.
     */
    @Composable @JvmStatic fun SejourLabel(titre: String, texte: String) = showLongText(titre, texte)
    /** The stay-dates dialog ([DialogueDatesSejour]) under the name the glue `app.airtime.ComposableContentRenderer` 17 calls. */
    @Composable @JvmStatic
    fun sejourDates(arrivee: kotlinx.datetime.LocalDate?, depart: kotlinx.datetime.LocalDate?, dateDuJour: kotlinx.datetime.LocalDate, onAnnuler: () -> Unit, onValider: (kotlinx.datetime.LocalDate, kotlinx.datetime.LocalDate) -> Unit) =
        DialogueDatesSejour(arrivee, depart, dateDuJour, onAnnuler, onValider)
}

/** A long text under its title, under the name the cancellation card calls. */
@Composable internal fun showLongText(titre: String, texte: String) = SejourComponents.showLongText(titre, texte)

/** A reservation's detail: status, dates, amounts and escrow, the gestures open to me, the problem report. */
@Composable
internal fun SejourDetails(
    state: EtatReservationSejour,
    estProprietaire: Boolean,
    estClient: Boolean,
    maintenant: Instant,
    onDeposerGeste: (GesteSejour) -> Unit,
    onGesteHorsLigne: (String) -> Unit,
    onReference: (ReservationSejour) -> Unit,
    onReponseLitige: (String) -> Unit = {},
    onRepondreLitige: () -> Unit = {},
) {
    // The message and the error come before the reservation check, so they show even while nothing
    // is loaded.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        state.message?.let { Text(it) }
        state.erreur?.let { ErrorBanner(it) }
        val r = state.reservation
        // Without a reservation, only the spinner is drawn, and only while loading. The early
        // return skips every card below.
        if (r == null) {
            if (state.chargement) LoadingIndicator()
            return@Column
        }
        AppCard {
            // The header block is built from the reservation, the role and the instant, and is
            // invoked inside the Box's scope.
            Box { with(SejourHeaderBlock(r, estProprietaire, maintenant)) { invoke() } }
            // The cancellation reason appears only when the reservation has one.
            r.motifAnnulation?.let { SejourComponents.showLongText("Motif", it) }
        }
        AppCard { Box(content = carteDatesSejourContent(r)) }
        CarteArgentSejour(r, payeParVoyageur = estProprietaire)
        // One button is drawn per allowed gesture. All of them share gesteEnCours, so they spin
        // together while any gesture is being sent.
        gestes(r, estProprietaire, maintenant).forEach { geste ->
            PrimaryButton(text = libelleGeste(geste), onClick = { onDeposerGeste(geste) }, isLoading = state.gesteEnCours, fullWidth = true)
        }
        // Shown only when peutSignalerProbleme allows it for this status and role and the state
        // holds no report yet. The tap passes empty text to onGesteHorsLigne.
        if (peutSignalerProbleme(r.statut, estClient) && state.signalement == null) {
            SecondaryButton(text = "Signaler un problème", onClick = { onGesteHorsLigne("") }, fullWidth = true)
        }
        // The dispute card gets the current reply text, the reply callbacks, the reservation, the
        // role and the user id, which is empty when unknown.
        state.litige?.let { litige ->
            AppCard { Box { CarteDossierLitigeContent(litige, state.reponseLitige, onReponseLitige, onRepondreLitige, r, estProprietaire, state.userId.orEmpty()) } }
        }
        // The review form appears only for a finished stay, seen by its guest who is not also the
        // owner, and it is always editable here.
        if (r.statut == "terminee" && estClient && !estProprietaire) SejourAvisSection(r.id, editable = true)
        // Actualiser passes the reservation shown back to the caller.
        SecondaryButton(text = "Actualiser", onClick = { onReference(r) }, fullWidth = true)
    }
}

/** The guest's review of a finished stay: a note from 1 to 5 and up to 2000 characters, sent by [submitAvisSejour]. */
@Composable
internal fun SejourAvisSection(reservationId: String, editable: Boolean) {
    // The HTTP client is resolved from Koin during composition.
    val api = koinInject<ApiHttpClient>()
    val scope = rememberCoroutineScope()
    // The sending, error and published flags are handed to submitAvisSejour as state holders
    // rather than as values.
    val envoi = remember { mutableStateOf(false) }
    val erreur = remember { mutableStateOf<String?>(null) }
    val publie = remember { mutableStateOf(false) }
    // A note of 0 means no star is chosen yet, and it keeps the send button disabled.
    var note by remember { mutableStateOf(0) }
    var commentaire by remember { mutableStateOf("") }
    AppCard {
        SectionTitle("Votre avis")
        // Once the review is published, the card shows only the thank-you line and the form is
        // gone.
        if (publie.value) return@AppCard Text("Merci, votre avis est publié.")
        // Stars up to the note are filled. A note of 3 draws three full stars, then two empty
        // ones.
        Row { (1..5).forEach { n -> TextButton(onClick = { note = n }, enabled = editable) { Text(if (n <= note) "★" else "☆") } } }
        // Typed or pasted text longer than COMMENTAIRE_AVIS_MAX keeps only its first
        // COMMENTAIRE_AVIS_MAX characters.
        FormTextField(commentaire, { commentaire = it.take(COMMENTAIRE_AVIS_MAX) }, label = "Commentaire", singleLine = false)
        erreur.value?.let { ErrorBanner(it) }
        // The comment is trimmed, and a blank one is sent as null. The button stays off with no
        // note, while envoi is set, or when the section is not editable.
        PrimaryButton(text = "Publier mon avis", enabled = editable && note > 0 && !envoi.value, fullWidth = true, onClick = {
            scope.launch { submitAvisSejour(api, reservationId, CorpsAvisSejour(note, commentaire.trim().ifBlank { null }), envoi, erreur, publie) }
        })
    }
}

/** The problem report on [reservation]: a motif and the account of what happened; the escrow stays held. */
@Composable
internal fun ReservationSejourScreen(
    reservation: ReservationSejour,
    signalement: CorpsOuvertureLitige,
    submitting: Boolean,
    error: String?,
    onModifier: (CorpsOuvertureLitige) -> Unit,
    onAbandonner: () -> Unit,
    onEnvoyer: () -> Unit,
) {
    // Dismissing the dialog from outside counts as Abandonner. Envoyer is blocked only while
    // submitting, and empty fields are not checked here.
    AlertDialog(
        onDismissRequest = onAbandonner,
        title = { Text("Signaler un problème") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The escrow line formats resteAuSequestre in the reservation's currency.
                Text("${MoneyFormatter.format(reservation.resteAuSequestre, reservation.devise)} restent au séquestre pendant le litige.")
                // The caller holds the report body. Each keystroke copies it with one field
                // changed and sends it through onModifier.
                FormTextField(signalement.motif, { onModifier(signalement.copy(motif = it)) }, label = "Motif")
                FormTextField(signalement.description, { onModifier(signalement.copy(description = it)) }, label = "Ce qui s'est passé", singleLine = false)
                error?.let { ErrorBanner(it) }
            }
        },
        confirmButton = { TextButton(onClick = onEnvoyer, enabled = !submitting) { Text("Envoyer") } },
        dismissButton = { TextButton(onClick = onAbandonner) { Text("Abandonner") } },
    )
}

/** Confirms [geste] on [reservation]; a cancellation or refusal asks its reason. */
@Composable
internal fun DialogueSignature(
    geste: GesteSejour,
    reservation: ReservationSejour,
    userId: String?,
    maintenant: Instant,
    enCours: Boolean,
    onAnnuler: () -> Unit,
    onConfirmer: (String) -> Unit,
    detail: String? = null,
) {
    // The reason lives only in this dialog and is lost when the dialog leaves composition.
    var motif by remember { mutableStateOf("") }
    // Only cancellation and refusal ask for a reason, and for them Valider waits for text that is
    // not blank. The reason is sent trimmed, so « trop tard » typed with spaces around it arrives
    // as « trop tard ». Other gestures send empty text.
    val avecMotif = geste == GesteSejour.ANNULER || geste == GesteSejour.REFUSER
    AlertDialog(
        onDismissRequest = onAnnuler,
        title = { Text(libelleGeste(geste)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both dates go through formatDate, so text that is not a date is shown unchanged.
                Text("Séjour du ${formatDate(reservation.debut)} au ${formatDate(reservation.fin)}")
                detail?.let { Text(it) }
                if (avecMotif) FormTextField(motif, { motif = it }, label = "Motif")
            }
        },
        confirmButton = { TextButton(onClick = { onConfirmer(motif.trim()) }, enabled = !enCours && (!avecMotif || motif.isNotBlank())) { Text("Valider") } },
        dismissButton = { TextButton(onClick = onAnnuler) { Text("Retour") } },
    )
}
