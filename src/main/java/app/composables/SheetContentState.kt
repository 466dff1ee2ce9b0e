package app.composables

/** A sheet's content state, passed on alone (restarted by the glue `address.input.MultiSceneLambda`; no file tells more than its values and their names). */
class SheetContentState

/** A sheet's selection, passed on alone (restarted by the glue `address.input.MultiSceneLambda`; no file tells more than its values and their names). */
class SheetSelection
