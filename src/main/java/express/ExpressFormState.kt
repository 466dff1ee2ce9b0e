package express

import location.Address

/**
 * The Express order form, one form under the names its updaters give it (`expressmodel.FormulaireEnvoiState`,
 * `app.transfer.TransferFormState`), which `app.transfer.ExpressViewModel.dispatch` hands each update: the glue
 * `address.input.LambdaAdapter` 22 puts the located point in [address] (`screens.RefusedStatusEffect`; no point
 * yet at 0, 0), 23 the drop-off and delivery modes of a `MontageExpress`; `app.assistant.ValueUpdater` 3–10 the
 * texts typed (`screens.EventAction` 7, 9); the glue `app.composables.ScreenContentLambda` 20 the parcel type chosen.
 */
data class ExpressFormState(
    val address: Address = Address(0.0, 0.0),
    val modeDepot: String = "",
    val modeRetrait: String = "",
    val typeColis: String = "",
    val recipient: String? = null,
    val holder: String? = null,
    val iban: String? = null,
    val reason: String? = null,
    val beneficiaryName: String? = null,
    val monthlyYear: String? = null,
    val castingMonth: String? = null,
    val grant: String? = null,
)
