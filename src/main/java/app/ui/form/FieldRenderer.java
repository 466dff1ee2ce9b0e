/*
 * Contract for a composable-style renderer that draws one FormFieldItem, using a modifier, a set,
 * an identifier and a Composer.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.stripe.android.uicore.elements.IdentifierSpec;

import java.util.Set;

public interface FieldRenderer {

     void render(
            boolean processedItems,
            FormFieldItem selectedOption,
            Modifier showDateHint,
            Set bottomAlign,
            IdentifierSpec disabledAlpha,
            Composer composer,
            int onOptionSelected
    );
}
