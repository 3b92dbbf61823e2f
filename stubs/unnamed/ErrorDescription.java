// Stands in for the template engine's error message builder.
package unnamed;

public class ErrorDescription {
    private final String text;

    public ErrorDescription(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
