/*
 * Holds the outcome of applying one rule: its numeric score, the recognized patterns as
 * string-to-number pairs, and the slot fields found as reinforcements. It is a value object with
 * final fields whose equality, hash and text form cover all four fields.
 */
package app.assistant;

import java.util.ArrayList;
import java.util.List;

/**
 * Résultat de l'évaluation d'une règle.
 *
 * <p>Une évaluation regroupe la règle appliquée, son score,
 * les motifs reconnus ainsi que les renforts présents.</p>
 */
public final class Evaluation {
    /** Règle d'évaluation appliquée. */
    public final Rule rule;

    /** Valeur numérique issue de l'évaluation. */
    public final double score;

    /** Motifs reconnus. */
    public final List<kotlin.Pair<String, Double>> recognizedPatterns;

    /** Renforts présents. */
    public final List<SlotField> presentReinforcements;

    /**
     * Stores the references as given with no copy or null check, so equals and hashCode throw
     * NullPointerException if rule or either list is null.
     */
    public Evaluation(
            Rule rule,
            double score,
            List<kotlin.Pair<String, Double>> recognizedPatterns,
            List<SlotField> presentReinforcements
    ) {
        this.rule = rule;
        this.score = score;
        this.recognizedPatterns = recognizedPatterns;
        this.presentReinforcements = presentReinforcements;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Evaluation)) {
            return false;
        }
        Evaluation other = (Evaluation) o;
        Rule otherRule = other.rule;
        if (!this.rule.equals(otherRule)) {
            return false;
        }
        // Uses Double.compare rather than ==, so two NaN scores count as equal and 0.0 differs
        // from -0.0, which keeps equals consistent with Double.hashCode.
        if (Double.compare(score, other.score) != 0) {
            return false;
        }
        if (!recognizedPatterns.equals(other.recognizedPatterns)) {
            return false;
        }
        if (!presentReinforcements.equals(other.presentReinforcements)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31, letting int overflow wrap:
        // ((rule*31 + score)*31 + patterns)*31 + reinforcements; for example, hashes 1, 2, 3 and 4
        // give ((31+2)*31+3)*31+4 = 31810.
        int withScore = (rule.hashCode() * 31 + Double.hashCode(this.score)) * 31;
        int withPatterns = (recognizedPatterns.hashCode() + withScore) * 31;
        return this.presentReinforcements.hashCode() + withPatterns;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Evaluation(regle=").append(rule).append(", score=").append(score)
                .append(", motifsReconnus=").append(recognizedPatterns).append(", renfortsPresents=").append(presentReinforcements).append(")").toString();
    }
}
