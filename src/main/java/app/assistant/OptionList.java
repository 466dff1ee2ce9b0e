/*
 * An outcome that carries a list of step options offered for choice; its equality, hash and text
 * form depend only on that list.
 */
package app.assistant;

import java.util.List;

/**
 * Résultat proposant une liste d'options au choix.
 */
public final class OptionList extends Outcome {
    public final List<StepOption> options;

    /**
     * Keeps the given list reference, so a null list makes equals and hashCode throw
     * NullPointerException.
     */
    public OptionList(List<StepOption> options) {
        this.options = options;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OptionList)) {
            return false;
        }
        OptionList other = (OptionList) o;
        if (!options.equals(other.options)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return options.hashCode();
    }

    @Override
    public final String toString() {
        // The text form uses the label Options rather than the class name.
        return new StringBuilder("Options(options=").append(options).append(")").toString();
    }
}
