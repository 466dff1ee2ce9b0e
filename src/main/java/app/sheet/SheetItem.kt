package app.sheet

/** An entry of a sheet of three actions (glue `IndexedItem` 21 runs the action of the entry tapped). */
sealed interface SheetItem

data object SheetItemPrimary : SheetItem

data object SheetItemSecondary : SheetItem

data object SheetItemTertiary : SheetItem
