/*
 * Dispatches on the constructor's kind number to one of many unrelated conversions or setup steps.
 * Each branch first casts the untyped argument to the type it expects, so passing the wrong type
 * for a kind throws a ClassCastException. Branches either return a derived value such as an id or
 * a string, return the argument itself, or mutate the argument and return Unit. Instances hold no
 * state beyond kind, and LpmParser builds its JSON with kind 0. Any kind not matched keeps only
 * the ObjectifEpargne entries whose status is "active", so three goals with two active give a list
 * of two.
 */
package app.form

import aide.screens.AideComposableLambdas2
import evralin.sos.TypeAlerteSos
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.ui.compat.item
import app.feature.aujourdhui.CommandesEnCours
import com.brivaro.app.data.marketplace.CommandesResponse
import com.brivaro.app.data.repositories.AlerteUrgence
import com.brivaro.app.data.repositories.ContactUrgence
import com.brivaro.app.data.repositories.ObjectifEpargne
import com.brivaro.app.data.repositories.UtilisateurBloque
import com.brivaro.app.domain.agriculture.IntrantAgricole
import com.brivaro.app.domain.agriculture.PrixMarcheAgricole
import com.brivaro.app.domain.agriculture.RecolteAgricole
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.wallet.Wallet
import io.ktor.client.plugins.HttpTimeoutConfig
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.json.JsonBuilder

/** Small mappers used by Compose/domain property bindings. */
class UiMappers(
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Configures a kotlinx JsonBuilder: lenient parsing, polymorphic type names read from
            // a "#class" key, and unknown keys skipped rather than failing the decode. The block
            // ends in an assignment, so the branch yields Unit.
            0 -> {
                val json = value as JsonBuilder
                json.isLenient = true
                json.classDiscriminator = "#class"
                json.ignoreUnknownKeys = true
            }
            // Only checks that the argument is a SemanticsPropertyReceiver; nothing is set and
            // Unit is returned, as in kind 4.
            1 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            // Kinds 2 and 3 behave identically, turning a Boolean into the string "true" or
            // "false".
            2 -> (value as Boolean).toString()
            3 -> (value as Boolean).toString()
            4 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            // Kinds 5 to 7 and 12 to 14 each return the id property of their cast domain object,
            // while kind 9 returns a type field instead.
            5 -> (value as UtilisateurBloque).id
            6 -> (value as AlerteUrgence).id
            7 -> (value as ContactUrgence).id
            // Sets the accessibility label read by screen readers; the branch returns Unit because
            // it ends with an assignment, as does kind 10.
            8 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "Déclencher une alerte SOS"
            }
            9 -> (value as TypeAlerteSos).type
            10 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "Débloquer"
            }
            // Returns the first component of any Pair, whatever its element types; a null argument
            // fails the cast.
            11 -> (value as Pair<*, *>).first
            12 -> (value as RecolteAgricole).id
            13 -> (value as PrixMarcheAgricole).id
            14 -> (value as IntrantAgricole).id
            // Kinds 15 to 20 each register a fixed series of content lambdas through item, in the
            // order written. Kinds 15 to 19 pass eight lambdas and kind 20 passes nine.
            15 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.savingsGoalsInfo)
                scope.item(content = AideComposableLambdas2.whySavingsTitle)
                scope.item(content = AideComposableLambdas2.popularGoalTypesTitle)
                scope.item(content = AideComposableLambdas2.createGoalTitle)
                scope.item(content = AideComposableLambdas2.practicalTipSavings)
                scope.item(content = AideComposableLambdas2.accessibleSavingsInfo)
                scope.item(content = AideComposableLambdas2.noSavingsFeesInfo)
                scope.item(content = AideComposableLambdas2.qardHasanTelsatiaTypes)
            }
            16 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.ijaraLocationSaleItem)
                scope.item(content = AideComposableLambdas2.ijaraHowItWorksItem)
                scope.item(content = AideComposableLambdas2.financeConcreteExampleItem)
                scope.item(content = AideComposableLambdas2.ijaraFinancingHowToItem)
                scope.item(content = AideComposableLambdas2.ijaraLiabilityItem)
                scope.item(content = AideComposableLambdas2.ijaraSectionFooter)
                scope.item(content = AideComposableLambdas2.noInterestInfo)
                scope.item(content = AideComposableLambdas2.shariaFinancingTypes)
            }
            17 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.murabahaFinancingInfo)
                scope.item(content = AideComposableLambdas2.murabahaHowItWorksTitle)
                scope.item(content = AideComposableLambdas2.murabahaAlternativeContent)
                scope.item(content = AideComposableLambdas2.murabahaHowToItem)
                scope.item(content = AideComposableLambdas2.murabahaFixedMarginItem)
                scope.item(content = AideComposableLambdas2.murabahaGoodToKnowItem)
                scope.item(content = AideComposableLambdas2.murabahaEligibilityItem)
                scope.item(content = AideComposableLambdas2.financeTabsItem)
            }
            18 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.musharakaPartnershipInfo)
                scope.item(content = AideComposableLambdas2.musharakaHowItWorksTitle)
                scope.item(content = AideComposableLambdas2.concreteExampleTitle)
                scope.item(content = AideComposableLambdas2.musharakaStartTitle)
                scope.item(content = AideComposableLambdas2.lossSharingWarning)
                scope.item(content = AideComposableLambdas2.musharakaTypesInfo)
                scope.item(content = AideComposableLambdas2.maximizeChancesTip)
                scope.item(content = AideComposableLambdas2.ijaraQardHasanTypes)
            }
            19 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.qardHasanLoanInfo)
                scope.item(content = AideComposableLambdas2.qardHasanWhatIsTitle)
                scope.item(content = AideComposableLambdas2.eligibilityTitle)
                scope.item(content = AideComposableLambdas2.qardHasanRequestTitle)
                scope.item(content = AideComposableLambdas2.zeroFeesInfo)
                scope.item(content = AideComposableLambdas2.buildScoreInfo)
                scope.item(content = AideComposableLambdas2.mandatoryRepaymentWarning)
                scope.item(content = AideComposableLambdas2.musharakaSavingsTypes)
            }
            20 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.telsatiaInfo)
                scope.item(content = AideComposableLambdas2.telsatiaHowItWorksTitle)
                scope.item(content = AideComposableLambdas2.financeExempleConcret)
                scope.item(content = AideComposableLambdas2.financeParticiperTelsatia)
                scope.item(content = AideComposableLambdas2.financeOrdreDistribution)
                scope.item(content = AideComposableLambdas2.financeSoldeSuffisant)
                scope.item(content = AideComposableLambdas2.financeGarantie)
                scope.item(content = AideComposableLambdas2.financeCommencerPetit)
                scope.item(content = AideComposableLambdas2.financeEpargne)
            }
            // Builds a WebView for the given Context with a transparent background and with
            // JavaScript and DOM storage turned on. apply returns the WebView itself, so the
            // caller receives the configured view.
            21 -> (value as Context).let(::WebView).apply {
                setBackgroundColor(Color.TRANSPARENT)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
            }
            // Makes the WebView fill its parent in both width and height, and returns Unit.
            22 -> {
                (value as WebView).layoutParams =
                    android.view.ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
            }
            // Sets both the request and socket timeouts of a Ktor client to 60,000 ms, that is 60
            // seconds. run yields Unit here, since its block ends in an assignment.
            23 -> (value as HttpTimeoutConfig).run {
                requestTimeoutMillis = 60_000
                socketTimeoutMillis = 60_000
            }
            // Returns the enclosing navigator, which may be null.
            24 -> (value as cafe.adriel.voyager.navigator.Navigator).parent
            // Casts to HttpsURLConnection and returns Unit without changing the connection.
            25 -> {
                value as HttpsURLConnection
                Unit
            }
            // Kinds 26 and 27 return the argument unchanged, acting only as a typed check that
            // throws when the value is of another type.
            26 -> value as Wallet
            27 -> value as Course
            // When donnees is empty, plusRecente becomes null instead of throwing.
            28 -> (value as CommandesResponse).let {
                // total is copied unchanged, and the most recent order is the first of donnees.
                CommandesEnCours(total = it.total, plusRecente = it.donnees.firstOrNull())
            }
            else -> (value as List<*>)
                .filter { (it as ObjectifEpargne).status == "active" }
        }
}
