package app.feature.aujourdhui

/** A dashboard section's outcome: [LoadingState] until read, then [Lue] or [Injoignable]. */
internal sealed interface FieldChange

/** Not read yet. */
internal data object LoadingState : FieldChange
