/*
 * Exception for template values that were expected to be sequences. The static block loads the
 * sequence model class by name once and stores it as the single entry of sequenceClasses. The
 * type-mismatch constructors pass that array, with the label "sequence", to WrongTypeException.
 * The other constructors take only a message or an error description builder.
 */
package unnamed;

import freemarker.core.Environment;
import freemarker.core.InvalidReferenceException;
import freemarker.core._ErrorDescriptionBuilder;

public class SequenceException extends WrongTypeException {
  public static Class sequenceModelClass;
  public static final Class[] sequenceClasses;

  static {
    // One-element array: a sequence model is the only accepted type listed.
    Class[] classes = new Class[1];
    Class modelClass = SequenceException.sequenceModelClass;
    if (modelClass == null) {
      // resolved by name so the class is only loaded when needed
      modelClass = classForName("freemarker.template.TemplateSequenceModel");
      SequenceException.sequenceModelClass = modelClass;
    }
    classes[0] = modelClass;
    sequenceClasses = classes;
  }
  
  public SequenceException(Environment target) {
    super(target, "Expecting sequence value here");
  }

  /**
   * Turns ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the original as
   * its cause. If the class is absent, the static block fails and this exception class cannot be
   * loaded.
   */
  public static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  
  public SequenceException(String message, Environment target) {
    super(target, message);
  }
  
  public SequenceException(Environment target, _ErrorDescriptionBuilder instruction) {
    super(target, instruction);
  }
  
  public SequenceException(TemplateExpression expression, TemplateValue model, Environment target) throws InvalidReferenceException {
    // The expression, the bad value, the expected-type label and the class list all go to the
    // superclass, which builds the message.
    super(expression, model, "sequence", sequenceClasses, target);
  }
  
  public SequenceException(TemplateExpression expression, TemplateValue model, String tip, Environment target) throws InvalidReferenceException {
    super(expression, model, "sequence", sequenceClasses, tip, target);
  }
  
  public SequenceException(TemplateExpression expression, TemplateValue model, String[] hints, Environment target) throws InvalidReferenceException {
    super(expression, model, "sequence", sequenceClasses, hints, target);
  }
}
