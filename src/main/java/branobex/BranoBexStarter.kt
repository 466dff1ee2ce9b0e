/*
 * Turns a payment intent into a start action and runs it with a starter built for the host. The
 * action's type follows the intent's subtype, and it carries request.b along with the intent.
 */
package branobex

import Va.a_2
import b8.g_2
import b9.T2_2
import b9.V3_2
import b9.v1
import y7.A_2
import y7.B_2
import y7.D_2

internal class BranoBexStarter(
    val branoBexStarterFactory: (a_2) -> D_2,
) : BranoBexHandler() {
    override suspend fun handleIntent(
        hostContext: a_2,
        intent: Any?,
        request: g_2
    ) {
        // The cast throws ClassCastException for anything that is not a V3_2, including null. The
        // when has no else branch yet serves as a value, so v1 and T2_2 must cover every V3_2
        // case.
        val action = when (val stripeIntent = intent as V3_2) {
            is v1 -> A_2(
                stripeIntent,
                request.b,
            )
            is T2_2 -> B_2(
                stripeIntent,
                request.b,
            )
        }
        // The factory is called on every dispatch, so each intent gets a starter made for the
        // current host context.
        val starter = branoBexStarterFactory(hostContext)
        starter.a(action)
    }
}
