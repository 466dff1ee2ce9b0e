package app.math

/** The check of an inter-city search form; `app.transport.interurbain.InvalidSearch` holds its errors. */
abstract class SearchState
