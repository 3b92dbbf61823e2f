// Stands in for the template engine's expression node.
package unnamed;

public abstract class TemplateExpression {
    public abstract TemplateValue evaluate(TemplateEnvironment env) throws TemplateEvaluationException;

    public Number toNumber(TemplateValue value, TemplateEnvironment env) throws TemplateEvaluationException {
        if (value != null && value.value instanceof Number) {
            return (Number) value.value;
        }
        throw new ValueAccessException("Expected a number");
    }
}
