package app.common;

import android.icu.text.DateFormat;

import androidx.annotation.RequiresApi;

import java.util.Locale;

/**
 * The locale's date and time formats; before API 24, one medium date and short time format.
 */
public final class DateFormats {
    @RequiresApi(24)
    public static DateFormat getDateFormat(Locale locale) {
        return DateFormat.getInstanceForSkeleton(DateFormat.ABBR_MONTH_DAY + DateFormat.YEAR, locale);
    }

    @RequiresApi(24)
    public static DateFormat getTimeFormat(Locale locale) {
        return DateFormat.getInstanceForSkeleton(DateFormat.HOUR24_MINUTE, locale);
    }

    public static java.text.DateFormat getFallbackFormat(Locale locale) {
        return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT, locale);
    }
}
