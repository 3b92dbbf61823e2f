// Stands in for the template engine's built-in operation applied to one operand (FreeMarker's BuiltIn, a
// package-private class).
package unnamed;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

public abstract class TemplateOperation {
    public TemplateExpression operand;

    public abstract TemplateValue convert(Environment env) throws TemplateException;
}
