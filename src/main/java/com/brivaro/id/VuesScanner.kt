package com.brivaro.id

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import app.ui.screens.EtatCadrage

/**
 * The scanner's framing guide over the camera preview; [animationProgress] runs its animation (0 to 1).
 * Its outline is red while the document is badly framed, else it goes from white to green as more of
 * the document's edges are seen.
 */
class VueCadrage(context: Context) : View(context) {
    var animationProgress = 0f

    /** The scan's step and its number of steps. */
    var progression = 0 to 3
    private var bordsDetectes = 0f
    private var etat: EtatCadrage? = null
    private val trait = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 6f }

    /** The share of the edges seen in the last frame (0 to 1); it clears a bad framing. */
    fun setBordsDetectes(score: Float) {
        bordsDetectes = score.coerceIn(0f, 1f)
        etat = null
        invalidate()
    }

    fun setEtat(etat: EtatCadrage) {
        this.etat = etat
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val vert = (255 * bordsDetectes).toInt()
        trait.color = if (etat == EtatCadrage.MAUVAIS) Color.RED else Color.rgb(255 - vert, 255, 255 - vert)
        val marge = width * 0.08f
        canvas.drawRect(marge, height * 0.3f, width - marge, height * 0.7f, trait)
    }
}

/** The scanner's face oval, for the bare-face step. */
class VueVisage(context: Context) : View(context)

/** The scanner's working indicator while a photo is read; [animationProgress] runs its animation (0 to 1). */
class VueTraitement(context: Context) : View(context) {
    var animationProgress = 0f
}
