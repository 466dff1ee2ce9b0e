package app.transfer

/** The Express order form under the name `app.assistant.ValueUpdater` 3–10 read it (the IBAN keeps its letters and digits). */
typealias TransferFormState = express.ExpressFormState
