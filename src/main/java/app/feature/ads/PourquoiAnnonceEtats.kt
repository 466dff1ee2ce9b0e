package app.feature.ads

/** "Pourquoi cette annonce ?" loaded: the reasons to show. */
class AideHelpArticle(val raisons: RaisonsAnnonce)

/** "Pourquoi cette annonce ?" not loaded: the message to show. */
class DiasporaApi(val message: String)

/** "Pourquoi cette annonce ?" asked and not answered yet: the wait to show. */
object SwapDetailRoute
