package express

import location.Address

/**
 * The Express order form's point and modes: the glue `address.input.LambdaAdapter` 22 puts the
 * located point in [address] (`screens.RefusedStatusEffect`), 23 the drop-off and delivery modes of
 * a `MontageExpress`.
 */
data class ExpressFormState(
    val address: Address,
    val modeDepot: String,
    val modeRetrait: String,
)
