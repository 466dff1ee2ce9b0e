/*
 * Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), on the test classpath
 * only; the app uses the real ML Kit. Its model runs in native code that can't load on the JVM
 * under Robolectric, so under the tests these classes shadow the real ones (test-classes come
 * first), with the same binary forms the app is compiled against. The recogniser "sees" the text
 * of the document held before the camera ([TextRecognizer.present], else the device camera's
 * stand-in, stubs.camera.DeviceCamera) in every image it is given;
 * the identity app's scanner reads its MRZ lines from that text for real.
 */
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

object TextRecognition {
    @JvmStatic
    fun getClient(@Suppress("UNUSED_PARAMETER") options: TextRecognizerOptionsInterface): TextRecognizer = Recogniser()
}

interface TextRecognizer : Closeable {
    /** Holds a document with this printed text before the camera (null: nothing before it). */
    fun present(texte: String?)

    fun process(image: InputImage): Task<Text>
}

private class Recogniser : TextRecognizer {
    private var document: String? = null
    private var ferme = false

    override fun present(texte: String?) { document = texte }

    override fun process(image: InputImage): Task<Text> =
        if (ferme) Tasks.forException(IllegalStateException("recognizer closed")) else Tasks.forResult(Text((document ?: stubs.camera.DeviceCamera.text).orEmpty()))

    override fun close() { ferme = true }
}

/** The text recognised in an image. */
class Text(val text: String)
