// Stands in for the template engine's checked evaluation error.
package unnamed;

public class TemplateEvaluationException extends Exception {
    public TemplateEvaluationException(String message) {
        super(message);
    }
}
