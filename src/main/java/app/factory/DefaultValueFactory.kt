/*
 * Turns an integer kind, fixed at construction, into a value made fresh on every invoke call, so
 * one class can act as a no-argument producer for many unrelated defaults. The when block returns
 * serializers, Compose state holders, a byte channel, a map, strings or a count. Kinds with no
 * branch, 9 through 12 included, fall to else and get a new mutableStateOf(false). Nothing is
 * cached here, so each call runs its branch again.
 */
package app.factory

import androidx.compose.runtime.mutableStateOf
import app.math.IdGenerator
import app.navigation.MainTab
import app.navigation.NavigationItems
import com.brivaro.app.domain.common.ApiResult
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.diaspora.StatutTransfert
import com.brivaro.app.domain.emploi.StatutCandidature
import com.brivaro.app.domain.emploi.TypeContrat
import com.brivaro.app.domain.escrow.CategorieLitige
import com.brivaro.app.domain.escrow.StatutEscrow
import com.brivaro.app.domain.escrow.StatutLitige
import io.ktor.utils.io.ByteChannel
import java.util.UUID

class DefaultValueFactory(val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ApiResult.Loading.buildSerializer2()
            1 -> Currency.createSerializer()
            2 -> mutableStateOf<Any?>(null)
            3 -> StatutTransfert.buildSerializer()
            4 -> mutableStateOf(MainTab.ACCUEIL)
            // Read when invoke runs, so the count follows the list at that moment.
            5 -> NavigationItems.items.size
            // A new random UUID string on each call, so two calls with kind 6 give two different
            // ids.
            6 -> UUID.randomUUID().toString()
            7 -> mutableStateOf(false)
            8 -> mutableStateOf("")
            13 -> mutableStateOf(false)
            14 -> { ByteChannel() }
            15 -> { LinkedHashMap<Any?, Any?>() }
            16 -> { StatutCandidature.createSerializer() }
            17 -> { TypeContrat.createSerializer() }
            // The suffix comes from IdGenerator.next() on each call, so results differ only after
            // the fixed prefix.
            18 -> "immobilier-vente-${IdGenerator.next()}"
            19 -> {
                "Couldn't find an instance of InitializationDataSource. " +
                        "Are you instantiating CustomerSheet unconditionally in your app?"
            }
            20 -> { CategorieLitige.createSerializer() }
            21 -> { StatutEscrow.createSerializer() }
            22 -> { StatutLitige.createSerializer() }
            23 -> mutableStateOf<Any?>(null)
            24 -> mutableStateOf<Any?>(null)
            25 -> mutableStateOf<Any?>(null)
            26 -> mutableStateOf<Any?>(null)
            27 -> mutableStateOf<Any?>(null)
            28 -> mutableStateOf("")
            else -> mutableStateOf(false)
        }
    }
}
