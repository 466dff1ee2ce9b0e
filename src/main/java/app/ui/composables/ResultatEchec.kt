package app.ui.composables

/** A form's refusal: a failed [Result] whose message the screen shows. */
fun resultatEchec(message: String): Result<Nothing> = Result.failure(IllegalArgumentException(message))
