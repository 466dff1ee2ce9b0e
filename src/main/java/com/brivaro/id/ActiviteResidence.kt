package com.brivaro.id

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.DispatchAction
import app.ui.screens.ThemeSetup

/**
 * My residence (a section of [ActivitePrincipale]): its button opens my address, [ActiviteAdresse],
 * through glue `app.ui.screens.DispatchAction` kind 0. No file tells what the server keeps of a
 * residence, so the page holds only that way to the address.
 */
class ActiviteResidence : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        val contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        contenu.addView(TextView(this).apply { text = getString(R.string.residence_titre) })
        contenu.addView(Button(this).apply {
            text = getString(R.string.residence_adresse)
            setOnClickListener { DispatchAction(this@ActiviteResidence, 0)() }
        })
        setContentView(contenu)
    }
}
