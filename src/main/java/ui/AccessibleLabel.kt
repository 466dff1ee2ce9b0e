package ui

/** A control's label read out (glue `app.ui.actions.MultiLambda` 21): its [label]'s text. */
class AccessibleLabel(val label: Label) {
    fun interface Label {
        fun text(): String
    }
}
