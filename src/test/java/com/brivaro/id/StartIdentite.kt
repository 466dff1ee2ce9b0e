package com.brivaro.id

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brivaro.app.testing.BackendRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start command of the identity app, not a test (its name is outside Surefire's test
 * patterns): starts the backend stand-in, points `api_base_url` at it, runs [ActivitePrincipale]
 * under Robolectric and prints the texts of its screen.
 */
@RunWith(AndroidJUnit4::class)
class StartIdentite {
    @get:Rule(order = 0) val server = BackendRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun start() {
        println("Backend stand-in: ${server.backend.baseUrl}")
        ActivityScenario.launch(ActivitePrincipale::class.java).use {
            compose.waitForIdle()
            compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { root ->
                generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                    .forEach { node -> node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("| ${it.text}") } }
            }
        }
    }
}
