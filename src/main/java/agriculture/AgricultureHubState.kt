package agriculture

/** The farm market hub's state holder, under the name the hub's glue reads it by. */
typealias AgricultureHubState = app.agriculture.MarcheAgricoleScreenModel
