package pricing

import com.brivaro.app.domain.misc.Negociation
import negociation.NegociationService

/** The acceptance of the other party's offer on [negociation], with the PIN that puts the amount in escrow. */
class AcceptDealBlock(
    private val model: NegociationService,
    private val negociation: Negociation,
    private val pin: String,
) : suspend () -> Negociation {
    override suspend fun invoke(): Negociation = model.client.repondre(negociation.id, true, pin)
}
