package option

/** An item a selection list offers (glue `app.ui.lambda.ScreenActionLambda` 2), known by its [id]. */
data class SelectionItem(val id: String, val libelle: String)
