package app.connect

/** A Connect answer that can't be read (bad JSON, wrong shape): the cause is kept. */
class ConnectIllisibleException(cause: Throwable) : Exception("Réponse illisible de la messagerie.", cause)

/** A Connect state that doesn't hold together (no key, empty text, unconfirmed send…), told plainly. */
class ConnectIncoherenteException(message: String) : Exception(message)

/** Connect reads its answers with the app's JSON and envelope rule. */
typealias ConnectJson = app.network.JsonCodec
