// Stands in for the template engine's built-in operation applied to one operand.
package unnamed;

public abstract class TemplateOperation {
    public TemplateExpression operand;

    public abstract TemplateValue convert(TemplateEnvironment env) throws TemplateEvaluationException;
}
