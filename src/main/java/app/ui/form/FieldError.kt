package app.ui.form

/** How a form's field errors are ranked when the first one is shown. */
class FieldError(val comparator: Comparator<Any?>)
