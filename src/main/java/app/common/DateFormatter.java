package app.common;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {

    /**
     * Formats the date in the default locale.
     *
     * @param dateMsec Time in milliseconds since the epoch
     */
    public static String formatDate(final long dateMsec) {
        return formatDateLocalized(dateMsec, Locale.getDefault());
    }

    /**
     * Formats the date in the given locale.
     *
     * @param dateMsec Time in milliseconds since the epoch
     * @param locale   Locale to use for formatting
     */
    public static String formatDateLocalized(final long dateMsec, final Locale locale) {
        // API 24 and up uses the locale's date format; older versions use one fallback format
        // shared by date and time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return DateFormats.getDateFormat(locale).format(new Date(dateMsec));
        } else {
            return DateFormats.getFallbackFormat(locale).format(new Date(dateMsec));
        }
    }

    /**
     * Formats year and month, without the day of month.
     *
     * @param context  Context for formatting date
     * @param dateMsec Time in milliseconds since the epoch
     */
    public static String formatDateTime(final Context context, final long dateMsec) {
        // Adds the default zone's offset at this instant and formats in UTC, which gives the local
        // wall-clock date; at UTC+8, for example, the input moves on 28,800,000 ms.
        final long dateMsecFixed = dateMsec + TimeZone.getDefault().getOffset(dateMsec);
        return DateUtils.formatDateTime(context, dateMsecFixed,
                DateUtils.FORMAT_SHOW_YEAR | //
                DateUtils.FORMAT_NO_MONTH_DAY | //
                DateUtils.FORMAT_UTC);
    }

    /**
     * Formats the time in the default locale.
     *
     * @param dateMsec Time in milliseconds since the epoch
     */
    public static String formatTime(final long dateMsec) {
        return formatTimeLocalized(dateMsec, Locale.getDefault());
    }

    /**
     * Formats the time in the given locale.
     *
     * @param dateMsec Time in milliseconds since the epoch
     * @param locale   Locale to use for formatting
     */
    public static String formatTimeLocalized(final long dateMsec, final Locale locale) {
        // This uses the same API 24 split as formatDateLocalized; below it, date and time get the
        // identical fallback format.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return DateFormats.getTimeFormat(locale).format(new Date(dateMsec));
        } else {
            return DateFormats.getFallbackFormat(locale).format(new Date(dateMsec));
        }
    }

}
