package app.ui.carte

/** A chip's content: tapping it hands its [label] on ([ActionInvoker] 0). */
class ChipLabelContent(val label: String)
