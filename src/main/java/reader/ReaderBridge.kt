package reader

import android.webkit.JavascriptInterface

/**
 * What the reader's page (`EdixiosNatif` in its script, glue `LambdaDispatcher` 9) asks of the app:
 * the book to open ([livre], read from [livreCourant] when asked) and the events it reports
 * (position, chapter…) as JSON, handed to [onMessage].
 */
class ReaderBridge(private val livreCourant: () -> Any?, private val onMessage: (String) -> Unit) {
    @JavascriptInterface
    fun livre(): String? = livreCourant() as String?

    @JavascriptInterface
    fun envoyer(message: String) = onMessage(message)
}
