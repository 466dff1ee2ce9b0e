/*
 * Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition): its model runs in
 * native code that can't load on the JVM under Robolectric. The recogniser "sees" the text of the
 * document held before the camera ([TextRecognizer.present]) in every image it is given; the
 * identity app's scanner reads its MRZ lines from that text for real.
 */
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.Closeable

object TextRecognition {
    @JvmStatic
    fun getClient(@Suppress("UNUSED_PARAMETER") options: TextRecognizerOptions): TextRecognizer = TextRecognizer()
}

class TextRecognizer : Closeable {
    private var document: String? = null
    private var ferme = false

    /** Holds a document with this printed text before the camera (null: nothing before it). */
    fun present(texte: String?) { document = texte }

    fun process(@Suppress("UNUSED_PARAMETER") image: InputImage): Task<Text> =
        if (ferme) Tasks.forException(IllegalStateException("recognizer closed")) else Tasks.forResult(Text(document.orEmpty()))

    override fun close() { ferme = true }
}

/** The text recognised in an image. */
class Text(val text: String)
