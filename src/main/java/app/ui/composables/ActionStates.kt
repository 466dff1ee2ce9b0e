package app.ui.composables

/** What a button, a card and a row that act on a tap hold: the action run on the tap. */
class ActionButtonState(val onClick: () -> Unit)

class ActionCardState(val onClick: () -> Unit)

class ActionRowState(val onClick: () -> Unit)
