/*
 * Renders one of many small composable pieces of screen content, chosen by an integer case and fed
 * a single captured value. A caller builds a ComposeContentLambda with the value and the case. The
 * Compose runtime then calls invoke, which hands the composer to composeIn and composes Content.
 * Content casts the value to the type that case needs and draws text, icons, buttons or a full
 * page. Both fields are fixed at construction, so one instance always draws the same branch. The
 * companion's launchLoad is separate from composition: it resets two states and starts the
 * folds-loading coroutine on the activity's lifecycle scope.
 */
package app.feature.ads

import agriculture.AgricultureHubState
import agriculture.screens.ActionInvoker
import agricultureui.AgricultureIcon
import alertes.resumeCriteres
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.brivaro.app.data.dortalin.BatimentProgramme
import com.brivaro.app.data.immobilier.AlerteImmobilier
import com.brivaro.app.data.immobilier.BienImmobilier
import com.brivaro.app.data.immobilier.ConstatEtatLieux
import com.brivaro.app.data.immobilier.DocumentBien
import com.brivaro.app.data.immobilier.Prestataire
import com.brivaro.app.domain.ads.CentreInteret
import com.brivaro.app.domain.fil.VisibiliteFil
import com.brivaro.app.domain.immobilier.TYPES_CONSTAT
import com.brivaro.app.domain.immobilier.clientEnMots
import com.brivaro.app.domain.immobilier.dateCourte
import com.brivaro.app.domain.immobilier.libelleImmo
import com.brivaro.app.domain.wallet.ContactCarnet
import com.brivaro.id.ActiviteCapture
import com.brivaro.id.ActiviteCodeSecret
import com.brivaro.id.ActivitePlis
import epargne.ui.FrequencyOption
import app.feature.fil.FeedTab
import identite.CaptureWidget
import identite.ChallengeBack
import app.ui.screens.MrzFields
import identite.PlisEffectCoroutine
import app.ui.screens.PlisLoadCoroutine
import app.ui.composables.PieceType
import app.ui.composables.ThemedSurface
import app.feature.immobilier.ActionCallbacks
import app.airtime.DispatchingLambda
import immobilierui.AideSectionComponents
import immobilierui.infoRow
import interurbain.CritereRecherche
import java.util.Locale
import kotlinx.coroutines.launch
import plis.PlisActions
import wallet.DegivrageSettler

/**
 * Regroupe plusieurs contenus composables : `caseIndex` choisit le contenu affiché et
 * `captured` porte la valeur capturée par ce contenu.
 */
class ComposeContentLambda(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : Function2<Composer, Int, Any?> {
    /** In the compiled form the Java holders and ComposableLambda call it in. */
    override fun invoke(composer: Composer, changed: Int): Any? = composeIn(composer, 0) { Content() }


    /**
     * Each branch casts captured to the type its caseIndex expects, so pairing an index with a
     * value of another type throws ClassCastException during composition. Every branch returns
     * Unit.
     */
    @Composable
    private fun Content(): Any? {
        // Only the listed indexes have their own branch. Any other value, including negatives and
        // the unlisted gaps such as 2, 4 or 10, reaches else and casts captured to
        // ActionCallbacks.
        when (caseIndex) {
            0 -> {  // centre-interet-label
                val centre = captured as CentreInteret
                Text(centre.libelle)
            }
            1 -> {  // icon-button
                val hub = captured as AgricultureHubState
                // remember(hub) keeps the same ActionInvoker across recompositions and builds a
                // new one only when hub is a different value.
                IconButton(
                    onClick = remember(hub) { ActionInvoker(hub, 0) },
                    content = AgricultureIcon.content,
                )
            }
            3 -> {  // contenu
                // The captured lambda is called inside this composition, so whatever it emits
                // appears exactly where this content is placed.
                val content = captured as @Composable () -> Unit
                content()
            }
            7 -> {  // recherche-option-label
                val critere = captured as CritereRecherche
                val libelle = critere.libelle()
                Text(libelle)
            }
            8 -> {  // retirer-contact-title
                val contactCarnet = captured as ContactCarnet
                val suffix = contactCarnet.nomAffiche()
                Text("Retirer $suffix ?")
            }
            9 -> {  // historique-label
                val ligne = captured as DegivrageSettler
                val libelle = ligne.libelle()
                Text(libelle)
            }
            11 -> {  // frequency-chip-label
                val option = captured as FrequencyOption
                val label = option.label
                Text(label)
            }
            13 -> {  // visibilite-label
                val visibilite = captured as VisibiliteFil
                Text(visibilite.libelle)
            }
            14 -> {  // fil-label
                val tab = captured as FeedTab
                val libelle = tab.libelle()
                Text(libelle)
            }
            16 -> {  // immobilier-batiment-segment-label
                val batiment = captured as BatimentProgramme
                val value = batiment.nom
                Text(value)
            }
            17 -> {  // capture-page
                val capture = captured as ActiviteCapture
                val pieceTypeId = PieceType.CARTE
                // Both states are remembered, so the chosen piece type (starting at CARTE) and the
                // second value (starting at null) survive recomposition and are shared with
                // CaptureWidget.
                val state = remember { mutableStateOf(pieceTypeId) }
                val state1 = remember { mutableStateOf<Any?>(null) }
                // mrzState is read during composition and must hold a MrzFields when this page
                // draws. A null or other value makes the cast below throw.
                val state2 = capture.mrzState.value
                val mRZ = state2 as MrzFields
                ThemedSurface(
                    content = rememberComposableLambda(
                        -608673079,
                        true,
                        CaptureWidget(capture, state, state1, mRZ),
                    ),
                )
            }
            18 -> {  // code-secret-page
                val secretActivity = captured as ActiviteCodeSecret
                ThemedSurface(
                    appearance = true,
                    content = rememberComposableLambda(-1241677697, true, ChallengeBack(secretActivity)),
                )
            }
            19 -> {  // plis-page
                val activity = captured as ActivitePlis
                // Seven remembered states are created here and passed on to the effect and the
                // actions content. They start as an empty list, null, true, false, null, false and
                // null, in that order.
                val state = remember { mutableStateOf(emptyList<Any?>()) }
                val state1 = remember { mutableStateOf<Any?>(null) }
                val state2 = remember { mutableStateOf(true) }
                val state3 = remember { mutableStateOf(false) }
                val state4 = remember { mutableStateOf<Any?>(null) }
                val state5 = remember { mutableStateOf(false) }
                val state6 = remember { mutableStateOf<Any?>(null) }
                // With Unit as key, the effect starts once when this branch enters composition and
                // is not restarted by recomposition. It is cancelled when the branch leaves.
                LaunchedEffect(
                    Unit,
                    remember(activity, state2, state4, state) {
                        // Remembering the coroutine object keyed on the activity and the three
                        // states means the effect receives the same instance unless one of those
                        // changes.
                        PlisEffectCoroutine(activity, state2, state4, state, null)
                    },
                )
                ThemedSurface(
                    content = rememberComposableLambda(
                        -1972960083,
                        true,
                        PlisActions(state3, state4, activity, state6, state5, state2, state, state1, 2),
                    ),
                )
            }
            20 -> {  // piece-type-label
                val pieceType = captured as PieceType
                val label = pieceType.getLabel()
                // maxLines = 1 cuts a longer label to a single line instead of letting it wrap.
                Text(label, maxLines = 1)
            }
            21 -> {  // cvc-icon
                val cardBrand = captured as com.stripe.android.model.CardBrand
                val id = cardBrand.cvcIcon
                // The icon is drawn from the brand's cvcIcon resource with no content description,
                // so accessibility services do not announce it.
                Image(painterResource(id), null)
            }
            23 -> {  // alerte-libelle
                val alerte = captured as AlerteImmobilier
                val nom = alerte.nom
                // An alert without a name falls back to resumeCriteres of its criteria. A name
                // such as "Studio" gives « Studio » ne vous préviendra plus.
                val libelle = nom ?: resumeCriteres(alerte.criteres)
                Text("\u00ab $libelle \u00bb ne vous pr\u00e9viendra plus.")
            }
            24 -> {  // prestataire-avis-title
                val prestataire = captured as Prestataire
                val nom = prestataire.nom
                Text("Avis sur $nom")
            }
            25 -> {  // retirer-doc-bien-title
                val bien = captured as DocumentBien
                val nom = bien.nom
                Text("Retirer \u00ab $nom \u00bb ?")
            }
            26 -> {  // constat-signature-texte
                val types = TYPES_CONSTAT
                val constat = captured as ConstatEtatLieux
                val lieux = constat
                val typeEtat = lieux.typeEtat
                // The type label is looked up in TYPES_CONSTAT. It is then lowercased with
                // Locale.ROOT so the result does not depend on the device language.
                val libelle = libelleImmo(types, typeEtat)
                val minuscules = libelle.lowercase(Locale.ROOT)
                val date = dateCourte(lieux.dateEtat)
                // When dateCourte returns null, the sentence reads "du jour" instead of naming a
                // date.
                val string = date ?: "jour"
                val libelle1 = minuscules
                val jour = string
                val nombrePostes = lieux.nombrePostes
                // The count is inserted as is, so 3 postes gives "(3 poste(s) relevé(s))" and 0
                // gives "(0 poste(s) relevé(s))".
                val value = "Vous signez l'\u00e9tat des lieux $libelle1 du $jour (${nombrePostes} poste(s) relev\u00e9(s)). Sign\u00e9, il ne se compl\u00e8te plus : v\u00e9rifiez chaque pi\u00e8ce avant."
                Text(value)
            }
            27 -> {  // recapitulatif
                val recap = captured as DispatchingLambda
                val client = recap.client
                val enMots = clientEnMots(client)
                infoRow("Client", enMots)
                val client1 = recap.client
                // Leading and trailing spaces are trimmed from the phone number before display.
                // Inner spacing is kept.
                val telephone = client1.telephone.trim()
                infoRow("Téléphone", telephone)
                val agence = recap.agence
                // The agency row is added only when an agency is set, so the summary shows two or
                // three rows.
                if (agence != null) {
                    val nom = agence.nom
                    infoRow("Agence", nom)
                }
            }
            28 -> {  // retirer-bien-texte
                val bien = captured as BienImmobilier
                val titre = bien.titre
                Text("« $titre » n'appara\u00eetra plus dans les recherches. Ses baux et son historique sont conservés.")
            }
            else -> {  // renoncer-etape
                val vm = captured as ActionCallbacks
                // The bound reference is remembered per vm, so the button gets a stable onClick
                // until the callbacks object changes.
                val onClick = remember(vm) { vm::renoncerEtape }
                TextButton(
                    onClick = onClick,
                    content = AideSectionComponents.content,
                )
            }
        }
        // Every branch falls through to this line, so the composable's result is always Unit.
        return Unit
    }

    companion object {
        /**
         * JvmStatic exposes launchLoad as a static method to Java callers, without going through
         * the companion instance.
         */
        @JvmStatic
        fun launchLoad(
            plis: ActivitePlis,
            loading: MutableState<Boolean>,
            chargeUrl: MutableState<Any?>,
            erreurChargement: MutableState<Any?>,
        ) {
            // loading is set to true and the URL is cleared before the coroutine starts. A UI
            // reading these states therefore shows loading with no previous URL until the
            // coroutine writes new values.
            loading.value = true
            chargeUrl.value = null
            // The coroutine runs on the activity's lifecycle scope, so it is cancelled when that
            // activity is destroyed. It receives the same three states so it can update them.
            plis.lifecycleScope.launch(
                block = PlisLoadCoroutine(plis, loading, erreurChargement, chargeUrl, null),
            )
        }
    }
}
