// Stands in for the template engine's "unexpected value type" error (FreeMarker's UnexpectedTypeException, whose
// constructors other than (Environment, String) can't be called from outside freemarker.core).
package unnamed;

import freemarker.core.Environment;
import freemarker.core.InvalidReferenceException;
import freemarker.core._ErrorDescriptionBuilder;
import freemarker.template.TemplateException;

public class WrongTypeException extends TemplateException {
    public WrongTypeException(Environment env, String message) {
        super(message, env);
    }

    public WrongTypeException(Environment env, _ErrorDescriptionBuilder description) {
        super(String.valueOf(description), env);
    }

    public WrongTypeException(TemplateExpression expression, TemplateValue model, String expected, Class[] expectedClasses, Environment env) throws InvalidReferenceException {
        this(expression, model, expected, expectedClasses, (String) null, env);
    }

    public WrongTypeException(TemplateExpression expression, TemplateValue model, String expected, Class[] expectedClasses, String[] hints, Environment env) throws InvalidReferenceException {
        this(expression, model, expected, expectedClasses, hints == null ? null : String.join(" ", hints), env);
    }

    /**
     * The expression and expectedClasses arguments are ignored in this stub, so the message names
     * only the value's Java class and the tip; FreeMarker's own exception also quotes the failing
     * expression.
     */
    public WrongTypeException(TemplateExpression expression, TemplateValue model, String expected, Class[] expectedClasses, String tip, Environment env) throws InvalidReferenceException {
        super(message(model, expected, tip, env), env);
    }

    private static String message(TemplateValue model, String expected, String tip, Environment env) throws InvalidReferenceException {
        if (model == null) {
            throw new InvalidReferenceException("The expression has evaluated to null or missing", env);
        }
        String type = model.value == null ? "null" : model.value.getClass().getSimpleName();
        return "Expected a " + expected + ", but this has evaluated to a " + type + "." + (tip == null ? "" : " " + tip);
    }
}
