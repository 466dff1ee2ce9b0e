/*
 * Runs one of several screen content bodies, chosen by the caseIndex fixed at construction, each
 * time it is called with a Composer and a Number holding change flags. Most branches read a title
 * from subject and fall back to a fixed French text when it is null. They pass that title to
 * ScreenScaffold.render together with a click action built from the Navigator held in captured.
 * The action is stored in the composer's remembered slot, so it is rebuilt only when the navigator
 * instance changes. Branches 1, 2, 3, 5 and 12 render a step body, summary rows, a button and a
 * bubble instead. What subject and captured must hold depends on the branch, so a mismatched pair
 * throws ClassCastException on the first call.
 */
package app.immobilier.screens

import app.ui.compat.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.compat.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import cafe.adriel.voyager.navigator.Navigator

import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.data.immobilier.ModelePublication
import com.brivaro.app.data.missions.MissionBuilderInstance
import com.brivaro.app.data.repositories.ColisLogistics
import com.brivaro.app.data.repositories.MedecinSante
import com.brivaro.app.data.repositories.MissionDetail
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.data.repositories.PrestataireMissionDetail
import com.brivaro.app.data.restaurant.RestaurantFiche
import com.brivaro.app.domain.abonnement.AbonnementMarche
import com.brivaro.app.domain.abonnement.libelleFrequence
import com.brivaro.app.domain.immobilier.CommunsAnnonce
import com.brivaro.app.domain.immobilier.libellePrix
import com.brivaro.app.domain.immobilier.lieuEnMots
import com.brivaro.app.domain.immobilier.lireMontantSaisi
import com.brivaro.app.domain.marketplace.Boutique
import com.brivaro.app.feature.immobilier.screens.ConfigurationSejourScreen as ConfigurationSejourParams

import java.util.Locale

import app.actions.ComposeUtils
import app.form.ComposeContentLambda
import app.dortalin.screens.NavigatorAction
import app.mapping.MoneyFormatter
import app.ui.components.ScreenScaffold
import app.theme.AppColors
import app.reader.BookNavigationAction
import app.suppliers.ComposerHelper
import app.feature.immobilier.ActionCallbacks
import marketplace.screens.CommandeDetailScreen
import marketplace.screens.NavigateActionLambda
import app.chat.screens.PortailScreen
import app.chat.screens.MessageBubble
import app.feature.immobilier.CandidaturesParams2
import app.feature.immobilier.EtapeLocalisationState
import app.profil.action.PaymentLink as PayerAction
import app.feature.profile.NavigationAction
import app.reflect.ActionReference

/**
 * Composable content lambdas of several screens, selected by [caseIndex].
 */
class ContentLambda(
    val caseIndex: Int,
    val subject: Any?,
    val captured: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Restaurant header body, reached only through index 20 of invoke. The name comes from the
     * fiche's nested restaurant and falls back to "Restaurant" when the fiche, its restaurant or
     * the name is null. The app bar color is read from AppColors.current() on every run, where
     * most other header branches pass 0L.
     */
    private fun restaurantContent(composer: Any?, intValue: Any?): Any? {
        // A first argument that is not a Composer, or a second that is not a Number, throws here
        // before any group is opened, so no start/end pairing can be left half done.
        val composer = composer as Composer
        val intValue = (intValue as Number).toInt()
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // also reports that skipping is allowed; skipToGroupEnd then keeps the previous output.
        // Any other pattern, for example 0 or 3, runs the body even when skipping is allowed.
        if ((intValue and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing calls run only while a trace is being recorded; the text argument is the
            // source location the event is reported under.
            if (isTraceInProgress()) {
                traceEventStart(
                    104503970,
                    intValue,
                    -1,
                    "com.brivaro.app.feature.restaurant.RestaurantScreen.Content.<anonymous> (RestaurantScreen.kt:187)",
                )
            }
            // Nullable cast: a null subject is accepted and leads to the fallback title, but a
            // non-null value of another type throws.
            val fiche = subject as RestaurantFiche?
            val nom: String = fiche?.restaurant?.nom ?: "Restaurant"
            // The replace group puts the remember step at a fixed slot position; startReplaceGroup
            // and endReplaceGroup have to stay paired on every path through this block.
            composer.startReplaceGroup(-661562126)
            val navigator = captured as Navigator
            // changedInstance compares by identity with the navigator stored at this position last
            // time, so a different Navigator object forces a new action even if the two are equal.
            val changedInstance = composer.changedInstance(navigator)
            var rememberedAction = composer.rememberedValue()
            // The action is built on first composition, when the slot still holds Composer.Empty,
            // or after the navigator changes. Otherwise the stored object is reused, so the
            // scaffold receives the same onClick instance across recompositions.
            if (changedInstance || rememberedAction == Composer.Empty) {
                rememberedAction = NavigationAction(navigator, 7)
                composer.updateRememberedValue(rememberedAction)
            }
            // Unchecked cast: whatever sits in this slot is assumed to be a no-argument function,
            // which holds as long as only this block writes to it.
            val onClick = rememberedAction as () -> Unit
            composer.endReplaceGroup()
            // Arguments are positional: the title goes first and the remembered click action
            // fourth. The last two ints are handed to the scaffold unchanged.
            ScreenScaffold.render(
                nom,
                null,
                null,
                onClick,
                null,
                false,
                AppColors.current().appBarColor,
                composer,
                0,
                54,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit
    }

    /**
     * Each branch casts both arguments itself, so every entry point gets the same
     * ClassCastException behavior whatever caseIndex selects.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Any index without a branch of its own, including negative values, lands in the else
        // branch and renders the MedecinSante header.
        when (caseIndex) {
            // Short-stay configuration header: the fixed title goes first and the screen
            // parameter's titre goes in the third position.
            0 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                // This uses the same skip rule as restaurantContent: low bits equal to 2 plus
                // composer.skipping.
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2024222481,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.immobilier.screens.ConfigurationSejourScreen.Content.<anonymous> (ConfigurationSejourScreen.kt:73)",
                        )
                    }
                    // Non-null cast: a null subject throws here, unlike the nullable branches that
                    // fall back to a default title.
                    val label = (subject as ConfigurationSejourParams).titre
                    composer.startReplaceGroup(-1929232518)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        // This branch builds a NavigatorAction with the integer 18; the integer is
                        // handed to that class unchanged, and only this screen's click uses it.
                        rememberedAction = NavigatorAction(navigator, 18)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        "Location courte durée",
                        null,
                        label,
                        onClick,
                        null,
                        false,
                        0L,
                        composer,
                        6,
                        114,
                    )
                    // The trace end is guarded by the same check as the start above.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            // Step body of the publishing screen. captured is read as a State and its current
            // value is taken during composition, so a later change to that State invalidates this
            // body.
            1 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -41743824,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.immobilier.screens.ImmobilierPublierScreen.Content.<anonymous> (ImmobilierPublierScreen.kt:218)",
                        )
                    }
                    // Both casts run before resultContent is called; a State whose value is not a
                    // CandidaturesParams2 throws, as does a subject that is not an
                    // EtapeLocalisationState.
                    resultContent(
                        ((captured as State<*>).value as CandidaturesParams2),
                        subject as EtapeLocalisationState,
                        composer,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            // Summary rows for the listing's title, price and description. subject must be a
            // CommunsAnnonce and captured a ModelePublication.
            2 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1556369165,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.immobilier.screens.EtapeRecapitulatif.<anonymous> (ImmobilierPublierScreen.kt:786)",
                        )
                    }
                    val annonce = subject as CommunsAnnonce
                    // A null titre becomes an empty string and surrounding whitespace is trimmed,
                    // so "  Villa  " shows as "Villa" and a missing title still produces a row.
                    detailRow(
                        "Titre",
                        annonce.titre.orEmpty().trim().toString(),
                        false,
                        composer,
                        6,
                        4,
                    )
                    // The row label comes from the publication model, while the amount is parsed
                    // from the raw typed text. When lireMontantSaisi gives null, the row falls
                    // back to that raw text unformatted.
                    val modele = captured as ModelePublication
                    val prixLabel = libellePrix(modele)
                    val number: Number? = lireMontantSaisi(annonce.prixSaisi)
                    var description: String? = null
                    val prixText = if (number != null) {
                        // toLong drops any fractional part, so a parsed 1250.75 reaches
                        // MoneyFormatter as 1250.
                        val longValue = number.toLong()
                        val formattedAmount = MoneyFormatter.format(longValue)
                        val unitePrix = modele.unitePrix
                        val suffix: String?
                        if (unitePrix != null) {
                            // A blank unit such as "  " counts as absent, so no stray space is
                            // appended. A unit of "nuit" gives the suffix " nuit" after the
                            // formatted amount.
                            val n = if (unitePrix.isBlank()) {
                                null
                            } else {
                                unitePrix
                            }
                            suffix = if (n != null) " " + n else null
                        } else {
                            suffix = null
                        }
                        // With no suffix, the formatted amount is joined with an empty string. If
                        // concatPair returns null, the raw typed price is shown instead.
                        ComposerHelper.concatPair(formattedAmount, suffix ?: "") ?: annonce.prixSaisi
                    } else {
                        annonce.prixSaisi
                    }
                    // The price row is the only one in this branch that passes true as its third
                    // argument.
                    detailRow(
                        prixLabel,
                        prixText,
                        true,
                        composer,
                        384,
                        0,
                    )
                    // The description is trimmed, so whitespace-only text has length 0 and the row
                    // is left out entirely.
                    val desc = annonce.description.trim().toString()
                    if (desc.length > 0) {
                        description = desc
                    }
                    if (description != null) {
                        // Text over 160 characters keeps its first 160, drops any trailing
                        // whitespace left by the cut and gets "…" appended. If the 160th character
                        // is a space, 159 characters plus the ellipsis are shown; text of exactly
                        // 160 is shown whole.
                        val shownDescription =
                            if (description.length > 160) {
                                ComposerHelper.concatPair(
                                    description.take(160).trimEnd().toString(), "…"
                                )
                            } else description

                        detailRow(
                            "Description",
                            shownDescription,
                            false,
                            composer,
                            6,
                            4,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            // Location rows of the same summary. subject must be a CommunsAnnonce and captured a
            // CandidaturesParams2.
            3 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1790108402,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.immobilier.screens.EtapeRecapitulatif.<anonymous> (ImmobilierPublierScreen.kt:781)",
                        )
                    }
                    val annonce = subject as CommunsAnnonce
                    // lieuEnMots builds the place text from the listing. A null result shows "Non
                    // renseigné", so this row is always present.
                    val lieu = lieuEnMots(annonce)
                    detailRow(
                        "Lieu",
                        lieu ?: "Non renseigné",
                        false,
                        composer,
                        6,
                        4,
                    )
                    // Only whether location is non-null is checked; the coordinates themselves are
                    // never displayed.
                    detailRow(
                        "Position",
                        if ((captured as CandidaturesParams2).location !=
                            null
                        ) {
                            "Placée sur la carte"
                        } else {
                            "Non placée"
                        },
                        false,
                        composer,
                        6,
                        4,
                    )
                    // The free-text address row appears only when the trimmed lieu is non-empty,
                    // unlike the Lieu row above, which always renders.
                    val adresse = annonce.lieu.trim().toString()
                    var adresseText: String? = null
                    if (adresse.length >
                        0
                    ) {
                        adresseText = adresse
                    }
                    if (adresseText != null) {
                        detailRow(
                            "Adresse ou repère",
                            adresseText,
                            false,
                            composer,
                            6,
                            4,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            // Short-stay listing header. The listing title goes first and the fixed "Location
            // courte durée" goes in the subtitle position.
            4 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1434853233,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.immobilier.screens.SejourFicheScreen.Content.<anonymous> (SejourFicheScreen.kt:114)",
                        )
                    }
                    // Nullable cast: a null BienDetail, or a null titre inside it, leads to the
                    // fallback title below.
                    val bien = subject as BienDetail?
                    val titre: String? = bien?.titre
                    // Null and blank titles both collapse to null, so a titre of "   " shows
                    // "Logement" rather than an empty bar.
                    val n = if (titre ==
                        null
                    ) {
                        null
                    } else {
                        if (titre.isBlank()) {
                            null
                        } else {
                            titre
                        }
                    }
                    val shownTitre = n ?: "Logement"
                    composer.startReplaceGroup(-699860775)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        // This branch uses NavigateLambdaAction with 14; the value is handed to
                        // that class as is.
                        rememberedAction = NavigateLambdaAction(navigator, 14)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        shownTitre,
                        null,
                        "Location courte durée",
                        onClick,
                        null,
                        false,
                        0L,
                        composer,
                        384,
                        114,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            // Renders a text button whose click calls confirmerEtape on the ActionCallbacks in
            // subject. The button content is built from the String in captured; this branch uses
            // no Navigator.
            5 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            444334282,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.immobilier.screens.TransactionImmoDetailScreen.Content.<anonymous>.<anonymous> (TransactionsImmobilierScreenImpl.kt:209)",
                        )
                    }
                    composer.startReplaceGroup(-786941629)
                    val callbacks = subject as ActionCallbacks
                    // The remembered reference is keyed on the callbacks instance, so a new
                    // ActionCallbacks object rebuilds it, and the button never targets the
                    // previous one.
                    val changedInstance = composer.changedInstance(callbacks)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        // The reference carries the target class, the method name and its JVM
                        // descriptor "confirmerEtape()V", which denotes a method with no arguments
                        // returning void.
                        rememberedAction =
                            FunctionReferenceAdapter(
                                0,
                                callbacks,
                                ActionCallbacks::class.java,
                                "confirmerEtape",
                                "confirmerEtape()V",
                                0,
                                0,
                            )
                        composer.updateRememberedValue(rememberedAction)
                    }
                    // The value is cast to ActionReference here and to a no-argument function
                    // below, so the stored adapter has to satisfy both types.
                    val action = rememberedAction as ActionReference
                    composer.endReplaceGroup()
                    // The label slot receives a remembered composable lambda wrapping the captured
                    // String. The String cast runs on every execution of this body, so a
                    // non-String captured value throws even when the lambda itself is reused.
                    TextButton(
                        action as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        rememberComposableLambda(
                            -646155731,
                            true,
                            ComposeContentLambda(captured as String, 18),
                            composer,
                            54,
                        ),
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            // 6, 7 (Stripe customer sheet: its add-payment-method form and screen) and 18, 19 (Stripe
            // embedded element's FormActivity) were library internals; they take the last branch.

            8 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1247297646,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.logistics.screens.LogisticsColisDetailScreen.Content.<anonymous> (LogisticsColisDetailScreen.kt:74)",
                        )
                    }
                    // Parcel header: codeColis is shown, or "Colis" when the parcel or its code is
                    // null.
                    val colis = subject as ColisLogistics?
                    val codeColis: String = colis?.codeColis ?: "Colis"
                    composer.startReplaceGroup(1002039608)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        // Cases 8 to 11 all use BookNavigationAction, with 6, 19, 20 and 26
                        // respectively; each integer is handed to that class unchanged.
                        rememberedAction = BookNavigationAction(navigator, 6)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        codeColis,
                        null,
                        null,
                        onClick,
                        null,
                        false,
                        0L,
                        composer,
                        0,
                        118,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            9 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            939664630,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.marketplace.screens.BoutiqueScreen.Content.<anonymous> (BoutiqueScreen.kt:84)",
                        )
                    }
                    // Shop header. Like the restaurant body, it takes its app bar color from
                    // AppColors, and the name falls back to "Boutique".
                    val boutique = subject as Boutique?
                    val nom: String = boutique?.nom ?: "Boutique"
                    composer.startReplaceGroup(83796796)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        rememberedAction = BookNavigationAction(navigator, 19)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        nom,
                        null,
                        null,
                        onClick,
                        null,
                        false,
                        AppColors.current().appBarColor,
                        composer,
                        0,
                        54,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            10 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -305992234,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.marketplace.screens.CommandeDetailScreen.Content.<anonymous> (CommandeDetailScreen.kt:105)",
                        )
                    }
                    // Non-null cast on the order screen, then its first 8 characters are
                    // upper-cased with Locale.ROOT, so the result does not depend on the device
                    // language. An id "a1b2c3d4-e5f6" gives "Commande #A1B2C3D4", and an id
                    // shorter than 8 characters is used whole.
                    val s =
                        (subject as CommandeDetailScreen).commandeId.take(8).uppercase(Locale.ROOT)
                    val title = "Commande #" + s
                    composer.startReplaceGroup(-1892856349)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        rememberedAction = BookNavigationAction(navigator, 20)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        title,
                        null,
                        null,
                        onClick,
                        null,
                        false,
                        AppColors.current().appBarColor,
                        composer,
                        0,
                        54,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            11 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2073578827,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.marketplace.screens.MarcheAbonnementDetailScreen.Content.<anonymous> (MarcheAbonnementDetailScreen.kt:83)",
                        )
                    }
                    // A null subscription gives the title "Abonnement" and a null subtitle, not an
                    // empty one, so the scaffold receives no subtitle at all.
                    val abonnement = subject as AbonnementMarche?
                    val titre: String = abonnement?.titre ?: "Abonnement"
                    var sousTitre: String? = null
                    if (abonnement != null) {
                        val frequence = libelleFrequence(abonnement.frequenceJours)
                        val statut = abonnement.statut
                        // Known status codes map to French labels, and any other value, such as
                        // "suspendu", is shown as received. With the frequency label from
                        // libelleFrequence, "pause" yields that label followed by " · En pause".
                        val statusLabel = when (statut) {
                            "actif" -> "Actif"
                            "pause" -> "En pause"
                            "annule" -> "Annulé"
                            else -> statut
                        }
                        sousTitre = ComposeUtils.concatThree(frequence, " · ", statusLabel)
                    }
                    composer.startReplaceGroup(493374080)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        rememberedAction = BookNavigationAction(navigator, 26)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        titre,
                        null,
                        sousTitre,
                        onClick,
                        null,
                        false,
                        0L,
                        composer,
                        0,
                        114,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            12 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -665757475,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.messaging.screens.ChatScreen.Content.<anonymous> (ChatScreen.kt:154)",
                        )
                    }
                    // Chat header: the portal screen's label is shown in a message bubble.
                    // Non-null cast: a null subject throws.
                    val label = (subject as PortailScreen).label
                    composer.startReplaceGroup(761712023)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        // Cases 12 to 17 all use NavigateActionLambda, with 5, 6, 9, 14, 15 and 27
                        // respectively.
                        rememberedAction = NavigateActionLambda(navigator, 5)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    // The bubble receives the remembered click action and the composer before the
                    // label, an argument order different from ScreenScaffold.render.
                    MessageBubble.bubble(0, onClick, composer, label)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            13 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            564562623,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.missions.screens.MissionDetailScreen.Content.<anonymous> (MissionDetailScreen.kt:93)",
                        )
                    }
                    // Mission header: the mission's titre is shown, or "Mission" when the subject
                    // or its titre is null.
                    val mission = subject as MissionDetail?
                    val titre: String = mission?.titre ?: "Mission"
                    composer.startReplaceGroup(-1255728995)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        rememberedAction = NavigateActionLambda(navigator, 6)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        titre,
                        null,
                        null,
                        onClick,
                        null,
                        false,
                        0L,
                        composer,
                        0,
                        118,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            14 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -923860354,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.missions.screens.MissionsDossierScreen.Content.<anonymous> (MissionsDossierScreen.kt:70)",
                        )
                    }
                    // Mission folder header: the fallback "Dossier mission" applies when the
                    // builder instance or its titre is null.
                    val dossier = subject as MissionBuilderInstance?
                    val titre: String = dossier?.titre ?: "Dossier mission"
                    composer.startReplaceGroup(-2109028124)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        rememberedAction = NavigateActionLambda(navigator, 9)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        titre,
                        null,
                        null,
                        onClick,
                        null,
                        false,
                        0L,
                        composer,
                        0,
                        118,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            15 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1715432446,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.missions.screens.MissionsOffreDetailScreen.Content.<anonymous> (MissionsOffreDetailScreen.kt:89)",
                        )
                    }
                    // Offer header: the fallback "Offre" covers both a null offer and a null
                    // titre.
                    val offre = subject as OffreMission?
                    val titre: String = offre?.titre ?: "Offre"
                    composer.startReplaceGroup(1648816268)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        rememberedAction = NavigateActionLambda(navigator, 14)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        titre,
                        null,
                        null,
                        onClick,
                        null,
                        false,
                        0L,
                        composer,
                        0,
                        118,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            16 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -875495746,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.missions.screens.MissionsPrestataireDetailScreen.Content.<anonymous> (MissionsPrestataireDetailScreen.kt:60)",
                        )
                    }
                    // Provider header: a null prestataire, a null profil or a null
                    // nomProfessionnel all give "Prestataire".
                    val prestataire = subject as PrestataireMissionDetail?
                    val nomProfessionnel: String = prestataire?.profil?.nomProfessionnel ?: "Prestataire"
                    composer.startReplaceGroup(-1299875108)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        rememberedAction = NavigateActionLambda(navigator, 15)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        nomProfessionnel,
                        null,
                        null,
                        onClick,
                        null,
                        false,
                        0L,
                        composer,
                        0,
                        118,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            17 -> {
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1770363206,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.pay.screens.PayerLienScreen.Content.<anonymous> (PayerLienScreen.kt:119)",
                        )
                    }
                    // Non-null cast on the payment-link parameters; when the facture flag is true
                    // the invoice title is used, otherwise the link title.
                    val title = if ((
                            subject as
                                PayerAction
                            ).facture
                    ) {
                        "Payer une facture"
                    } else {
                        "Payer un lien"
                    }
                    composer.startReplaceGroup(-331786990)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        rememberedAction = NavigateActionLambda(navigator, 27)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        title,
                        null,
                        null,
                        onClick,
                        null,
                        false,
                        0L,
                        composer,
                        0,
                        118,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            // Index 20 runs in its own method, whose body matches these header branches except for
            // where the app bar color comes from.
            20 -> return restaurantContent(first, second)
            else -> {
                // Reached by every index not listed above. It renders the MedecinSante header with
                // the fallback "Médecin" and a NavigationAction built with 21.
                val composer = first as Composer
                val intValue = (second as Number).toInt()
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1398666612,
                            intValue,
                            -1,
                            "com.brivaro.app.feature.sante.screens.SanteMedecinDetailScreenImpl.Content.<anonymous> (SanteScreens.kt:368)",
                        )
                    }
                    // Nullable cast: a null subject shows "Médecin", while a non-null value of
                    // another type throws.
                    val medecin = subject as MedecinSante?
                    val nom: String = medecin?.nom ?: "Médecin"
                    composer.startReplaceGroup(-1066047775)
                    val navigator = captured as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var rememberedAction = composer.rememberedValue()
                    if (changedInstance || rememberedAction == Composer.Empty) {
                        rememberedAction = NavigationAction(navigator, 21)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    ScreenScaffold.render(
                        nom,
                        null,
                        null,
                        onClick,
                        null,
                        false,
                        0L,
                        composer,
                        0,
                        118,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                // As in every branch, Unit is returned whether the header was rendered or skipped.
                return Unit
            }
        }
    }
}
