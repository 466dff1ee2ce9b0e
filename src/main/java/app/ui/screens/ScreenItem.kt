package app.ui.screens

/** An item of a list whose tap hands its [value] to the screen (`StringCallbackAction`). */
class ScreenItem(@JvmField val value: String?)
