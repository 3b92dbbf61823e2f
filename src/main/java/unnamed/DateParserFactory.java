/*
 * Builds date parsers that share this factory's time zone: each call creates a PatternDateParser
 * for the given pattern, type and default-year flag, passing the factory itself along.
 */
package unnamed;

import java.text.ParseException;
import java.util.TimeZone;

public class DateParserFactory extends TimeZoneDateFactory {

   public DateParserFactory(TimeZone timezone) {
      super(timezone);
   }

   @Override
   public DateParser createParser(int type, boolean defaultYear, String pattern) throws ParseException, DateFormatException {
      // The constant 2 and this factory's current time zone go to every parser, so only type,
      // defaultYear and pattern vary between calls.
      return new PatternDateParser(pattern, 2, type, defaultYear, this.getTimeZone(), this);
   }
}
