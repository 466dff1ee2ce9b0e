/*
 * Sends every form field in the app to InputField, which draws one themed, full-width
 * OutlinedTextField. FormTextField accepts several names for the same argument, picks one of each
 * pair and the line limits, then forwards. SearchField, FormTextArea and the FormTextFieldForms
 * wrappers forward fixed subsets of arguments. TextField and TextArea also take an explicit
 * Composer and a defaults bitmask. They rebuild each argument flagged as left to its default and
 * run InputField through composeIn.
 */
@file:JvmName("FormTextField")

package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.compat.composeIn

/**
 * Champ de saisie des formulaires. Les paramètres se passent aussi sous les autres noms des
 * appelants : [onChange], [helperText], [errorMessage], [isPassword] ; [bouge] vaut [singleLine].
 * Un texte d'erreur ([error] ou [errorMessage]) remplace le texte d'aide et colore le champ.
 */
@Composable
fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    singleLine: Boolean = true,
    leadingIcon: ImageVector? = null,
    error: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    minLines: Int = 1,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    readOnly: Boolean = false,
    isError: Boolean? = null,
    hint: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onChange: ((String) -> Unit)? = null,
    helperText: String? = null,
    errorMessage: String? = null,
    isPassword: Boolean = false,
    bouge: Boolean? = null,
) {
    // A non-null bouge overrides singleLine: bouge = false with singleLine = true gives a
    // multi-line field.
    val uneLigne = bouge ?: singleLine
    // In each pair, the first name wins when non-null: onChange over onValueChange, supportingText
    // over helperText, error over errorMessage. A single-line field forces maxLines to 1.
    // Otherwise maxLines is raised to at least minLines, so minLines 3 with maxLines 2 becomes 3.
    // isPassword replaces visualTransformation with password masking, and a null isError counts as
    // false.
    InputField(
        value, onChange ?: onValueChange, modifier, label, placeholder, supportingText ?: helperText, uneLigne, leadingIcon,
        error ?: errorMessage, trailingIcon, minLines, if (uneLigne) 1 else maxLines.coerceAtLeast(minLines), keyboardActions,
        enabled, keyboardType, imeAction, readOnly, isError ?: false, hint,
        if (isPassword) PasswordVisualTransformation() else visualTransformation,
    )
}

/**
 * Les champs sous la forme qu'appelle le code Compose compilé (Java) : fonctions de la façade
 * FormTextField, avec les mots $changed d'une fonction de premier niveau.
 */
@Composable @JvmName("InputField")
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    singleLine: Boolean = true,
    leadingIcon: ImageVector? = null,
    error: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    minLines: Int = 1,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    readOnly: Boolean = false,
    isError: Boolean = false,
    hint: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // The palette is read once and used only for the focused and unfocused border and text colours
    // below.
    val palette = AppColors.current()
    // Each nullable text slot is wrapped in a Text lambda only when non-null, so null leaves the
    // slot empty. placeholder falls back to hint. An error string takes the supporting-text slot
    // and also turns on isError on its own. fillMaxWidth is chained after the caller's modifier,
    // so every field is full width.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly,
        label = label?.let { { Text(it) } },
        placeholder = (placeholder ?: hint)?.let { { Text(it) } },
        leadingIcon = leadingIcon?.let { { Icon(it, contentDescription = null) } },
        trailingIcon = trailingIcon,
        supportingText = (error ?: supportingText)?.let { { Text(it) } },
        isError = isError || error != null,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        shape = AppShapes.medium,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = palette.primary, unfocusedBorderColor = palette.border,
            focusedTextColor = palette.textPrimary, unfocusedTextColor = palette.textPrimary,
        ),
    )
}

/** Champ de recherche, loupe en tête. */
@Composable @JvmName("SearchField")
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    singleLine: Boolean = true,
    minLines: Int = 1,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
) = InputField(
    value, onValueChange, modifier, label, placeholder, supportingText, singleLine, Icons.Filled.Search,
    minLines = minLines, keyboardActions = keyboardActions, enabled = enabled, imeAction = ImeAction.Search,
)

/** Les champs sous les noms que leur donnent les écrans : FormTextField.Field, .Input… */
typealias FormTextField = FormTextFieldForms

/**
 * Each member forwards to InputField and leaves every argument it doesn't take at InputField's
 * default.
 */
object FormTextFieldForms {
    @Composable
    fun Field(value: String, onValueChange: (String) -> Unit, label: String? = null, keyboardType: KeyboardType = KeyboardType.Text) =
        InputField(value, onValueChange, label = label, keyboardType = keyboardType)

    @Composable
    fun LabeledField(value: String, onValueChange: (String) -> Unit, label: String? = null, placeholder: String? = null) =
        InputField(value, onValueChange, label = label, placeholder = placeholder)

    /**
     * The only composable wrapper here that takes a modifier and line limits. Its values reach
     * InputField as given, without FormTextField's coercion of maxLines.
     */
    @Composable
    fun Input(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null,
        placeholder: String? = null,
        singleLine: Boolean = true,
        maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
        minLines: Int = 1,
        enabled: Boolean = true,
    ) = InputField(value, onValueChange, modifier, label, placeholder, singleLine = singleLine, maxLines = maxLines, minLines = minLines, enabled = enabled)

    /**
     * [InputField] in the compiled form the Kotlin glue calls (its arguments, then the Composer, the
     * `$changed` words and the `$default` mask: bit i set for each argument i left to its default).
     * The keyboard and IME kinds, as ints, stay the defaults: no caller gives them.
     */
    fun TextField(
        value: String, onValueChange: (String) -> Any?, modifier: Modifier?, label: String?, placeholder: String?,
        supportingText: String?, singleLine: Boolean, leadingIcon: ImageVector?, error: String?,
        trailingIcon: (@Composable () -> Unit)?, minLines: Int, maxLines: Int, keyboardActions: KeyboardActions?,
        enabled: Boolean, keyboardType: Int, imeAction: Int, readOnly: Boolean, isError: Boolean, hint: String?,
        visualTransformation: VisualTransformation?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composeIn(composer, 0) {
        // donne(i) is true when bit i of defaults is clear, meaning argument i was supplied. With
        // defaults = 64 (bit 6), donne(6) is false, so singleLine takes its default.
        fun donne(i: Int) = defaults and (1 shl i) == 0
        // Argument 6 defaults to true; when it is supplied, the passed singleLine is used.
        val uneLigne = !donne(6) || singleLine
        // minLines (bit 10) defaults to 1, and maxLines (bit 11) defaults to 1 or Int.MAX_VALUE
        // depending on uneLigne. enabled (bit 13) defaults to true, while readOnly (16) and
        // isError (17) default to false. The keyboardType and imeAction ints are ignored. Null
        // modifier, actions and transformation fall back to their defaults. onValueChange is
        // wrapped so that its Any? result is dropped.
        InputField(
            value, { onValueChange(it) }, modifier ?: Modifier, label, placeholder, supportingText, uneLigne, leadingIcon, error,
            trailingIcon, if (donne(10)) minLines else 1, if (donne(11)) maxLines else if (uneLigne) 1 else Int.MAX_VALUE,
            keyboardActions ?: KeyboardActions.Default, !donne(13) || enabled,
            KeyboardType.Text, ImeAction.Default,
            donne(16) && readOnly, donne(17) && isError, hint, visualTransformation ?: VisualTransformation.None,
        )
    }

    /** [FormTextArea] in the compiled form the Kotlin glue calls (see [TextField]); [minLines] given, 3 else. */
    fun TextArea(
        value: String, onValueChange: (String) -> Any?, modifier: Modifier?, label: String?, placeholder: String?,
        supportingText: String?, readOnly: Boolean, minLines: Int, maxLines: Int, isError: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) = composeIn(composer, 0) {
        // Same test: bit i clear means argument i was supplied.
        fun donne(i: Int) = defaults and (1 shl i) == 0
        // minLines is argument 7; when left to its default it becomes 3.
        val min = if (donne(7)) minLines else 3
        // maxLines is argument 8; its default is maxOf(8, min), so min 3 gives 8 and min 10 gives
        // 10. readOnly (bit 6) and isError (bit 9) default to false, and the field is always
        // multi-line.
        InputField(
            value, { onValueChange(it) }, modifier ?: Modifier, label, placeholder, supportingText, singleLine = false,
            minLines = min, maxLines = if (donne(8)) maxLines else maxOf(8, min), readOnly = donne(6) && readOnly,
            isError = donne(9) && isError,
        )
    }
}

/** Zone de texte sur plusieurs lignes. */
@Composable
fun FormTextArea(value: String, onValueChange: (String) -> Unit, label: String? = null, modifier: Modifier = Modifier) =
    InputField(value, onValueChange, modifier, label, singleLine = false, minLines = 3, maxLines = 8)
