package app.agence

import app.agence.screens.MesMandatsVenteViewModel
import com.brivaro.app.data.agence.MandatVente
import com.brivaro.app.data.agence.acceptMandat

/** A proposed mandate signed with the owner's [pin] (`executerAction`'s call). */
class SignerMandatAction(private val model: MesMandatsVenteViewModel, private val mandat: MandatVente, private val pin: String, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() = model.client.acceptMandat(mandat.id, pin)
}

/** A proposed mandate refused for [motif]. */
class RefuserMandatAction(private val model: MesMandatsVenteViewModel, private val mandat: MandatVente, private val motif: String, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() = model.client.motif(mandat.id, "refuser", motif)
}

/** A running mandate ended for [motif]: the listing leaves the agency's portfolio. */
class TerminerMandatAction(private val model: MesMandatsVenteViewModel, private val mandat: MandatVente, private val motif: String, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() = model.client.motif(mandat.id, "terminer", motif)
}
