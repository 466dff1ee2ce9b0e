package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.nfc.DocumentParser

/** The chip's files read as a document (`ActiviteControle`'s check). */
typealias DataGroupParser = DocumentParser

/** What the chip gave, before its portrait is decoded ([ControleResultJob]); framed when it holds a [face]. */
@Composable
fun ControleContent(puce: DonneesPuce, face: Boolean) {
    PuceContentLambda(puce, face, 1).invoke(currentComposer, 0)
}
