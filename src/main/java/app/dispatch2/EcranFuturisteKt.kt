/*
 * Renders one Compose screen driven by a FuturisteViewModel. It collects the view model's state
 * and shows, in a scrolling column, only the parts of that state that are set: the request, the
 * understood step, options, a confirmation field, errors, the result and optional reasoning. A
 * bottom bar overlays the column with a text field, an optional dictation button and a send
 * button. Typed text and suggestions go to vm.demander, picks go to vm.choisir, and confirmations
 * go to vm.confirmer. Remembered local state holds the typed text, an editable copy of the
 * confirmation text and a listening flag, and three LaunchedEffect blocks keep these in step with
 * the view model's confirmation.
 */
package app.dispatch2

import app.composants.BoutonPrincipal
import app.composants.BoutonTexte
import app.composants.Carte
import app.composants.ChampSaisie
import app.couleurs.FondBarre
import app.couleurs.Succes
import app.couleurs.SuccesTexte
import app.dictee.ErreurDictee
import app.futuriste.FormatChoix
import app.futuriste.FuturisteViewModel
import app.futuriste.OptionEtape
import app.futuriste.Phase
import app.theme.couleursFuturistes
import app.voix.rememberDictee
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Shown as tappable cards only in the empty state, when there is no request and no comprehension.
 * Each tap sends its text unchanged through vm.demander.
 */
val suggestions = listOf(
    "Qu'est-ce qui mérite mon attention ?",
    "Montre mon solde",
    "Ma telsatia"
)

/**
 * When topAction is given, it is drawn in a padded box at the top-end corner, above the scrolling
 * content. When it is null, nothing is drawn there.
 */
@Composable
fun ecranFuturiste(
    vm: FuturisteViewModel,
    modifier: Modifier = Modifier,
    topAction: @Composable (() -> Unit)? = null,
) {
    val etat by vm.etat.collectAsState()
    // Holds the text of the bottom input, which is filled by typing or by dictation and cleared
    // after sending.
    var ecrit by remember { mutableStateOf("") }
    // Editable copy of the confirmation text. It is reseeded from etat.message whenever the
    // confirmation object changes, and it is the text passed to vm.confirmer.
    var guard by remember { mutableStateOf("") }

    val dictee = rememberDictee()
    // True while a dictation run is wanted. The mic button sets it, and it drops back to false
    // when the run returns or when the confirmation is cleared.
    var listening by remember { mutableStateOf(false) }
    var speechError by remember { mutableStateOf<ErreurDictee?>(null) }

    // Keyed on the boolean, so this effect reruns only when the confirmation switches between null
    // and non-null, not when it changes from one object to another. On a switch to null, or on
    // first composition with no confirmation, listening is forced off.
    LaunchedEffect(etat.confirmation == null) {
        if (etat.confirmation == null) {
            listening = false
        }
    }

    // Runs one dictation each time listening is switched on
    LaunchedEffect(listening) {
        // This effect also runs on first composition and whenever listening turns false. Returning
        // here keeps those runs from starting a dictation.
        if (!listening) return@LaunchedEffect
        // Clears the previous dictation error so an old message is not shown during the new
        // attempt.
        speechError = null
        dictee.ecouter(
            onTexte = { ecrit = it },
            onErreur = { speechError = it },
        )
        // Resetting the flag when ecouter returns lets the next mic tap change the key from false
        // to true and launch a new run. Without this reset, a second tap would set true over true,
        // the key would not change, and no dictation would start.
        listening = false
    }

    // Keyed on the confirmation object itself, so each new confirmation copies the current message
    // into guard. Any edits made to the previous confirmation's text are discarded.
    LaunchedEffect(etat.confirmation) {
        guard = etat.message
    }

    // Layers the scrolling column, the bottom bar aligned to BottomCenter and the optional top
    // action in one Box. Because of this, the bar sits over the column's last content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(couleursFuturistes().fond)
            .safeDrawingPadding(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            // While a dictation runs, the indicator shows LISTENING whatever phase the view model
            // reports.
            IndicateurPhase(if (listening) Phase.LISTENING else etat.phase)

            if (etat.demande.isNotEmpty()) {
                Text(
                    text = "« ${etat.demande} »",
                    modifier = Modifier.widthIn(max = 420.dp),
                    color = couleursFuturistes().texte,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            val comprehension = etat.comprehension
            if (comprehension != null) {
                Text(
                    text = comprehension.etape.titre,
                    color = couleursFuturistes().texte,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.headlineSmall
                )
            }

            if (etat.comprehension == null && etat.demande.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .widthIn(max = 420.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Dites ce que vous voulez obtenir.",
                        color = couleursFuturistes().texteDiscret,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    suggestions.forEach { suggestion ->
                        val suggestionLabel: String = suggestion
                        Carte(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { vm.demander(suggestionLabel) },
                        ) {
                            Text(suggestionLabel)
                        }
                    }
                }
            }

            // The message is hidden once a result exists, because the result block below takes its
            // place.
            if (etat.message.isNotEmpty() && etat.resultat == null) {
                Text(
                    text = etat.message,
                    color = couleursFuturistes().texte,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // Only whether lectureNonSupportee is null matters here; its value is never displayed.
            if (etat.lectureNonSupportee != null) {
                Text(
                    text = "Je ne peux pas lire ça sur cet appareil — dites-le moi.",
                    color = couleursFuturistes().texteFaible,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            val lecture = etat.lectureAConfirmer
            if (lecture != null) {
                Carte(
                    modifier = Modifier
                        .fillMaxWidth()
                        .widthIn(max = 420.dp),
                ) {
                    Text(
                        text = lecture.titre,
                        color = couleursFuturistes().texte,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // Uses CHOICE when the state has no format. The selected option is passed straight to
            // vm::choisir.
            if (etat.options.isNotEmpty()) {
                ListeOptions(
                    etat.format ?: FormatChoix.CHOICE,
                    etat.options,
                    vm::choisir,
                    modifier = Modifier.widthIn(max = 420.dp)
                )
            }

            // The "nothing to offer" text needs all five conditions together: an objectif and a
            // contexte are set, charge is true, the options list is empty and there is no error.
            // If any options arrive or an error is set, the text disappears.
            if (etat.objectif != null && etat.contexte != null && etat.charge && etat.options.isEmpty() && etat.erreur == null) {
                Text(
                    text = "Rien à proposer ici pour l'instant.",
                    color = couleursFuturistes().texteDiscret,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // The step's own propositions, offered only while no options are listed yet
            val propositions = etat.comprehension?.etape?.propositions
                ?.takeIf { it.isNotEmpty() && etat.options.isEmpty() && etat.objectif != null }
            // These propositions come from comprehension, while the format below comes from
            // comprehensionAffichee. If comprehensionAffichee is null or lists no formats, CHOICE
            // is used.
            if (propositions != null) {
                val format = etat.comprehensionAffichee?.etape?.formats?.firstOrNull() ?: FormatChoix.CHOICE
                ListeOptions(
                    format,
                    propositions.map { OptionEtape(it.libelle, it.id, null) },
                    { vm.choisir(it) },
                    modifier = Modifier.widthIn(max = 420.dp)
                )
            }

            val confirmation = etat.confirmation
            // The card lets the user edit guard before confirming. The mic is hidden during this
            // time (see the condition on the bar below).
            if (confirmation != null) {
                Carte(
                    modifier = Modifier
                        .fillMaxWidth()
                        .widthIn(max = 420.dp),
                ) {
                    ChampSaisie(
                        value = guard,
                        onValueChange = { guard = it },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Sends the confirmation object together with the current guard text, which
                    // may differ from etat.message if the user edited it.
                    BoutonPrincipal("→", { vm.confirmer(confirmation, guard) })
                }
            }

            val erreur = etat.erreur
            if (erreur != null) {
                Text(
                    text = if (!etat.sourceJoignable) "Source injoignable — $erreur" else erreur,
                    color = couleursFuturistes().alerte,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            val fact = etat.resultat
            if (fact != null) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "C'est fait.",
                        color = Succes,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Text(
                        text = fact,
                        color = SuccesTexte,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // The reasoning toggle and the clear button exist only while comprehensionAffichee is
            // non-null. The reasoning panel additionally needs raisonnementVisible to be true and
            // raisonnement to be non-null.
            if (etat.comprehensionAffichee != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    BoutonTexte(
                        if (etat.raisonnementVisible) "Masquer le raisonnement" else "Pourquoi ce résultat ?",
                        vm::basculerRaisonnement
                    )
                    BoutonTexte("Effacer", vm::effacer)
                }
                if (etat.raisonnementVisible) {
                    val raisonnement = etat.comprehensionAffichee?.raisonnement
                    if (raisonnement != null) {
                        PanneauRaisonnement(raisonnement, Modifier.widthIn(max = 420.dp))
                    }
                }
            }

            val erreurDictee = speechError
            if (erreurDictee != null) {
                // Because this when is used as an expression over the enum, it must be exhaustive.
                // Adding an ErreurDictee value therefore requires adding a message here before the
                // code compiles.
                val message = when (erreurDictee) {
                    ErreurDictee.PERMISSION_REFUSEE -> "Le micro n'est pas autorisé. Vous pouvez écrire."
                    ErreurDictee.INDISPONIBLE -> "Pas de reconnaissance vocale sur cet appareil."
                    ErreurDictee.RIEN_ENTENDU -> "Je n'ai rien entendu."
                    ErreurDictee.RESEAU -> "La dictée a besoin du réseau."
                    ErreurDictee.AUTRE -> "La dictée s'est arrêtée."
                }
                Text(
                    text = message,
                    color = couleursFuturistes().texteFaible,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // Leaves room at the end of the scroll so the last items can be scrolled above the
            // overlaid bottom bar.
            Spacer(modifier = Modifier.height(72.dp))
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(FondBarre)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) lets the field take the width left over after the mic and send buttons.
            ChampSaisie(
                value = ecrit,
                onValueChange = { ecrit = it },
                modifier = Modifier.weight(1f),
                placeholder = "Que voulez-vous obtenir ?",
            )

            // The mic appears only when recognition is available and no confirmation is pending.
            // This matches the effect that turns listening off when the confirmation clears.
            if (dictee.recognitionAvailable && etat.confirmation == null) {
                IconButton(onClick = { listening = true }) {
                    Text("\uD83C\uDFA4")
                }
            }

            // The button is disabled while the input is empty or whitespace only. On click, the
            // current text is sent first and then the field is cleared.
            BoutonPrincipal(
                "→",
                {
                    vm.demander(ecrit)
                    ecrit = ""
                },
                enabled = !ecrit.isBlank()
            )
        }

        // Placed last in the Box so it draws over both the column and the bar.
        topAction?.let {
            Box(modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
            ) { it() }
        }
    }
}
