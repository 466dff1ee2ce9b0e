package aide.screens

/** A help entry; its label is read out as its content description. */
class AideEntry(val label: String)
