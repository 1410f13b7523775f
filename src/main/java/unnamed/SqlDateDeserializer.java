/*
 * Converts parsed JSON values into java.sql.Date or java.sql.Timestamp. castValue branches on the
 * runtime type: dates and numbers become millisecond instants directly, and BigDecimal values go
 * through DecimalUtils. Strings try an ISO-8601 scan, then the parser's DateFormat, then epoch
 * milliseconds. In timestamp mode castValue hands everything to castToTimestamp, which follows the
 * same order but first recognises a fixed date-time layout with a fraction, so Timestamp.valueOf
 * can keep the fractional part.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

public class SqlDateDeserializer extends AbstractDateDeserializer implements DeserializerSpi {
    /**
     * Instances can be shared, since their only state, timestampMode, is written only at
     * construction.
     */
    public final static SqlDateDeserializer       instance             = new SqlDateDeserializer();
    public final static SqlDateDeserializer       timestampInstance    = new SqlDateDeserializer(true);

    // when set, values are converted to Timestamp instead of java.sql.Date
    private boolean timestampMode = false;

    public SqlDateDeserializer() {

    }

    public SqlDateDeserializer(boolean timestampMode) {
        this.timestampMode = timestampMode;
    }

    @Override
    protected <T> T castValue(DefaultJSONParser parser, Type clazz, Object fieldName, Object val) {
        // Delegates before the null check; castToTimestamp does its own.
        if (timestampMode) {
            return castToTimestamp(parser, clazz, fieldName, val);
        }

        if (val == null) {
            return null;
        }

        java.sql.Date sqlDate;
        if (val instanceof java.util.Date) {
            sqlDate = new java.sql.Date(((java.util.Date) val).getTime());
        } else if (val instanceof BigDecimal) {
            sqlDate = new java.sql.Date(DecimalUtils.toLongValue((BigDecimal) val));
        } else if (val instanceof Number) {
            sqlDate = new java.sql.Date(((Number) val).longValue());
        } else if (val instanceof String) {
            String strVal = (String) val;

            // An empty string maps to null rather than raising an error.
            if (strVal.length() == 0) {
                return null;
            }

            JSONScanner dateParser = new JSONScanner(strVal);

            try {
                // The ISO scan runs first, so ISO-shaped text never reaches the configured
                // DateFormat.
                if (dateParser.scanISO8601DateIfMatch()) {
                    Calendar calendar = dateParser.getCalendar();
                    return (T) new java.sql.Date(calendar.getTimeInMillis());
                }

                DateFormat dateFormat = parser.getDateFormat();
                try {
                    java.util.Date utilDate = dateFormat.parse(strVal);
                    return (T) new java.sql.Date(utilDate.getTime());
                } catch (ParseException ex) {
                    // fall back to epoch millis
                }

                // Reached only when both date parses fail. Non-numeric text throws
                // NumberFormatException out of this method after finally has closed the scanner.
                long longVal = Long.parseLong(strVal);
                return (T) new java.sql.Date(longVal);
            } finally {
                dateParser.close();
            }
        } else {
            // Values of any other type, such as a Boolean or a map, are rejected.
            throw new JSONException("parse error : " + val);
        }
        return (T) sqlDate;
    }

    protected <T> T castToTimestamp(DefaultJSONParser parser, Type clazz, Object fieldName, Object val) {
        if (val == null) {
            return null;
        }

        if (val instanceof java.util.Date) {
            return (T) new Timestamp(((java.util.Date) val).getTime());
        }

        if (val instanceof BigDecimal) {
            return (T) new Timestamp(DecimalUtils.toLongValue((BigDecimal) val));
        }

        if (val instanceof Number) {
            return (T) new Timestamp(((Number) val).longValue());
        }

        if (val instanceof String) {
            String strVal = (String) val;

            if (strVal.length() == 0) {
                return null;
            }

            JSONScanner dateParser = new JSONScanner(strVal);

            try {
                // Checks the separator at each fixed index of the layout yyyy-MM-dd HH:mm:ss
                // followed by a dot. Strings of 19 or fewer characters skip this check.
                if (strVal.length() > 19 && strVal.charAt(4) == '-' && strVal.charAt(7) == '-' && strVal.charAt(10) == ' '
                    && strVal.charAt(13) == ':' && strVal.charAt(16) == ':' && strVal.charAt(19) == '.') {
                    String pattern = parser.getDateFomartPattern();
                    if (pattern.length() != strVal.length()) {
                        // This is a reference comparison: Timestamp.valueOf, which keeps the
                        // fraction, is used only while the parser holds the library's default
                        // pattern object. A custom pattern, or one as long as the string, falls
                        // through to the scan and DateFormat below.
                        if (pattern == JSON.DEFFAULT_DATE_FORMAT) {
                            return (T) Timestamp.valueOf(strVal);
                        }
                    }
                }

                if (dateParser.scanISO8601DateIfMatch(false)) {
                    Calendar calendar = dateParser.getCalendar();
                    return (T) new Timestamp(calendar.getTimeInMillis());
                }

                DateFormat dateFormat = parser.getDateFormat();
                try {
                    java.util.Date utilDate = dateFormat.parse(strVal);
                    return (T) new Timestamp(utilDate.getTime());
                } catch (ParseException ex) {
                    // fall back to epoch millis
                }

                long longVal = Long.parseLong(strVal);
                return (T) new Timestamp(longVal);
            } finally {
                dateParser.close();
            }
        }

        // Non-null values of any other type end here.
        throw new JSONException("parse error");
    }

    @Override
    public int getFastMatchToken() {
        // Reports an integer literal as the token this deserializer expects, which the parser uses
        // for fast matching.
        return JSONToken.LITERAL_INT;
    }
}
