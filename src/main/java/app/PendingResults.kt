package app

/**
 * A chip reading left for the page that asked for it, taken once (glue `challenge.ResultDispatcher` 6 and 9):
 * [pendingBundle] the values read (the nonce signed second), [pendingBytes] the bytes brought back.
 */
object PendingResults {
    class Bundle(vararg val values: Any?)

    @Volatile var pendingBundle: Bundle? = null
    @Volatile var pendingBytes: ByteArray? = null
}
