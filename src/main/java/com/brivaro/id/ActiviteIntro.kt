package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ThemeSetup

/**
 * The first-run intro that [ActivitePrincipale] opens while `intro_vue` is unset. Its content
 * (`app.ui.screens.IntroContentLambda`) and its button, which sets `intro_vue` and closes it, are
 * in the glue `app.navigation.ActionLambda` (kind 28), not yet in the build.
 */
class ActiviteIntro : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
    }
}
