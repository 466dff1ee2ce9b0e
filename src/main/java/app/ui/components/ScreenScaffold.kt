package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import app.ui.compat.returningUnit
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.compat.returningUnit

/**
 * Barre du haut des écrans : titre (et sous-titre), flèche de retour si [onBack] est donné, actions
 * à droite. [centre] centre le titre ; sur un [containerColor] foncé, le texte passe en blanc.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    title: String? = null,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
    centre: Boolean = false,
    containerColor: Color = Color.Unspecified,
    navigationIcon: (@Composable () -> Unit)? = null,
    showBack: Boolean = true,
    onBackClick: (() -> Unit)? = null,
    onNavigateBack: (() -> Unit)? = null,
    titre: String? = null,
    surRetour: (() -> Unit)? = null,
    onRetour: (() -> Unit)? = null,
) {
    val palette = AppColors.current()
    val fond = containerColor.takeOrElse { palette.surface }
    val texte = if (containerColor.isSpecified && fond.luminance() < 0.4f) Color.White else palette.titleColor
    val retour = (onBack ?: onBackClick ?: onNavigateBack ?: surRetour ?: onRetour).takeIf { showBack }
    val titreBarre: @Composable () -> Unit = {
        Column {
            Text(title ?: titre.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleLarge)
            if (subtitle != null) {
                Text(subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall, color = texte.copy(alpha = 0.75f))
            }
        }
    }
    val navigation: @Composable () -> Unit = navigationIcon ?: {
        if (retour != null) {
            IconButton(onClick = retour) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
        }
    }
    val couleurs = TopAppBarDefaults.topAppBarColors(
        containerColor = fond, titleContentColor = texte, navigationIconContentColor = texte, actionIconContentColor = texte,
    )
    if (centre) {
        CenterAlignedTopAppBar(titreBarre, modifier, navigation, { actions?.invoke(this) }, colors = couleurs)
    } else {
        TopAppBar(titreBarre, modifier, navigation, { actions?.invoke(this) }, colors = couleurs)
    }
}

private val Color.isSpecified get() = this != Color.Unspecified

private val NoTopBar: @Composable () -> Unit = {}

/**
 * Écran complet : [AppTopBar] avec [title], [subtitle], retour et actions, puis le contenu sur le
 * fond du thème. Sans contenu, la barre seule (l'en-tête d'une colonne, comme `MissionsContent2`).
 */
@Composable
fun ScreenScaffold(
    title: String,
    onBack: (() -> Unit)? = null,
    subtitle: String? = null,
    actionContent: (@Composable RowScope.() -> Unit)? = null,
    body: (@Composable (PaddingValues) -> Unit)? = null,
    content: (@Composable (PaddingValues) -> Unit)? = body,
) {
    if (content == null) return AppTopBar(title = title, subtitle = subtitle, onBack = onBack, actions = actionContent)
    Scaffold(topBar = { AppTopBar(title = title, subtitle = subtitle, onBack = onBack, actions = actionContent) }, content = content)
}

/**
 * La barre du haut sous les noms que lui donne le code Compose compilé (Java) : titre, modifier,
 * sous-titre, retour, actions, titre centré, couleur du fond.
 */
object ScreenScaffold {
    /** A label and its value, the value in bold when [emphasis] (the form `app.airtime.ComposableWrapper` restarts). */
    @Composable @JvmStatic
    fun scaffoldLabel(label: String, value: String, emphasis: Boolean = false) = InfoRow(label, value, emphasis)

    @Composable @JvmStatic @JvmName("TopBar")
    fun TopBar(title: String, modifier: Modifier = Modifier, subtitle: String? = null, onBack: (() -> Unit)? = null, actions: (@Composable RowScope.() -> Any?)? = null, centre: Boolean = false, containerColor: Color = Color.Unspecified) =
        AppTopBar(title, modifier, subtitle, onBack, actions?.returningUnit(), centre, containerColor)

    // TopBar, topBar and screenItem type their actions to return Any?: the compiled glue hands them a
    // ComposableLambda (see app.ui.compat.ComposableLambdas).
    @Composable @JvmStatic @JvmName("topBar")
    fun topBar(title: String, modifier: Modifier = Modifier, subtitle: String? = null, onBack: (() -> Unit)? = null, actions: (@Composable RowScope.() -> Any?)? = null, centre: Boolean = false, containerColor: Color = Color.Unspecified) =
        AppTopBar(title, modifier, subtitle, onBack, actions?.returningUnit(), centre, containerColor)

    @Composable @JvmStatic @JvmName("Scaffold")
    fun Scaffold(title: String, modifier: Modifier = Modifier, subtitle: String? = null, onBack: (() -> Unit)? = null, actions: (@Composable RowScope.() -> Any?)? = null, centre: Boolean = false, containerColor: Color = Color.Unspecified) =
        AppTopBar(title, modifier, subtitle, onBack, actions?.returningUnit(), centre, containerColor)

    @Composable @JvmStatic @JvmName("scaffold")
    fun scaffold(title: String, modifier: Modifier = Modifier, subtitle: String? = null, onBack: (() -> Unit)? = null, actions: (@Composable RowScope.() -> Unit)? = null, centre: Boolean = false, containerColor: Color = Color.Unspecified) =
        AppTopBar(title, modifier, subtitle, onBack, actions, centre, containerColor)

    @Composable @JvmStatic @JvmName("screenItem")
    fun screenItem(title: String, modifier: Modifier = Modifier, subtitle: String? = null, onBack: (() -> Unit)? = null, actions: (@Composable RowScope.() -> Any?)? = null, centre: Boolean = false, containerColor: Color = Color.Unspecified) =
        AppTopBar(title, modifier, subtitle, onBack, actions?.returningUnit(), centre, containerColor)

    @Composable @JvmStatic @JvmName("show")
    fun show(title: String, modifier: Modifier = Modifier, subtitle: String? = null, onBack: (() -> Unit)? = null, actions: (@Composable RowScope.() -> Any?)? = null, centre: Boolean = false, containerColor: Color = Color.Unspecified) =
        AppTopBar(title, modifier, subtitle, onBack, actions?.returningUnit(), centre, containerColor)

    @Composable @JvmStatic @JvmName("Screen")
    fun Screen(title: String, modifier: Modifier = Modifier, subtitle: String? = null, onBack: (() -> Unit)? = null, actions: (@Composable RowScope.() -> Unit)? = null, centre: Boolean = false, containerColor: Color = Color.Unspecified) =
        AppTopBar(title, modifier, subtitle, onBack, actions, centre, containerColor)

    @Composable @JvmStatic @JvmName("Header")
    fun Header(title: String, modifier: Modifier = Modifier, subtitle: String? = null, onBack: (() -> Unit)? = null, actions: (@Composable RowScope.() -> Unit)? = null, centre: Boolean = false, containerColor: Color = Color.Unspecified) =
        AppTopBar(title, modifier, subtitle, onBack, actions, centre, containerColor)

    // Sans valeurs par défaut : le code compilé passe les sept arguments.
    @Composable @JvmStatic @JvmName("walletTopBar")
    fun walletTopBar(title: String, modifier: Modifier?, subtitle: String?, onBack: (() -> Unit)?, actions: (@Composable RowScope.() -> Unit)?, centre: Boolean, containerColor: Color) =
        AppTopBar(title, modifier ?: Modifier, subtitle, onBack, actions, centre, containerColor)

    @Composable @JvmStatic @JvmName("screenItemCompact")
    fun screenItemCompact(title: String, modifier: Modifier?, subtitle: String?, onBack: (() -> Unit)?, actions: (@Composable RowScope.() -> Unit)?, centre: Boolean, containerColor: Color) =
        AppTopBar(title, modifier ?: Modifier, subtitle, onBack, actions, centre, containerColor)

    /** The top bar « [title] » whose back arrow runs [onBack], as its restart lambda calls it. */
    @JvmStatic
    fun ScaffoldContent(changed: Int, onBack: () -> Unit, composer: Composer, title: String) =
        composeIn(composer, changed) { AppTopBar(title, onBack = onBack) }

    /**
     * The bar in its compiled form (title, modifier, subtitle, back, actions, centred, colour, then
     * the composer and its masks), as the glue `app.immobilier.screens.ContentLambda` calls it; a
     * colour of 0 is the theme's.
     */
    @JvmStatic
    fun render(title: String, modifier: Modifier?, subtitle: String?, onBack: (() -> Unit)?, actions: (@Composable RowScope.() -> Unit)?, centre: Boolean, containerColor: Long, composer: Composer, changed: Int, defaults: Int) =
        render(title, modifier, subtitle, onBack, actions, centre, if (containerColor == 0L) Color.Unspecified else Color(containerColor.toULong()), composer, changed, defaults)

    @JvmStatic
    fun render(title: String, modifier: Modifier?, subtitle: String?, onBack: (() -> Unit)?, actions: (@Composable RowScope.() -> Unit)?, centre: Boolean, containerColor: Color, composer: Composer, changed: Int, defaults: Int) =
        composeIn(composer, changed) { AppTopBar(title, modifier ?: Modifier, subtitle, onBack, actions, centre, containerColor) }

    @Composable @JvmStatic @JvmName("scaffoldCompact")
    fun scaffoldCompact(title: String, modifier: Modifier?, subtitle: String?, onBack: (() -> Unit)?, actions: (@Composable RowScope.() -> Unit)?, centre: Boolean, containerColor: Color) =
        AppTopBar(title, modifier ?: Modifier, subtitle, onBack, actions, centre, containerColor)

    // Le code compilé passe l'icône (0, la flèche de retour, seule passée), l'action et le composer.
    @JvmStatic @JvmName("NavigationIcon")
    fun NavigationIcon(icon: Int, onBack: () -> Unit, composer: Composer, modifier: Modifier?) {
        val bouton: @Composable () -> Unit = { IconButton(onBack, modifier ?: Modifier) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") } }
        @Suppress("UNCHECKED_CAST")
        (bouton as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/**
 * Scaffold de l'app : barre du haut, barre du bas, snackbar, bouton flottant, fond du thème par
 * défaut. Sans [topBar], [onBack] donne une barre avec la seule flèche de retour.
 */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = NoTopBar,
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    containerColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    onBack: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    androidx.compose.material3.Scaffold(
        modifier = modifier,
        topBar = if (onBack != null && topBar === NoTopBar) ({ AppTopBar(onBack = onBack) }) else topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        containerColor = containerColor.takeOrElse { backgroundColor }.takeOrElse { AppColors.current().background },
        contentColor = AppColors.current().textPrimary,
        content = content,
    )
}

/** Le Scaffold de l'app, sous le nom qu'emploient certains écrans. */
@Composable
fun AppScaffold(
    topBar: @Composable () -> Unit = {},
    containerColor: Color = Color.Unspecified,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(topBar = topBar, containerColor = containerColor, content = content)
