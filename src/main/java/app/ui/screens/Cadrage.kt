package app.ui.screens

/** How much of the document's edges a frame shows, [score] from 0 (none) to 1 (all four). */
class EdgeDetection(val score: Float)

/**
 * The framing guide's state: [MAUVAIS], the document is badly framed (the glue `UiActionRunnable` 1);
 * [CHERCHE], a document is looked for again (glue `app.dispatch.DeferredAction` 14).
 */
enum class EtatCadrage { MAUVAIS, CHERCHE }
