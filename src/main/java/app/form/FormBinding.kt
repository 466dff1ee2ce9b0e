package app.form

/** How a form's field values are ranked when the first of them is picked. */
class FormBinding(val comparator: Comparator<Any?>)
