package unnamed;

public abstract class NumberModelBase extends TemplateOperation {
  public abstract TemplateValue convertNumber(Number numberArg, TemplateValue n) throws ValueAccessException;
  
  /**
   * Evaluates the operand once and passes both its number form and the raw value.
   */
  @Override
  public TemplateValue convert(TemplateEnvironment env) throws TemplateEvaluationException {
    TemplateValue n = operand.evaluate(env);
    return convertNumber(operand.toNumber(n, env), n);
  }
}
