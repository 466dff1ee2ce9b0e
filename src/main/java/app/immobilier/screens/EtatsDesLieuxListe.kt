/*
 * Draws a lease's inspection reports: a top bar, a scrolling list of report cards, the comparison
 * card, and the buttons that open a new report. EtatsDesLieuxListe keeps no state of its own. It
 * reads everything from EtatsDesLieuxUiState, takes the open or closed add form from its caller
 * through ajoutOuvert and onAjoutOuvert, and sends every tap back through callbacks. The report
 * whose id matches selectedConstatId is drawn through CarteConstat with its items and item form;
 * every other report is a card of ConstatDetails. Whether the viewer has signed always comes from
 * jaiSigne with the viewer's CoteBail.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.EtatsDesLieuxUiState
import app.ui.components.AppTopBar
import app.ui.components.BrivaroCard
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import com.brivaro.app.data.immobilier.ConstatEtatLieux
import com.brivaro.app.data.immobilier.CorpsPosteEtatLieux
import com.brivaro.app.data.immobilier.EchelonEtatLieux
import com.brivaro.app.data.immobilier.PosteEtatLieux
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.CoteBail
import com.brivaro.app.domain.immobilier.libelleEchelon
import com.brivaro.app.domain.immobilier.TYPES_CONSTAT
import com.brivaro.app.domain.immobilier.dateCourte
import com.brivaro.app.domain.immobilier.jaiSigne
import com.brivaro.app.domain.immobilier.libelleImmo

/** Top bar of the inspection reports: the lease's title, back and refresh. */
@Composable
fun EtatsDesLieuxTopBar(titre: String?, enCours: Boolean, onRetour: () -> Unit, onRafraichir: () -> Unit) =
    AppTopBar(title = "États des lieux", subtitle = titre, onBack = onRetour, actions = {
        if (!enCours) SecondaryButton("Actualiser", onRafraichir)
    })

/**
 * The lease's reports, and the form to open a new one. A report tapped opens ([onOuvrir]) with its items, the item
 * form ([onPoste]) and, for my side, the sign button that opens the signature dialog ([onConstat]).
 */
@Composable
fun EtatsDesLieuxListe(
    padding: PaddingValues,
    uiState: EtatsDesLieuxUiState,
    coteBail: CoteBail?,
    ajoutOuvert: Boolean,
    onAjoutOuvert: (Boolean) -> Unit,
    onPreparer: (String) -> Unit,
    onConstat: (ConstatEtatLieux) -> Unit,
    onOuvrir: (ConstatEtatLieux) -> Unit,
    onPoste: (String, CorpsPosteEtatLieux) -> Unit,
) {
    // Padding is applied twice: the scaffold's padding outside the scroll, then 16dp inside it, so
    // the inner margin scrolls with the content.
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The state's message, when it has one, sits above every card.
        uiState.message?.let { MutedText(it) }
        // The spinner shows only while loading with no reports yet, so a refresh of an already
        // filled list keeps the cards on screen.
        if (uiState.encours && uiState.constats.isEmpty()) LoadingIndicator()
        for (constat in uiState.constats) {
            // The expanded card needs both a known side and the selected id. Without a side, even
            // the selected report falls back to a plain card.
            if (coteBail != null && constat.id == uiState.selectedConstatId) {
                // peutSigner is the negation of jaiSigne, so the sign button is offered only while
                // this side hasn't signed. A blank observation such as "  " is sent to onPoste as
                // null.
                CarteConstat(constat, uiState.encours, uiState.echelle, uiState.postes, coteBail, !jaiSigne(constat, coteBail),
                    onOuvrir = { onOuvrir(constat) }, onSigner = { onConstat(constat) },
                    onEnregistrerPoste = { piece, element, etat, observation ->
                        onPoste(constat.id, CorpsPosteEtatLieux(piece, element, etat, observation.ifBlank { null }))
                    })
            } else {
                // With a known side the tap opens the report; with no side it goes to onConstat
                // instead.
                BrivaroCard(onClick = { if (coteBail != null) onOuvrir(constat) else onConstat(constat) }) { ConstatDetails(constat, coteBail) }
            }
        }
        // The comparison card comes after all reports, and only when the state carries one.
        uiState.confrontation?.let { CarteConfrontation(it, uiState.echelle) }
        // While the add form is open there is one button per entry of TYPES_CONSTAT, and the "new"
        // button is gone.
        if (ajoutOuvert) {
            for (type in TYPES_CONSTAT) PrimaryButton("Ouvrir : ${type.libelle}", {
                // The form is closed before onPreparer runs, so the type buttons disappear on the
                // next composition whatever the preparation does.
                onAjoutOuvert(false)
                onPreparer(type.cle)
            })
        } else if (!uiState.encours) {
            // This button is hidden while a request is running, so no new report can be started
            // during loading.
            SecondaryButton("Nouvel état des lieux", { onAjoutOuvert(true) })
        }
    }
}

/** A report's type, date, item count and signatures; with [cote], whether I signed it. */
@Composable
fun ConstatDetails(constat: ConstatEtatLieux, cote: CoteBail? = null) = Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
    // The type's label is found by looking up typeEtat in TYPES_CONSTAT through libelleImmo.
    Text("État des lieux : " + libelleImmo(TYPES_CONSTAT, constat.typeEtat))
    // The date line appears only when dateCourte returns a value for dateEtat.
    dateCourte(constat.dateEtat)?.let { MutedText(it) }
    InfoRow("Postes relevés", "${constat.nombrePostes}")
    // Each side's line depends only on its own flag, so a report signed by one side shows "signé"
    // and "à signer".
    InfoRow("Bailleur", if (constat.signataireProprio) "signé" else "à signer")
    InfoRow("Locataire", if (constat.signataireLocataire) "signé" else "à signer")
    // The hint needs a side, so ContenuConstat, which calls this without one, never shows it.
    if (cote != null && !jaiSigne(constat, cote)) HintText("Touchez pour relever ses postes et le signer.")
}

/** A report's details, its items read on the scale, the item form while I haven't signed, and the sign button. */
@Composable
fun ContenuConstat(
    constat: ConstatEtatLieux,
    cote: CoteBail,
    onSigner: () -> Unit,
    peutSigner: Boolean,
    enCours: Boolean,
    etats: List<EchelonEtatLieux>,
    postes: List<Any>,
    onEnregistrerPoste: (String, String, String, String) -> Unit,
) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
    // No side is passed here, so the tap hint of the list card stays off inside the opened report.
    ConstatDetails(constat)
    // postes is typed as Any; only PosteEtatLieux entries are drawn and anything else is skipped.
    // Each row shows "room — element" and the state's label on the scale etats.
    for (p in postes.filterIsInstance<PosteEtatLieux>()) InfoRow("${p.piece} — ${p.element}", libelleEchelon(p.etat, etats))
    // The item form depends on jaiSigne, while the sign button below depends on the separate
    // peutSigner flag from the caller.
    if (!jaiSigne(constat, cote)) FormulairePoste(etats, enCours, onEnregistrerPoste)
    // The button shows its loading state while enCours is true.
    if (peutSigner) PrimaryButton("Signer le constat", onSigner, loading = enCours)
}

/** The section titles, help lines and choice chips of the inspection forms (the rows above under these names). */
@Composable
fun TitreSection(texte: String) = SectionTitle(texte)

/**
 * A help line, drawn through HintText.
 */
@Composable
fun TexteAide(texte: String) = HintText(texte)

/**
 * Draws one chip per choice; a chip is selected when its key equals valeur, so a null valeur
 * selects none. A tap hands back the key, not the label.
 */
@Composable
fun SelecteurImmo(choix: List<ChoixImmo>, valeur: String?, onChoix: (String) -> Unit) = Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
    for (c in choix) FilterChip(selected = c.cle == valeur, onClick = { onChoix(c.cle) }, label = { Text(c.libelle) })
}
