/*
 * Turns free text into a Request2 by normalizing it, replaying the previous intent on a repeat
 * phrase, reading details, and scoring every rule in SuggestionFactory.rules. The scores are
 * sorted best first, and the top one picks the result in a fixed order: ambiguous place, then two
 * rules too close to call, then understood, else unknown. Every branch passes its evaluation
 * through explain, so each result carries numbered trace steps, a confidence and the list of
 * details still missing.
 */
package app.assistant

import kotlin.math.min
import kotlin.math.roundToLong

/**
 * Interprète un énoncé libre et en donne la trace.
 */
object DialogueInterpreter {

    /** Classement des évaluations : meilleur score en tête. */
    private val scorer = compareByDescending<Evaluation> { it.score }

    /** Invite par défaut quand l'énoncé est vide. */
    private val defaultPrompt = PriceFormatter(listOf(BlockType.CHOICE), "", emptyList())

    /** « refais », « encore » → rejoue la dernière intention. */
    private val confirmRepeatPattern = Regex("\\b(?:refais|refaire|encore|la meme chose|meme chose|idem)\\b")

    /**
     * Keeps only the rule's id, type and capability plus the score; the ambiguous results list
     * these candidates.
     */
    private fun Evaluation.toCandidate() = Candidate(rule.id, rule.type, rule.capability, score)

    /**
     * Cascade du compositeur, par ordre :
     * 1. rejeu (« refais » + dernière action) ;
     * 2. scoring + lecture des renforts ;
     * 3. ambiguïté de lieu ;
     * 4. intentions proches (écart < 0.1) ;
     * 5. confiance au-dessus de 0.3 → compréhension ;
     * 6. sinon → je n'ai pas compris, sans action.
     */
    fun interpret(texte: String, context: ConversationContext): Request2 {
        val t = texte.trim()
        // This normalized form is used only to spot a repeat phrase; scoring normalizes again
        // later.
        val tn = Texts.norm(t)
        // rejeu : « refais » reprend la dernière intention
        if (confirmRepeatPattern.containsMatchIn(tn)) {
            val dernier = context.lastIntent
            // The replay runs with lastIntent cleared, so a stored intent that itself says
            // "encore" cannot replay again; there is at most one level of recursion.
            if (dernier != null) return interpret(dernier, context.copy(lastIntent = null))
        }
        // Details are read before the empty check, so even an empty utterance returns them inside
        // its UnknownState.
        val details = Texts.readDetails(t, context)
        if (t.isEmpty()) {
            return UnknownState(details, defaultPrompt, explain(null, details, emptyList()))
        }
        val n = Texts.norm(t)
        // A pattern counts if it matches either the normalized text or this copy, in which every
        // variantPattern match is replaced by variantOf.
        val no = Texts.variantPattern.replace(n) { Texts.variantOf(it) }
        // score : motifs reconnus dans l'énoncé normalisé ou dans sa variante
        val scores = buildList {
            for (r in SuggestionFactory.rules) {
                val recus = r.motifs.mapNotNull { m ->
                    if (m.pattern.containsMatchIn(n) || m.pattern.containsMatchIn(no)) m.label to m.weight else null
                }
                // Rules with no matching pattern are dropped, so reinforcements alone never
                // produce a score.
                if (recus.isEmpty()) continue
                val portees = r.reinforcements.filter { SuggestionFactory.isFilled(details, it) }
                val brut = recus.sumOf { it.second }
                // Each filled reinforcement adds 0.1, the sum is capped at 1 and rounded to three
                // decimals. Example: weights 0.4 and 0.3 with two filled reinforcements give 0.9,
                // while 0.8 and 0.5 give 1.0.
                val score = (min(1.0, brut + 0.1 * portees.size) * 1000).roundToLong() / 1000.0
                add(Evaluation(r, score, recus, portees))
            }
        }.sortedWith(scorer)
        val top = scores.firstOrNull()

        // The threshold 0.3 is inclusive; no match at all, or a best score below it, falls through
        // to the unknown answer.
        if (top != null && top.score >= 0.3) {
            // lieu ambigu : jamais deviné, je demande
            val lieu = details.place
            // Place ambiguity is checked before rule closeness, so it wins even when two rules are
            // also close.
            if (lieu != null && lieu.zone == LocationZone.AMBIGU) {
                return AmbiguousState(
                    IntentKind.LIEU,
                    listOf(top.toCandidate()),
                    details,
                    PriceFormatter(
                        listOf(BlockType.ENTITY, BlockType.CHOICE),
                        "« ${lieu.name} » designe plusieurs lieux",
                        lieu.alternatives.map {
                            // Any zone other than the two named ones gets the abroad label; at
                            // most four options are kept.
                            Option(when (it) {
                                LocationZone.QUARTIER_CONAKRY -> "Le quartier de Conakry"
                                LocationZone.VILLE_GUINEE -> "La ville en Guinee"
                                else -> "A l'etranger"
                            }, "carte.situer", null, "/carte")
                        }.take(4),
                    ),
                    explain(top, details,
                        listOf(RawStep("Deux lieux portent ce nom — je ne devine pas", ReasoningComponent.CONTRAINTE, 1.0))),
                )
            }
            // ambiguïté nette : deux règles trop proches → les deux restent visibles
            val deuxieme = scores.getOrNull(1)
            // The gap must be strictly below 0.1. For example, 0.9 against 0.85 leaves a gap of
            // 0.05, so both readings are offered, each using its rule's first line and title.
            if (deuxieme != null && top.score - deuxieme.score < 0.1) {
                return AmbiguousState(IntentKind.INTENTION,
                    listOf(top.toCandidate(), deuxieme.toCandidate()),
                    details,
                    PriceFormatter(listOf(BlockType.CHOICE), "Deux lectures possibles",
                        listOf(Option.withTitle(top.rule.lines(details).first(), top.rule.title(details)),
                                  Option.withTitle(deuxieme.rule.lines(details).first(), deuxieme.rule.title(details))).take(4)),
                    explain(top, details,
                        listOf(RawStep("Ecart ${formatScore(top.score - deuxieme.score)} sous le seuil 0.1 — je montre les deux", ReasoningComponent.CONTRAINTE, 1.0))))
            }
            // comprise : la garde vient de la capacité
            return UnderstoodState(
                type = top.rule.type,
                capacity = top.rule.capability,
                guard = CapabilityRegistry.findCapability(top.rule.capability).guard,
                entities = details,
                composition = PriceFormatter(top.rule.primitives, top.rule.title(details), top.rule.lines(details).take(4)),
                trace = explain(top, details, emptyList()),
            )
        }
        // The trace notes the best score, or 0.0 when no rule matched, below the 0.3 threshold.
        return UnknownState(details,
            PriceFormatter(listOf(BlockType.CHOICE), "Je n'ai pas compris",
                listOf(Option("Montre ce que tu sais faire", "services.lister", null, "/services"),
                          Option("Qu'est-ce qui merite mon attention", "intent.rank", null, null)).take(4)),
            explain(top, details,
                listOf(RawStep("Meilleur score ${formatScore(top?.score ?: 0.0)} — sous le seuil 0.3", ReasoningComponent.CONTRAINTE, 0.0))))
    }

    /** Score écrit avec deux décimales. */
    private fun formatScore(score: Double): String {
        // Works in whole hundredths: 0.456 becomes 46 and prints "0.46", and 1.0 prints "1.00".
        val c = (score * 100).roundToLong()
        return "${c / 100}.${kotlin.math.abs(c % 100).toString().padStart(2, '0')}"
    }

    /**
     * Explicabilité : assemble la trace de chaque décision ;
     * chaque étape nomme son composant.
     */
    private fun explain(
        top: Evaluation?,
        details: TransferDetails,
        extra: List<RawStep>,
    ): TraceResult {
        // The step order is fixed: recognized patterns, amount, recipient, place, deadline,
        // subject, reinforcements, then the caller's extra steps, numbered from 1.
        val etapes = buildList<RawStep> {
            if (top != null) {
                for ((label, poids) in top.recognizedPatterns) {
                    add(RawStep(label, ReasoningComponent.MOTIF, poids))
                }
            }
            details.amount?.let { add(RawStep("Montant lu : $it", ReasoningComponent.ENTITE, 1.0)) }
            details.recipient?.let { add(RawStep("Destinataire : $it", ReasoningComponent.ENTITE, 0.8)) }
            details.place?.let {
                // An ambiguous place is weighted 0.5 instead of 1.0.
                add(RawStep("Lieu : ${it.name} (${it.zone.name.lowercase()})", ReasoningComponent.ENTITE,
                    if (it.zone == LocationZone.AMBIGU) 0.5 else 1.0))
            }
            details.deadline?.let { add(RawStep("Echeance : $it", ReasoningComponent.CONTEXTE, 1.0)) }
            details.subject?.let { add(RawStep("Objet : $it", ReasoningComponent.ENTITE, 0.8)) }
            if (top != null) {
                for (r in top.presentReinforcements) {
                    add(RawStep("Renfort : ${r.name.lowercase()} present", ReasoningComponent.REGLE, 0.1))
                }
            }
            addAll(extra)
        }.mapIndexed { i, s ->
            TraceStep(i + 1, s.label, s.source, s.weight)
        }
        // Confidence is the top score, or 0.0 when nothing matched.
        val confiance = top?.score ?: 0.0
        val insuffisant = buildList {
            // Each reinforcement of the top rule that is still unfilled is listed as unknown; with
            // no top rule, only an ambiguous place can appear here.
            for (r in top?.rule?.reinforcements ?: emptyList()) {
                if (!SuggestionFactory.isFilled(details, r)) add("${r.name.lowercase()} non precise")
            }
            val lieu = details.place
            if (lieu != null && lieu.zone == LocationZone.AMBIGU) add("« ${lieu.name} » designe plusieurs lieux")
        }
        return TraceResult(etapes, confiance, unknown = insuffisant)
    }
}
