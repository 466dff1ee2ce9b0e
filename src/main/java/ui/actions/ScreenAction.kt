package ui.actions

/** An action handed to a screen's callback (the merged lambdas only pass it on). */
class ScreenAction
