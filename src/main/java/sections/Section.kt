package sections

/** A section of a page, known by its [id] (glue `app.ui.lambda.ScreenActionLambda` 15 reports where it is laid out). */
data class Section(val id: String, val titre: String)
