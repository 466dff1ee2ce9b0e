/*
 * Checks the appearance choice end to end: the expanded and menu selectors, inside AppTheme, save
 * the chosen mode, and the test reads it back from a new SessionStore, from the ThemeManager held
 * by Koin, and from the palette AppColors reports. A separate test checks ThemeMapper's two
 * mappings directly and the stored default when nothing was saved. Each UI test clicks, waits for
 * the composition to go idle, and only then asserts, so the checks see the state after the click
 * is handled.
 */
package app.theme

import com.brivaro.app.testing.AppliedStateWrites
import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.coroutines.ThemeMapper
import app.preferences.SessionStore
import app.ui.components.SelecteurApparence
import app.ui.components.SelecteurApparenceDeploye
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The appearance choice and the theme rules it rests on. */
@RunWith(AndroidJUnit4::class)
class AppearanceTest {
    @get:Rule
    val compose = createComposeRule()
    @get:Rule val writes = AppliedStateWrites()

    /**
     * A getter, so the application context is fetched on each use rather than once when the test
     * instance is built.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    /** Each choice is saved (a fresh store reads it back) and the theme's palette follows it. */
    @Test
    fun choosingAnAppearancePersistsItAndTheThemeFollows() {
        compose.setContent { AppTheme { SelecteurApparenceDeploye() } }
        // Before any choice the theme shows the light palette; assertSame compares identity, so
        // each mode must resolve to one shared palette object.
        assertSame(ThemePalette.claire, AppColors.current())

        compose.onNodeWithText("Sombre").performClick()
        compose.waitForIdle()
        // A new SessionStore, not a kept one, shows the choice reached storage and not only
        // memory.
        assertEquals(ThemeMode.SOMBRE, SessionStore(context).themeStyle.value)
        assertEquals(ThemeMode.SOMBRE, GlobalContext.get().get<ThemeManager>().themeStyle.value)
        assertSame(ThemePalette.sombre, AppColors.current())

        compose.onNodeWithText("Futuriste").performClick()
        compose.waitForIdle()
        assertSame(ThemePalette.futuriste, AppColors.current())

        // Auto after Futuriste: the light/dark part comes from the new choice, and Auto follows the
        // (light) system.
        compose.onNodeWithText("Auto").performClick()
        compose.waitForIdle()
        assertEquals(ThemeMode.AUTO, SessionStore(context).easing.value)
        assertEquals(ThemeMode.AUTO, GlobalContext.get().get<ThemeManager>().themeStyle.value)
        assertSame(ThemePalette.claire, AppColors.current())
    }

    /** The appearance choice from the menu form of the selector. */
    @Test
    fun theMenuSelectorSavesTheChoice() {
        compose.setContent { AppTheme { SelecteurApparence() } }
        // The menu form must be opened first; its description names the current choice, which is
        // Clair at this point.
        compose.onNodeWithContentDescription("Apparence — Clair").performClick()
        compose.onNodeWithText("Sombre").performClick()
        compose.waitForIdle()
        assertEquals(ThemeMode.SOMBRE, SessionStore(context).themeStyle.value)
        assertSame(ThemePalette.sombre, AppColors.current())
    }

    @Test
    fun futuristicShellOverridesTheLightDarkTheme() {
        // With FUTURISTE as the easing the result is FUTURISTE even though the style is SOMBRE;
        // with AUTO, the CLAIR style passes through unchanged.
        assertEquals(ThemeMode.FUTURISTE, ThemeMapper.resolveTheme(ThemeStyle.SOMBRE, Easing.FUTURISTE))
        assertEquals(ThemeMode.CLAIR, ThemeMapper.resolveTheme(ThemeStyle.CLAIR, Easing.AUTO))
        assertEquals(ThemeStyle.SOMBRE, ThemeMapper.mapStyleToEasing(ThemeMode.SOMBRE, true))
        assertEquals(ThemeStyle.CLAIR, ThemeMapper.mapStyleToEasing(ThemeMode.FUTURISTE, false))
        assertEquals(ThemeStyle.AUTO, ThemeMapper.mapStyleToEasing(ThemeMode.AUTO, false))
        // Nothing saved yet: the identity's default theme.
        assertEquals(ThemeLocals.tokens.themeParDefaut, SessionStore(context).themeStyle.value)
    }
}
