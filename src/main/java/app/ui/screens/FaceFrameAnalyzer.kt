/*
 * Turns one batch of face detections into framing feedback on the scanner. It picks the tallest
 * face and measures its size, offset and head angles against the upright frame. It then publishes
 * a normalised box and a Simulateur measurement, or null for both when there is no face. Finally
 * it sets a single instruction, or null when framing is fine, and counts consecutive clean frames
 * on the scanner.
 */
package app.ui.screens

import android.util.Log
import app.dispatch.CameraFrame
import app.vision.FaceDetection
import com.brivaro.id.ActiviteVisage
import kotlin.math.abs

class FaceFrameAnalyzer(
    val preview: CameraFrame,
    val luminosite: Int,
    val scanner: ActiviteVisage,
    val nettete: Double,
    val saturation: Float,
) : (List<FaceDetection>) -> Unit {
    override fun invoke(visages: List<FaceDetection>) {
        // The tallest bounding box wins. With an empty list visage is null, and every measure
        // below takes its neutral value.
        val visage = visages.maxByOrNull { it.boundingBox.height() }
        val (largeur, hauteur) = preview.width to preview.height
        // With rotation 90 and a 640×480 buffer, horizontal becomes 480 and vertical 640, so the
        // face is measured as it is displayed.
        val rotation = preview.imageInfo.rotationDegrees
        // Dimensions de l'image dans le sens d'affichage, jamais nulles
        val (horizontal, vertical) = if (rotation % 180 != 0) hauteur.toFloat().coerceAtLeast(1f) to largeur.toFloat().coerceAtLeast(1f)
        else largeur.toFloat().coerceAtLeast(1f) to hauteur.toFloat().coerceAtLeast(1f)

        // The face height is taken as a share of the upright frame height: a 320-pixel box in a
        // 640 frame gives 0.5, inside the 0.22–0.8 window checked below.
        val ratio = if (visage != null) visage.boundingBox.height() / vertical else 0f
        // The centre offsets are fractions of the frame size, so 0 is centred and 0.5 is at an
        // edge. Without a face they default to 1, but the empty-list case is reported first
        // anyway.
        val decX = if (visage != null) abs(visage.boundingBox.exactCenterX() - horizontal / 2f) / horizontal else 1f
        val decY = if (visage != null) abs(visage.boundingBox.exactCenterY() - vertical / 2f) / vertical else 1f
        // Roll and yaw are compared by absolute value, so tilting or turning either way counts the
        // same against the 14 limit.
        val inclinaison = if (visage != null) abs(visage.roll) else 0f
        val pivotement = if (visage != null) abs(visage.yaw) else 0f

        // The box is stored as left, top, width and height, each divided by the matching upright
        // dimension, so its values are fractions of the frame.
        val boite = if (visage != null) {
            val b = visage.boundingBox
            floatArrayOf(
                b.left / horizontal, b.top / vertical,
                b.width() / horizontal, visage.boundingBox.height() / vertical,
            )
        } else null
        scanner.boiteVisage = boite
        scanner.mesureVisage = if (visage != null) {
            Simulateur(
                yaw = visage.yaw,
                ratio = visage.boundingBox.height() / vertical,
                cx = visage.boundingBox.exactCenterX() / horizontal,
                cy = visage.boundingBox.exactCenterY() / vertical,
            )
        } else null

        // Only the first matching problem is reported, so the order sets the priority. A ratio of
        // 0.1 in good light asks the user to come closer even if the face is also off-centre.
        val probleme = when {
            visages.size == 0 -> "Aucun visage détecté — placez votre visage dans l’ovale"
            visages.size > 1 -> "Plusieurs visages dans le cadre — restez seul face à l’objectif"
            luminosite < 70 -> "Il fait trop sombre — approchez-vous d’une lumière"
            ratio < 0.22f -> "Rapprochez-vous un peu"
            ratio > 0.8f -> "Éloignez-vous un peu"
            decX > 0.18f || decY > 0.18f -> "Centrez votre visage dans l’ovale"
            inclinaison > 14f -> "Redressez la tête"
            pivotement > 14f -> "Regardez bien l’objectif"
            else -> null
        }
        scanner.consigne = probleme
        // A problem-free frame extends the streak, and any problem resets it to zero.
        scanner.imagesStables = if (probleme == null) scanner.imagesStables + 1 else 0
        // Testing equality with 3 logs once per streak, on its third clean frame, and not on every
        // frame after it.
        if (probleme == null && scanner.imagesStables == 3) {
            Log.i(
                "brivaro-visage",
                "cadrage stable — nettete=${"%.1f".format(nettete)} " +
                    "saturation=${"%.3f".format(saturation)} luminosite=$luminosite",
            )
        }
    }
}
