/*
 * Holds 43 packed color values as final longs, which the constructor sets once and nothing changes
 * afterwards. The constructor, equals, hashCode and toString all walk the fields in the same fixed
 * order, so adding, removing or reordering a color means editing all four together. equals
 * compares each pair through Color.equals_impl0, hashCode folds them into one int, and toString
 * renders each through Color.toString_impl into a labelled list. No method reads static or shared
 * state; every result depends only on this instance's fields and, for equals, the other instance's
 * fields.
 */
package app.theme;

import app.ui.compat.Color;

import app.ui.composables.ComposeStateHelper;

import app.camera2.ScreenKeyBuilder;

import app.actions.ComposeUtils;

public final class ExtendedColors {
    /**
     * Four feedback groups follow a main, Container, on-main, on-Container pattern, except accent,
     * which has no onAccentContainer. Colors are kept as raw longs, so an instance holds no
     * per-color objects.
     */
    public final long success;
    public final long successContainer;
    public final long onSuccess;
    public final long onSuccessContainer;
    public final long warning;
    public final long warningContainer;
    public final long onWarning;
    public final long onWarningContainer;
    public final long info;
    public final long infoContainer;
    public final long onInfo;
    public final long onInfoContainer;
    public final long accent;
    public final long accentContainer;
    public final long onAccent;
    public final long divider;
    public final long overlay;
    /**
     * Ten categories, each a base color followed by its Container variant; equals, hashCode and
     * toString all use the order declared here.
     */
    public final long transport;
    public final long transportContainer;
    public final long marche;
    public final long marcheContainer;
    public final long sante;
    public final long santeContainer;
    public final long education;
    public final long educationContainer;
    public final long immobilier;
    public final long immobilierContainer;
    public final long finance;
    public final long financeContainer;
    public final long agriculture;
    public final long agricultureContainer;
    public final long evenements;
    public final long evenementsContainer;
    public final long messages;
    public final long messagesContainer;
    public final long business;
    public final long businessContainer;
    /**
     * Six status colors; the constructor names four of them with accented letters, and these
     * fields drop the accents.
     */
    public final long statusEnAttente;
    public final long statusConfirme;
    public final long statusEchoue;
    public final long statusAnnule;
    public final long statusEnCours;
    public final long statusExpire;

    /**
     * Takes all 43 colors positionally, in field declaration order. Every parameter is a long, so
     * swapping two arguments at a call site still compiles and silently shows the wrong color;
     * callers must match this exact order. No value is checked or normalized: whatever long is
     * passed is stored as is.
     */
    public ExtendedColors(long success, long successContainer, long onSuccess, long onSuccessContainer, long warning, long warningContainer, long onWarning, long onWarningContainer, long info, long infoContainer, long onInfo, long onInfoContainer, long accent, long accentContainer, long onAccent, long divider, long overlay, long transport, long transportContainer, long marche, long marcheContainer, long sante, long santeContainer, long education, long educationContainer, long immobilier, long immobilierContainer, long finance, long financeContainer, long agriculture, long agricultureContainer, long evenements, long evenementsContainer, long messages, long messagesContainer, long business, long businessContainer, long statusEnAttente, long statusConfirmé, long statusEchoué, long statusAnnulé, long statusEnCours, long statusExpiré) {
        this.success = success;
        this.successContainer = successContainer;
        this.onSuccess = onSuccess;
        this.onSuccessContainer = onSuccessContainer;
        this.warning = warning;
        this.warningContainer = warningContainer;
        this.onWarning = onWarning;
        this.onWarningContainer = onWarningContainer;
        this.info = info;
        this.infoContainer = infoContainer;
        this.onInfo = onInfo;
        this.onInfoContainer = onInfoContainer;
        this.accent = accent;
        this.accentContainer = accentContainer;
        this.onAccent = onAccent;
        this.divider = divider;
        this.overlay = overlay;
        this.transport = transport;
        this.transportContainer = transportContainer;
        this.marche = marche;
        this.marcheContainer = marcheContainer;
        this.sante = sante;
        this.santeContainer = santeContainer;
        this.education = education;
        this.educationContainer = educationContainer;
        this.immobilier = immobilier;
        this.immobilierContainer = immobilierContainer;
        this.finance = finance;
        this.financeContainer = financeContainer;
        this.agriculture = agriculture;
        this.agricultureContainer = agricultureContainer;
        this.evenements = evenements;
        this.evenementsContainer = evenementsContainer;
        this.messages = messages;
        this.messagesContainer = messagesContainer;
        this.business = business;
        this.businessContainer = businessContainer;
        this.statusEnAttente = statusEnAttente;
        // Accented parameters such as statusConfirmé feed the unaccented fields; Java accepts
        // Unicode identifiers, so both spellings compile, but code reading the object must use the
        // unaccented field names.
        this.statusConfirme = statusConfirmé;
        this.statusEchoue = statusEchoué;
        this.statusAnnule = statusAnnulé;
        this.statusEnCours = statusEnCours;
        this.statusExpire = statusExpiré;
    }

    /**
     * Value equality over the same 43 fields that hashCode folds.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference needs no field walk.
        if (this == other) return true;
        // instanceof is false for null, so a null argument returns false here without a separate
        // check; the class is final, so no subclass can make the comparison one-sided.
        if (!(other instanceof ExtendedColors)) return false;
        ExtendedColors that = (ExtendedColors) other;
        // Fields are compared one at a time through Color.equals_impl0 on the raw longs, in
        // declaration order; the first mismatch returns false, and the later fields are not read.
        if (!Color.equals_impl0(this.success, that.success)) return false;
        if (!Color.equals_impl0(this.successContainer, that.successContainer)) return false;
        if (!Color.equals_impl0(this.onSuccess, that.onSuccess)) return false;
        if (!Color.equals_impl0(this.onSuccessContainer, that.onSuccessContainer)) return false;
        if (!Color.equals_impl0(this.warning, that.warning)) return false;
        if (!Color.equals_impl0(this.warningContainer, that.warningContainer)) return false;
        if (!Color.equals_impl0(this.onWarning, that.onWarning)) return false;
        if (!Color.equals_impl0(this.onWarningContainer, that.onWarningContainer)) return false;
        if (!Color.equals_impl0(this.info, that.info)) return false;
        if (!Color.equals_impl0(this.infoContainer, that.infoContainer)) return false;
        if (!Color.equals_impl0(this.onInfo, that.onInfo)) return false;
        if (!Color.equals_impl0(this.onInfoContainer, that.onInfoContainer)) return false;
        if (!Color.equals_impl0(this.accent, that.accent)) return false;
        if (!Color.equals_impl0(this.accentContainer, that.accentContainer)) return false;
        if (!Color.equals_impl0(this.onAccent, that.onAccent)) return false;
        if (!Color.equals_impl0(this.divider, that.divider)) return false;
        if (!Color.equals_impl0(this.overlay, that.overlay)) return false;
        if (!Color.equals_impl0(this.transport, that.transport)) return false;
        if (!Color.equals_impl0(this.transportContainer, that.transportContainer)) return false;
        if (!Color.equals_impl0(this.marche, that.marche)) return false;
        if (!Color.equals_impl0(this.marcheContainer, that.marcheContainer)) return false;
        if (!Color.equals_impl0(this.sante, that.sante)) return false;
        if (!Color.equals_impl0(this.santeContainer, that.santeContainer)) return false;
        if (!Color.equals_impl0(this.education, that.education)) return false;
        if (!Color.equals_impl0(this.educationContainer, that.educationContainer)) return false;
        if (!Color.equals_impl0(this.immobilier, that.immobilier)) return false;
        if (!Color.equals_impl0(this.immobilierContainer, that.immobilierContainer)) return false;
        if (!Color.equals_impl0(this.finance, that.finance)) return false;
        if (!Color.equals_impl0(this.financeContainer, that.financeContainer)) return false;
        if (!Color.equals_impl0(this.agriculture, that.agriculture)) return false;
        if (!Color.equals_impl0(this.agricultureContainer, that.agricultureContainer)) return false;
        if (!Color.equals_impl0(this.evenements, that.evenements)) return false;
        if (!Color.equals_impl0(this.evenementsContainer, that.evenementsContainer)) return false;
        if (!Color.equals_impl0(this.messages, that.messages)) return false;
        if (!Color.equals_impl0(this.messagesContainer, that.messagesContainer)) return false;
        if (!Color.equals_impl0(this.business, that.business)) return false;
        if (!Color.equals_impl0(this.businessContainer, that.businessContainer)) return false;
        if (!Color.equals_impl0(this.statusEnAttente, that.statusEnAttente)) return false;
        if (!Color.equals_impl0(this.statusConfirme, that.statusConfirme)) return false;
        if (!Color.equals_impl0(this.statusEchoue, that.statusEchoue)) return false;
        if (!Color.equals_impl0(this.statusAnnule, that.statusAnnule)) return false;
        if (!Color.equals_impl0(this.statusEnCours, that.statusEnCours)) return false;
        if (!Color.equals_impl0(this.statusExpire, that.statusExpire)) return false;
        // Reached only when all 43 pairs matched.
        return true;
    }

    /**
     * Combines all 43 fields by multiplying by 31 and adding, reading them in the same order that
     * equals compares them.
     */
    @Override
    public int hashCode() {
        // Starting from the first field's hash, each step multiplies the running int by 31 and
        // adds the next field's hash, wrapping silently on int overflow. The middle fields use
        // Long.hashCode, which xors a long's high and low 32 bits. success and statusExpire go
        // through Color.hashCode_impl. With just two fields a and b the result would be h(a) * 31
        // + h(b); for h(a) = 2 and h(b) = 5 that is 67. Because each later step multiplies the
        // earlier total by 31 again, the position of a field changes its weight.
        return (((((((((((((((((((((((((((((((((((((((((Color.hashCode_impl(this.success) * 31 + Long.hashCode(this.successContainer)) * 31 + Long.hashCode(this.onSuccess)) * 31 + Long.hashCode(this.onSuccessContainer)) * 31 + Long.hashCode(this.warning)) * 31 + Long.hashCode(this.warningContainer)) * 31 + Long.hashCode(this.onWarning)) * 31 + Long.hashCode(this.onWarningContainer)) * 31 + Long.hashCode(this.info)) * 31 + Long.hashCode(this.infoContainer)) * 31 + Long.hashCode(this.onInfo)) * 31 + Long.hashCode(this.onInfoContainer)) * 31 + Long.hashCode(this.accent)) * 31 + Long.hashCode(this.accentContainer)) * 31 + Long.hashCode(this.onAccent)) * 31 + Long.hashCode(this.divider)) * 31 + Long.hashCode(this.overlay)) * 31 + Long.hashCode(this.transport)) * 31 + Long.hashCode(this.transportContainer)) * 31 + Long.hashCode(this.marche)) * 31 + Long.hashCode(this.marcheContainer)) * 31 + Long.hashCode(this.sante)) * 31 + Long.hashCode(this.santeContainer)) * 31 + Long.hashCode(this.education)) * 31 + Long.hashCode(this.educationContainer)) * 31 + Long.hashCode(this.immobilier)) * 31 + Long.hashCode(this.immobilierContainer)) * 31 + Long.hashCode(this.finance)) * 31 + Long.hashCode(this.financeContainer)) * 31 + Long.hashCode(this.agriculture)) * 31 + Long.hashCode(this.agricultureContainer)) * 31 + Long.hashCode(this.evenements)) * 31 + Long.hashCode(this.evenementsContainer)) * 31 + Long.hashCode(this.messages)) * 31 + Long.hashCode(this.messagesContainer)) * 31 + Long.hashCode(this.business)) * 31 + Long.hashCode(this.businessContainer)) * 31 + Long.hashCode(this.statusEnAttente)) * 31 + Long.hashCode(this.statusConfirme)) * 31 + Long.hashCode(this.statusEchoue)) * 31 + Long.hashCode(this.statusAnnule)) * 31 + Long.hashCode(this.statusEnCours)) * 31 + Color.hashCode_impl(this.statusExpire);
    }

    /**
     * Builds a readable dump of every color as name=value pairs, wrapped in a type label and
     * parentheses.
     */
    @Override
    public String toString() {
        // First, all 43 colors are rendered to text through Color.toString_impl, in field order.
        // The locals are named independently of the fields, so follow the right-hand side of each
        // assignment, and the label string passed next to each local below, to see which color it
        // carries.
        String language = Color.toString_impl(this.success);
        String message = Color.toString_impl(this.successContainer);
        String categoryId = Color.toString_impl(this.onSuccess);
        String onSubmit = Color.toString_impl(this.onSuccessContainer);
        String confidence = Color.toString_impl(this.warning);
        String text = Color.toString_impl(this.warningContainer);
        String textContainer = Color.toString_impl(this.onWarning);
        String segment = Color.toString_impl(this.onWarningContainer);
        String duration = Color.toString_impl(this.info);
        String id = Color.toString_impl(this.infoContainer);
        String value = Color.toString_impl(this.onInfo);
        String icon = Color.toString_impl(this.onInfoContainer);
        String code = Color.toString_impl(this.accent);
        String title = Color.toString_impl(this.accentContainer);
        String name = Color.toString_impl(this.onAccent);
        String category = Color.toString_impl(this.divider);
        String button = Color.toString_impl(this.overlay);
        String label = Color.toString_impl(this.transport);
        String label2 = Color.toString_impl(this.transportContainer);
        String label3 = Color.toString_impl(this.marche);
        String label4 = Color.toString_impl(this.marcheContainer);
        String label5 = Color.toString_impl(this.sante);
        String label6 = Color.toString_impl(this.santeContainer);
        String label7 = Color.toString_impl(this.education);
        String label8 = Color.toString_impl(this.educationContainer);
        String label9 = Color.toString_impl(this.immobilier);
        String label10 = Color.toString_impl(this.immobilierContainer);
        String label11 = Color.toString_impl(this.finance);
        String label12 = Color.toString_impl(this.financeContainer);
        String label13 = Color.toString_impl(this.agriculture);
        String label14 = Color.toString_impl(this.agricultureContainer);
        String label15 = Color.toString_impl(this.evenements);
        String label16 = Color.toString_impl(this.evenementsContainer);
        String label17 = Color.toString_impl(this.messages);
        String label18 = Color.toString_impl(this.messagesContainer);
        String label19 = Color.toString_impl(this.business);
        String label20 = Color.toString_impl(this.businessContainer);
        String label21 = Color.toString_impl(this.statusEnAttente);
        String label22 = Color.toString_impl(this.statusConfirme);
        String label23 = Color.toString_impl(this.statusEchoue);
        String label24 = Color.toString_impl(this.statusAnnule);
        String label25 = Color.toString_impl(this.statusEnCours);
        String label26 = Color.toString_impl(this.statusExpire);
        // The builder is seeded with the opening label, the first value, the second label, the
        // second value and the third label, so it ends on a label that is waiting for its value.
        StringBuilder sb = ScreenKeyBuilder.builderOf("BrivaroExtendedColors(success=", language, ", successContainer=", message, ", onSuccess=");
        // Each appendAll call continues the chain with a value, the next label, that label's value
        // and the label after it. Every call consumes two colors and leaves the builder ending on
        // an open label. A new color has to be threaded into this sequence as a label and value
        // pair without breaking that alternation.
        ComposeStateHelper.appendAll(sb, categoryId, ", onSuccessContainer=", onSubmit, ", warning=");
        ComposeStateHelper.appendAll(sb, confidence, ", warningContainer=", text, ", onWarning=");
        ComposeStateHelper.appendAll(sb, textContainer, ", onWarningContainer=", segment, ", info=");
        ComposeStateHelper.appendAll(sb, duration, ", infoContainer=", id, ", onInfo=");
        ComposeStateHelper.appendAll(sb, value, ", onInfoContainer=", icon, ", accent=");
        ComposeStateHelper.appendAll(sb, code, ", accentContainer=", title, ", onAccent=");
        ComposeStateHelper.appendAll(sb, name, ", divider=", category, ", overlay=");
        ComposeStateHelper.appendAll(sb, button, ", transport=", label, ", transportContainer=");
        ComposeStateHelper.appendAll(sb, label2, ", marche=", label3, ", marcheContainer=");
        ComposeStateHelper.appendAll(sb, label4, ", sante=", label5, ", santeContainer=");
        ComposeStateHelper.appendAll(sb, label6, ", education=", label7, ", educationContainer=");
        ComposeStateHelper.appendAll(sb, label8, ", immobilier=", label9, ", immobilierContainer=");
        ComposeStateHelper.appendAll(sb, label10, ", finance=", label11, ", financeContainer=");
        ComposeStateHelper.appendAll(sb, label12, ", agriculture=", label13, ", agricultureContainer=");
        ComposeStateHelper.appendAll(sb, label14, ", evenements=", label15, ", evenementsContainer=");
        ComposeStateHelper.appendAll(sb, label16, ", messages=", label17, ", messagesContainer=");
        ComposeStateHelper.appendAll(sb, label18, ", business=", label19, ", businessContainer=");
        ComposeStateHelper.appendAll(sb, label20, ", statusEnAttente=", label21, ", statusConfirme=");
        ComposeStateHelper.appendAll(sb, label22, ", statusEchoue=", label23, ", statusAnnule=");
        ComposeStateHelper.appendAll(sb, label24, ", statusEnCours=", label25, ", statusExpire=");
        // The last value fills the final open label, and the closing parenthesis ends the text.
        // The seed takes 2 values, the 20 appendAll calls take 40, and this call takes 1, covering
        // all 43 fields.
        return ComposeUtils.appendTwoStrings(sb, label26, ")");
    }
}
