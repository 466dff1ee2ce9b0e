package aide.screens

/*
 * The help guides' section pieces that the Java holders AideComposables2 and AideScreenLambdas2 wrap
 * and whose bodies stand in no file (README). In each holder's order (its fields are the
 * guides' lambdas in order), a section piece holds the pieces just before it that the list builder
 * doesn't read.
 */

/** The wallet guides' home: the summary card (lambda 1). */
object BienParams : AidePieceSection({ AideComposables2.composableA })
/** The send-money guide: its first section (lambda 9). */
object SingletonComposablesD : AidePieceSection({ AideComposables2.composableI })
object SingletonComposablesE : AidePieceSection({ AideComposables2.composableK })
object SingletonComposablesF : AidePieceSection({ AideComposables2.composableM })
/** The merchant-payment guide's sections (its fee rows, lambdas 17, 19, 21). */
object SingletonComposablesG : AidePieceSection({ AideComposables2.composableQ })
object SingletonComposablesH : AidePieceSection({ AideComposables2.composableS })
object SingletonComposablesI : AidePieceSection({ AideComposables2.composableU })
/** The withdrawal guide's sections (its fee rows, lambdas 25, 27). */
object SingletonComposablesJ : AidePieceSection({ AideComposables2.composableY })
object SingletonComposablesK : AidePieceSection({ AideComposables2.composableAa })
/** The limits guide's section (lambdas 33–34): its body stands in no file. */
object SingletonComposablesL : AidePieceSansTexte()
object SingletonComposablesM : AidePieceSection({ AideComposables2.composableAg })
/** The security guide's sections (lambdas 38, 40). */
object SingletonComposablesN : AidePieceSection({ AideComposables2.composableAl })
object SingletonComposablesO : AidePieceSection({ AideComposables2.composableAn })

/** The account-creation guide's sections (lambdas 7; 9, the « account created » notice). */
object AideScreenLambda8 : AidePieceSection({ AideScreenLambdas2.lambda7 })
object AideScreenLambda10 : AidePieceSection({ AideScreenLambdas2.lambda9 })
/** The offline guide's sections (lambdas 20, 21; 23; 26). */
object AideScreenLambda22 : AidePieceSection({ AideScreenLambdas2.lambda20 }, { AideScreenLambdas2.lambda21 })
object AideScreenLambda24 : AidePieceSection({ AideScreenLambdas2.lambda23 })
object ApiClientHolderAlt : AidePieceSection({ AideScreenLambdas2.lambda26 })
