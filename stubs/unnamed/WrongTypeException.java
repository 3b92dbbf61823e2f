// Stands in for the template engine's "unexpected value type" error.
package unnamed;

public class WrongTypeException extends TemplateEvaluationException {
    public WrongTypeException(TemplateEnvironment env, String message) {
        super(message);
    }

    public WrongTypeException(TemplateEnvironment env, ErrorDescription description) {
        super(String.valueOf(description));
    }

    public WrongTypeException(TemplateExpression expression, TemplateValue model, String expected, Class[] expectedClasses, TemplateEnvironment env) throws UndefinedValueException {
        this(expression, model, expected, expectedClasses, (String) null, env);
    }

    public WrongTypeException(TemplateExpression expression, TemplateValue model, String expected, Class[] expectedClasses, String[] hints, TemplateEnvironment env) throws UndefinedValueException {
        this(expression, model, expected, expectedClasses, hints == null ? null : String.join(" ", hints), env);
    }

    public WrongTypeException(TemplateExpression expression, TemplateValue model, String expected, Class[] expectedClasses, String tip, TemplateEnvironment env) throws UndefinedValueException {
        super(message(model, expected, tip));
    }

    private static String message(TemplateValue model, String expected, String tip) throws UndefinedValueException {
        if (model == null) {
            throw new UndefinedValueException("The expression has evaluated to null or missing");
        }
        String type = model.value == null ? "null" : model.value.getClass().getSimpleName();
        return "Expected a " + expected + ", but this has evaluated to a " + type + "." + (tip == null ? "" : " " + tip);
    }
}
