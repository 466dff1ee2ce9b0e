package com.brivaro.id

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import app.ui.screens.IntroContentLambda
import app.ui.screens.ThemeSetup

/**
 * The first-run intro that [ActivitePrincipale] opens while `intro_vue` is unset: its content
 * ([IntroContentLambda]) and its button, which sets `intro_vue` and closes it (glue
 * `app.navigation.ActionLambda` kind 28).
 */
class ActiviteIntro : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        setContent { IntroContentLambda(this, 1).invoke(currentComposer, 0) }
    }
}
