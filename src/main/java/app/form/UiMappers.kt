package app.form

import aide.screens.AideComposableLambdas2
import evralin.sos.TypeAlerteSos
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.feature.aujourdhui.CommandesEnCours
import challenge.WebViewHost
import collections.pickItem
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

    /**
     * Every kind casts value to its expected type, so null or a wrong type throws. Any kind above
     * 28 treats value as a list of ObjectifEpargne.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // LpmParser builds its JSON from this kind, so the input it decodes must name
                // polymorphic types under the key "#class".
                val json = value as JsonBuilder
                json.isLenient = true
                json.classDiscriminator = "#class"
                json.ignoreUnknownKeys = true
            }
            1 -> {
                // Kinds 1 and 4 only check the receiver type and set no semantics.
                value as SemanticsPropertyReceiver
                Unit
            }
            // Kinds 2 and 3 both yield "true" or "false".
            2 -> (value as Boolean).toString()
            3 -> (value as Boolean).toString()
            4 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            // Kinds 5 to 7, 9 and 12 to 14 reduce an item to one field, mostly its id.
            5 -> (value as UtilisateurBloque).id
            6 -> (value as AlerteUrgence).id
            7 -> (value as ContactUrgence).id
            8 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "Déclencher une alerte SOS"
            }
            9 -> (value as TypeAlerteSos).type
            10 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "Débloquer"
            }
            // Keeps only the first component and drops the second.
            11 -> (value as Pair<*, *>).first
            12 -> (value as RecolteAgricole).id
            13 -> (value as PrixMarcheAgricole).id
            14 -> (value as IntrantAgricole).id
            15 -> {
                // Items appear in call order, so reordering these calls reorders the list. Pages 1
                // to 5 each add eight items and page 6 adds nine.
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.financePage1Item1)
                scope.item(content = AideComposableLambdas2.financePage1Item2)
                scope.item(content = AideComposableLambdas2.financePage1Item3)
                scope.item(content = AideComposableLambdas2.financePage1Item4)
                scope.item(content = AideComposableLambdas2.financePage1Item5)
                scope.item(content = AideComposableLambdas2.financePage1Item6)
                scope.item(content = AideComposableLambdas2.financePage1Item7)
                scope.item(content = AideComposableLambdas2.financePage1Item8)
            }
            16 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.financePage2Item1)
                scope.item(content = AideComposableLambdas2.financePage2Item2)
                scope.item(content = AideComposableLambdas2.financePage2Item3)
                scope.item(content = AideComposableLambdas2.financePage2Item4)
                scope.item(content = AideComposableLambdas2.financePage2Item5)
                scope.item(content = AideComposableLambdas2.financePage2Item6)
                scope.item(content = AideComposableLambdas2.financePage2Item7)
                scope.item(content = AideComposableLambdas2.financePage2Item8)
            }
            17 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.financePage3Item1)
                scope.item(content = AideComposableLambdas2.financePage3Item2)
                scope.item(content = AideComposableLambdas2.financePage3Item3)
                scope.item(content = AideComposableLambdas2.financePage3Item4)
                scope.item(content = AideComposableLambdas2.financePage3Item5)
                scope.item(content = AideComposableLambdas2.financePage3Item6)
                scope.item(content = AideComposableLambdas2.financePage3Item7)
                scope.item(content = AideComposableLambdas2.financePage3Item8)
            }
            18 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.financePage4Item1)
                scope.item(content = AideComposableLambdas2.financePage4Item2)
                scope.item(content = AideComposableLambdas2.financePage4Item3)
                scope.item(content = AideComposableLambdas2.financePage4Item4)
                scope.item(content = AideComposableLambdas2.financePage4Item5)
                scope.item(content = AideComposableLambdas2.financePage4Item6)
                scope.item(content = AideComposableLambdas2.financePage4Item7)
                scope.item(content = AideComposableLambdas2.financePage4Item8)
            }
            19 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.financePage5Item1)
                scope.item(content = AideComposableLambdas2.financePage5Item2)
                scope.item(content = AideComposableLambdas2.financePage5Item3)
                scope.item(content = AideComposableLambdas2.financePage5Item4)
                scope.item(content = AideComposableLambdas2.financePage5Item5)
                scope.item(content = AideComposableLambdas2.financePage5Item6)
                scope.item(content = AideComposableLambdas2.financePage5Item7)
                scope.item(content = AideComposableLambdas2.financePage5Item8)
            }
            20 -> {
                val scope = value as LazyListScope
                scope.item(content = AideComposableLambdas2.financePage6Item1)
                scope.item(content = AideComposableLambdas2.financePage6Item2)
                scope.item(content = AideComposableLambdas2.financePage6Item3)
                scope.item(content = AideComposableLambdas2.financePage6Item4)
                scope.item(content = AideComposableLambdas2.financePage6Item5)
                scope.item(content = AideComposableLambdas2.financePage6Item6)
                scope.item(content = AideComposableLambdas2.financePage6Item7)
                scope.item(content = AideComposableLambdas2.financePage6Item8)
                scope.item(content = AideComposableLambdas2.financePage6Item9)
            }
            // Returns the configured view itself. The transparent background lets content behind
            // the view show through.
            21 -> (value as Context).let(::WebViewHost).apply {
                setBackgroundColor(Color.TRANSPARENT)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
            }
            // The view fills its parent in both directions.
            22 -> {
                (value as WebViewHost).layoutParams =
                    android.view.ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
            }
            // 60_000 ms is one minute, both for the whole request and for waiting on socket data.
            23 -> (value as HttpTimeoutConfig).run {
                requestTimeoutMillis = 60_000
                socketTimeoutMillis = 60_000
            }
            // This is null when the navigator has no parent.
            24 -> (value as cafe.adriel.voyager.navigator.Navigator).parent
            25 -> {
                // Only checks the type and leaves the connection unchanged.
                value as HttpsURLConnection
                Unit
            }
            // Kinds 26 and 27 pass value through once the cast succeeds.
            26 -> value as Wallet
            27 -> value as Course
            28 -> (value as CommandesResponse).let {
                // total is copied unchanged, and donnees goes through pickItem.
                CommandesEnCours(total = it.total, donnees = it.donnees.pickItem())
            }
            else -> (value as List<*>)
                .filter { (it as ObjectifEpargne).status == "active" }
        }
}
