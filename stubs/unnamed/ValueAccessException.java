// Stands in for the template engine's error for a value that can't be read as the wanted kind.
package unnamed;

public class ValueAccessException extends TemplateEvaluationException {
    public ValueAccessException(String message) {
        super(message);
    }
}
