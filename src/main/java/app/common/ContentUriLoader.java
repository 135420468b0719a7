package app.common;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import app.common.a6;
import app.common.f3;
import app.common.g3;
import app.common.l2;
import app.common.na;
import app.common.w5;
import app.common.x5;

/**
 * Loads {@link InputStream InputStreams} for supported Uris when the requested size passes the
 * size check; returns no load data otherwise.
 */
public class ContentUriLoader implements w5<Uri, InputStream> {
  public final Context context;

  public ContentUriLoader(Context context) {
    // Holds the application context so the loader does not keep an Activity alive.
    this.context = context.getApplicationContext();
  }

  @Override
  public w5.a<InputStream> b(
      @NonNull Uri uri, int width, int height, @NonNull l2 options) {
    // Returns null when f3.d rejects the requested size; callers must handle no load data.
    return f3.d(width, height) ? new w5.a<InputStream>(new na(uri),
        g3.f(context, uri)) : null;
  }

  @Override
  public boolean a(@NonNull Uri uri) {
    return f3.a(uri);
  }

  /**
   * Creates {@link ContentUriLoader}s.
   */
  public static class ContentUriLoaderFactory implements x5<Uri, InputStream> {
    public final Context context;

    public ContentUriLoaderFactory(Context context) {
      // Stored as given; each created loader switches to the application context.
      this.context = context;
    }

    @NonNull
    @Override
    public w5<Uri, InputStream> b(a6 multiFactory) {
      return new ContentUriLoader(context);
    }
  }
}
