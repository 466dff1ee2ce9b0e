/*
 * Bundles many unrelated one-argument functions behind one class: kind picks the body, from key
 * extractors and accessibility labels to Ktor client setup, JSON options, a fade transition and
 * placeholder list items. Each branch casts p1 to the type its kind expects, so an argument of
 * another type throws ClassCastException; null fails every branch except kind 4, which ignores it.
 */
package app.cart

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.brivaro.app.data.cartemodule.UniversCarte
import com.brivaro.app.data.cartemodule.ZoneModule
import com.brivaro.app.data.messaging.PersonneAnnuaire
import com.brivaro.app.data.repositories.AgentRetraitDiaspora
import com.brivaro.app.data.repositories.BeneficiaireDiaspora
import com.brivaro.app.data.repositories.CorridorDiaspora
import com.brivaro.app.data.repositories.TransfertDiaspora
import com.brivaro.app.domain.escrow.Litige
import com.brivaro.app.domain.wallet.Transaction
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.parseServerSetCookieHeader
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.JsonBuilder
import app.chat.EntryItem
import app.chat.KeyedEntryItem
import app.network.JsonCodec
import app.dortalin.screens.IdValue
import app.dortalin.screens.LotissementScreen
import feature.wallet.screens.EmptyLazyItem

class ContentSelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
                        // With limit 2 only the first colon splits: "a:b:c" gives flavor "a" and
                        // id "b:c", while "a" alone gives an empty id.
                        val parts = (p1 as String).split(":", limit = 2)
                        val (flavor, id) = parts[0] to parts.getOrNull(1).orEmpty()
                        // A blank id yields a LotissementScreen with no id; otherwise the pair is
                        // wrapped as an IdValue.
                        if (id.isBlank()) LotissementScreen(flavor, null) else IdValue(flavor, id)
                    }
        // Null when the zone has no annonces.
        1 -> (p1 as ZoneModule).annonces.firstOrNull()
        2 -> (p1 as UniversCarte).cle
        // Returns the Long unchanged; any other type, including null, throws.
        3 -> p1 as Long
        4 -> Unit
        5 -> parseServerSetCookieHeader(p1 as String)
        // Applies in one call the same settings that kinds 7, 8 and 9 apply to each plugin's own
        // config.
        6 -> with(p1 as HttpClientConfig<*>) {
        install(ContentNegotiation) { json(JsonCodec.json) }
        install(HttpTimeout) {
            // Values are milliseconds: 15 s to connect, 30 s for a whole request and between
            // socket reads.
            connectTimeoutMillis = 15_000
            requestTimeoutMillis = 30_000
            socketTimeoutMillis  = 30_000
        }
        defaultRequest {
            contentType(ContentType.Application.Json)
        }
    }
        7 -> (p1 as ContentNegotiationConfig).json(JsonCodec.json)
        8 -> with(p1 as HttpTimeoutConfig) {
                connectTimeoutMillis = 15_000
                requestTimeoutMillis = 30_000
                socketTimeoutMillis  = 30_000
            }
        9 -> (p1 as DefaultRequest.DefaultRequestBuilder).contentType(ContentType.Application.Json)
        10 -> (p1 as EntryItem).empty
        11 -> (p1 as KeyedEntryItem).empty
        12 -> (p1 as PersonneAnnuaire).id
        13 -> (p1 as AgentRetraitDiaspora).id
        // The setter branches return Unit, since an assignment ends the block.
        14 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = "Ajouter un bénéficiaire" }
        15 -> (p1 as BeneficiaireDiaspora).id
        16 -> (p1 as TransfertDiaspora).id
        17 -> (p1 as TransfertDiaspora).id
        18 -> (p1 as CorridorDiaspora).paysSource
        // Returns the pair's first element, of any type.
        19 -> { p1 as Pair<*, *>; p1.first }
        20 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = "Annuler ce transfert" }
        21 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = "Description du problème" }
        22 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = "Ouvrir le litige" }
        23 -> (p1 as Litige).id
        24 -> with(p1 as JsonBuilder) {
            // Unknown fields are skipped and loosely formatted input is accepted instead of
            // failing the decode.
            ignoreUnknownKeys = true
            isLenient = true
        }
        25 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = "Payer par QR code" }
        26 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = "Voir tout l'historique" }
        27 -> with(p1 as AnimatedContentTransitionScope<*>) {
            fadeIn().togetherWith(fadeOut())
        }
        // Adds eight items whose content is EmptyLazyItem.content.
        28 -> (p1 as LazyListScope).items(8, itemContent = EmptyLazyItem.content)
        else -> (p1 as Transaction).id
    }
}
