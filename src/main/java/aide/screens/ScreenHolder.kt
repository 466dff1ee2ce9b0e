package aide.screens

import cafe.adriel.voyager.core.screen.Screen

/** A help entry found by the search: the page it opens (glue `app.form.ClickAction` 1 pushes it). */
class ScreenHolder(val screen: Screen)
