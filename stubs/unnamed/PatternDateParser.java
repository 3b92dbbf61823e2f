// Stands in for the template engine's pattern date format: parses with its pattern in its time zone.
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PatternDateParser implements DateParser {
    private final SimpleDateFormat format;

    public PatternDateParser(String pattern, int start, int type, boolean defaultYear, TimeZone timeZone, TimeZoneDateFactory factory) throws DateFormatException {
        try {
            format = new SimpleDateFormat(pattern, Locale.US);
        } catch (IllegalArgumentException e) {
            throw new DateFormatException(e.getMessage());
        }
        format.setTimeZone(timeZone);
    }

    @Override
    public synchronized Date parse(String text) throws ParseException {
        return format.parse(text);
    }
}
