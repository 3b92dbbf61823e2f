// Stands in for the template engine's error for an expression that evaluated to null or missing.
package unnamed;

public class UndefinedValueException extends TemplateEvaluationException {
    public UndefinedValueException(String message) {
        super(message);
    }
}
