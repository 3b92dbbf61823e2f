// Stands in for the template engine's error for an unusable date format.
package unnamed;

public class DateFormatException extends Exception {
    public DateFormatException(String message) {
        super(message);
    }
}
