package app.form

import app.errors.ErrorReporter

/**
 * Holds the [ErrorReporter] passed at construction.
 */
class ErrorReporterHolder(val errorReporter: ErrorReporter)
