/*
 * Abstract receiver for a font load outcome: the typeface with a cache flag, or an int failure
 * reason.
 */
package app.common;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@SuppressWarnings({"WeakerAccess", "unused"})
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract public class FontCallback {
  abstract public void onFontRetrieved(Typeface typeface, boolean fromMemoryCache);
  abstract public void onFontRequestFailed(int reason);
}
