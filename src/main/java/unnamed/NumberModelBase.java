/*
 * Base for template operations on numbers: it evaluates the operand, converts the result to a
 * Number and hands both the number and the raw value to a subclass.
 */
package unnamed;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModelException;

public abstract class NumberModelBase extends TemplateOperation {
  public abstract TemplateValue convertNumber(Number numberArg, TemplateValue n) throws TemplateModelException;
  
  @Override
  public TemplateValue convert(Environment env) throws TemplateException {
    TemplateValue n = operand.evaluate(env);
    // The subclass receives the original value as well, so it can use more than the numeric
    // conversion keeps.
    return convertNumber(operand.toNumber(n, env), n);
  }
}
