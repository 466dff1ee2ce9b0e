package expressmodel

/** The Express page's model, tabs and order form under the names the glue gives them. */
typealias ExpressScreenModel = app.transfer.ExpressViewModel
typealias OngletExpress = app.transfer.TransferAction
typealias FormulaireEnvoiState = express.ExpressFormState
