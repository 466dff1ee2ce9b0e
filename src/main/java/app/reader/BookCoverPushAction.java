/*
 * Click handler that opens a book's detail sheet from a catalog card. It builds a FicheLivreScreen
 * from the card's slug and a cover resolved through the library repository, then pushes it onto
 * the Voyager navigator. The variant is stored, but it does not change what happens.
 */
package app.reader;

import app.data.LibrairieRepository;

import cafe.adriel.voyager.navigator.Navigator;

import com.brivaro.app.data.livres.LivreCarte;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookCoverPushAction implements Function0 {
    public final int variant;
    public final LivreCarte carte;
    /**
     * Library repository, used only through couverture to turn the card's cover URL into the value
     * FicheLivreScreen takes.
     */
    public final LibrairieRepository imageLoader;
    public final Navigator navigator;

    public BookCoverPushAction(Navigator navigator, LivreCarte livreCarte, LibrairieRepository librairieRepository, int i) {
        this.variant = i;
        this.navigator = navigator;
        this.carte = livreCarte;
        this.imageLoader = librairieRepository;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every variant opens the book sheet with its cover.
        switch (this.variant) {
            case 0:
                LivreCarte livreCarte = this.carte;
                // The slug and cover URL are read from the card only when the click runs, not when
                // the action is built.
                FicheLivreScreen ficheLivreScreen = new FicheLivreScreen(livreCarte.getSlug(), this.imageLoader.couverture(livreCarte.getCoverUrl()));
                // Push stacks the sheet over the current screen, so going back returns to the list
                // the card came from.
                this.navigator.push(ficheLivreScreen);
                return unit;
            default:
                LivreCarte livreCarte2 = this.carte;
                FicheLivreScreen ficheLivreScreen2 = new FicheLivreScreen(livreCarte2.getSlug(), this.imageLoader.couverture(livreCarte2.getCoverUrl()));
                this.navigator.push(ficheLivreScreen2);
                return unit;
        }
    }
}
