package com.brivaro.id

import android.view.View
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
