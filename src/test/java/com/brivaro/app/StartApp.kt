package com.brivaro.app

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.intro.IntroState
import com.brivaro.app.testing.BackendRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The README's start command, not a test (its name is outside Surefire's test patterns): starts the
 * backend stand-in, points `api_base_url` at it, runs [MainActivity] under Robolectric, signs in
 * through the login screen when `-Dsignin=phone:password` is given (that account is created in
 * the stand-in first), prints the texts of the screen reached and saves its outline (each element's
 * bounds and text; Robolectric draws no pixels on every machine) to target/start-screen.png.
 */
@RunWith(AndroidJUnit4::class)
class StartApp {
    @get:Rule(order = 0) val server = BackendRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val signIn = System.getProperty("signin")?.split(":", limit = 2)
        signIn?.let { (phone, password) -> server.backend.auth.createUser(phone, password, "1234", "Awa", "Camara") }
        println("Backend stand-in: ${server.backend.baseUrl}")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { IntroState.startupHandled.value }
            if (signIn != null) {
                compose.onNode(hasText("Téléphone") and hasSetTextAction()).performTextInput(signIn[0])
                compose.onNode(hasText("Mot de passe") and hasSetTextAction()).performTextInput(signIn[1])
                compose.onNodeWithText("Se connecter").performClick()
                compose.waitUntil(10_000) { compose.onAllNodes(hasText("Se connecter")).fetchSemanticsNodes().isEmpty() }
            }
            compose.waitForIdle()
            val nodes = generateSequence(listOf(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())) { level ->
                level.flatMap { it.children }.ifEmpty { null }
            }.flatten().toList()
            nodes.forEach { node -> texts(node).forEach { println("| $it") } }
            val root = nodes.first().boundsInRoot
            val image = BufferedImage(root.width.toInt().coerceAtLeast(1), root.height.toInt().coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = Color.WHITE
            g.fillRect(0, 0, image.width, image.height)
            nodes.forEach { node ->
                val b = node.boundsInRoot
                g.color = Color.LIGHT_GRAY
                g.drawRect(b.left.toInt(), b.top.toInt(), b.width.toInt(), b.height.toInt())
                g.color = Color.BLACK
                texts(node).forEach { g.drawString(it, b.left.toInt() + 4, b.top.toInt() + 18) }
            }
            File("target/start-screen.png").also { ImageIO.write(image, "png", it) }.let { println("Screenshot: ${it.absolutePath}") }
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
