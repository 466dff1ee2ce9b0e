/*
 * Click handler that opens a book the user owns. It reads the id and title of the book wrapped in
 * the LivrePossede and pushes a FileScreen for it onto the Voyager navigator.
 */
package app.reader;

import cafe.adriel.voyager.navigator.Navigator;

import com.brivaro.app.data.livres.LivrePossede;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookDetailPushAction implements Function0 {
    public final int variant;
    public final Navigator navigator;
    /**
     * Owned-book record; its nested book supplies the id and title, which are read only when the
     * action runs.
     */
    public final LivrePossede livrePossede;

    public BookDetailPushAction(Navigator navigator, LivrePossede livrePossede, int i) {
        this.variant = i;
        this.navigator = navigator;
        this.livrePossede = livrePossede;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every variant opens the screen of the owned book.
        switch (this.variant) {
            case 0:
                // The id selects the book to open and the title travels with it; the third
                // FileScreen argument is null in every branch.
                FileScreen fileScreen = new FileScreen(this.livrePossede.getLivre().getId(), this.livrePossede.getLivre().getTitre(), null);
                // Push places the file screen above the current one, so going back returns to the
                // caller.
                this.navigator.push(fileScreen);
                return unit;
            case 1:
                LivrePossede livrePossede = this.livrePossede;
                FileScreen fileScreen2 = new FileScreen(livrePossede.getLivre().getId(), livrePossede.getLivre().getTitre(), null);
                this.navigator.push(fileScreen2);
                return unit;
            default:
                FileScreen fileScreen3 = new FileScreen(this.livrePossede.getLivre().getId(), this.livrePossede.getLivre().getTitre(), null);
                this.navigator.push(fileScreen3);
                return unit;
        }
    }
}
