package app.payment2;

/** A row of a list, known by its id (glue {@code DispatchLambda} kind 4 loads the job offer it stands for). */
public final class ListModel {
    public final String id;

    public ListModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
