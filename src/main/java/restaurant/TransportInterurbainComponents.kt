/*
 * Suspend function object that, given a coroutine scope, loads one shop's page into a ShopService.
 */
package restaurant

import app.restaurant.screen.ShopService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the shop [shopId]'s page into [service]. */
class TransportInterurbainComponents(
    private val service: ShopService,
    private val shopId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the load runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = service.load(shopId)
}
