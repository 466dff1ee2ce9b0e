package com.brivaro.id

import android.view.View
import app.dispatch.CameraFrame
import com.google.mlkit.vision.common.InputImage
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView

/** The verifier's and the presenter's page: the wait, the content, then the camera's preview, scrolling. */
internal fun AppCompatActivity.afficherPage(attente: View, contenu: LinearLayout, apercu: PreviewView) {
    val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    listOf(attente, contenu, apercu).forEach(page::addView)
    apercu.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 900)
    setContentView(ScrollView(this).apply { addView(page) })
}

/** A live frame's luminance as an NV21 image (neutral chroma), for the scanner's and the capture page's text reading. */
internal fun CameraFrame.imageNv21(): InputImage {
    val plan = planes[0]
    val nv21 = ByteArray(width * height * 3 / 2) { 128.toByte() }
    for (y in 0 until height) {
        plan.buffer.position(y * plan.rowStride)
        plan.buffer.get(nv21, y * width, width)
    }
    return InputImage.fromByteArray(nv21, width, height, imageInfo.rotationDegrees, InputImage.IMAGE_FORMAT_NV21)
}
