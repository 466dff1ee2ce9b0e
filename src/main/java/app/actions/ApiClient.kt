package app.actions

/** An outcome of which [Echec], a failure with its message, is the one case that the files name. */
sealed interface ApiClient
