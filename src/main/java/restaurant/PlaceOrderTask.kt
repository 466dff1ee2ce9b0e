package restaurant

import app.restaurant.screen.RestaurantScreenModel
import app.restaurant.screen.RestaurantUiState
import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The restaurant's screen model, under the name its PIN step uses. */
typealias OrderScreenModel = RestaurantScreenModel

/**
 * Orders the cart of restaurant [restaurantId] (the one the model loaded) for delivery at [address],
 * with the promo code [note] if any, paid with [pin]; [cleIdempotence] keeps a repeated tap one order.
 */
class PlaceOrderTask(
    private val screenModel: OrderScreenModel,
    @Suppress("UNUSED_PARAMETER") restaurantId: String,
    @Suppress("UNUSED_PARAMETER") state: RestaurantUiState,
    private val address: AdresseLivraisonRequest,
    private val note: String,
    private val pin: String,
    private val cleIdempotence: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        screenModel.creerEtPayer(address, cleIdempotence, note.ifBlank { null }, pin)
}
