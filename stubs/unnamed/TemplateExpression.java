// Stands in for the template engine's expression node (FreeMarker's Expression, whose abstract methods are
// package-private, so it can't be subclassed outside freemarker.core).
package unnamed;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModelException;

public abstract class TemplateExpression {
    public abstract TemplateValue evaluate(Environment env) throws TemplateException;

    public Number toNumber(TemplateValue value, Environment env) throws TemplateException {
        if (value != null && value.value instanceof Number) {
            return (Number) value.value;
        }
        throw new TemplateModelException("Expected a number");
    }
}
