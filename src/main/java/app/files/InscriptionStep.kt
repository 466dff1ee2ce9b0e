package app.files

/** Outcome of opening a file from the server: [Valid] with the file, or [Rejection] with the reason. */
sealed interface InscriptionStep
