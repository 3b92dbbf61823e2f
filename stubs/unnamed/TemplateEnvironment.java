// Stands in for the template engine's processing environment (passed through, nothing read from it here).
package unnamed;

public class TemplateEnvironment {
}
