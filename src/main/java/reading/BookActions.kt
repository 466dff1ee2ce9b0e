package reading

import com.brivaro.app.data.livres.LivreCarte

/** What a book's card does when tapped: [open] the book. */
class BookActions(val open: (LivreCarte) -> Unit)
