package model

/** An item's action: what a tap on it runs (`ActionComposables.actionItem`). */
class ActionModel(val onClick: () -> Unit)
