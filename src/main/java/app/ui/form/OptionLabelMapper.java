/*
 * Function that turns an option index into text from the owning DeleteDialogLambda. Kind 0 reads
 * the owner's labels and falls back to an empty string. Kind 1 reads the owner's configured
 * options and gives null when nothing matches.
 */
package app.ui.form;

import collections.CollectionUtils;

import kotlin.jvm.functions.Function1;

public final class OptionLabelMapper implements Function1 {

    public final int kind;
    public final DeleteDialogLambda owner;

    public OptionLabelMapper(DeleteDialogLambda deleteDialogLambda, int index) {
        // The constructor argument named index selects the branch in invoke.
        this.kind = index;
        this.owner = deleteDialogLambda;
    }

    @Override
    public final Object invoke(Object identifier) {
        int kind = this.kind;
        Number number = (Integer) identifier;
        switch (kind) {
            case 0:
                if (number != null) {
                    int intValue = number.intValue();
                    // When the lookup yields null, the code falls through to the empty string
                    // below, as it does for a null identifier.
                    String label = (String) this.owner.labels.get(intValue);
                    if (label != null) {
                        return label;
                    }
                }
                return "";
            default:
                // getOrNull gives null when the index is outside the options, so an index of 5
                // against three options returns null.
                return number != null ? (String) CollectionUtils.getOrNull(number.intValue(), this.owner.config.getOptions()) : null;
        }
    }
}
