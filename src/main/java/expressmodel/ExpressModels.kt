package expressmodel

/** The Express page's model and tabs under the names the glue gives them. */
typealias ExpressScreenModel = app.transfer.ExpressViewModel
typealias OngletExpress = app.transfer.TransferAction
