/*
 * Immutable dropdown value with a title, a hide flag, the current item and the item list.
 * Equality, hashing and text form all use these four fields, so two dropdowns with equal fields
 * are interchangeable as keys.
 */
package app.ui.form;

import messages.PaymentError;

import java.util.ArrayList;

public final class Dropdown extends DropdownBase {
    public final boolean hide;
    public final ResultEvent currentItem;
    public final ArrayList items;
    public final PaymentError title;

    public Dropdown(PaymentError paymentError, boolean hide, ResultEvent resultEvent, ArrayList arrayList) {
        this.title = paymentError;
        this.hide = hide;
        this.currentItem = resultEvent;
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dropdown)) {
            return false;
        }
        Dropdown dropdown = (Dropdown) obj;
        // Compares title, hide, currentItem and items, in that order, and stops at the first
        // mismatch.
        return this.title.equals(dropdown.title) && this.hide == dropdown.hide && this.currentItem.equals(dropdown.currentItem) && this.items.equals(dropdown.items);
    }

    @Override
    public final int hashCode() {
        // Folds title, hide, currentItem and items in the same order as equals, scaling by 31
        // between steps, so equal dropdowns hash alike.
        return this.items.hashCode() + ((this.currentItem.hashCode() + androidx.compose.animation.a_2.g(this.title.hashCode() * 31, 31, this.hide)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Dropdown(title=");
        sb.append(this.title);
        sb.append(", hide=");
        sb.append(this.hide);
        sb.append(", currentItem=");
        sb.append(this.currentItem);
        sb.append(", items=");
        return org.bouncycastle.crypto.generators.a_2.g(")", sb, this.items);
    }
}
