package app.format

import app.ui.components.CurrencyFormatter

/** The amount with its thousands set apart by a space: 1234567 → « 1 234 567 ». */
fun Long.formatThousands(): String = CurrencyFormatter.grouper(this)
