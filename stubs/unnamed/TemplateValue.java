// Stands in for the template engine's value model: wraps one plain value.
package unnamed;

public class TemplateValue {
    public final Object value;

    public TemplateValue(Object value) {
        this.value = value;
    }
}
