package app.ui.composables

/** An item of a list whose tap runs its [action] (`ClickActionLambda`, `ItemListContent`). */
class ModuleInitializer(@JvmField val action: () -> Unit)
