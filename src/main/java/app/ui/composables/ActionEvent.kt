package app.ui.composables

/** An event a screen hands its action callback (`app.ui.carte.ActionInvoker` 23, `StateSetter` 25 store it); no file reads a member of it. */
class ActionEvent

/** An option chosen in a form (`StateSetter` 23 stores it); no file reads a member of it. */
class ActionOption
