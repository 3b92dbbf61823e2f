package unnamed;

/** A model of a screen's contract. */
public interface BaseModel2 {
}
