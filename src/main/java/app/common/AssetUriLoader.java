package app.common;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;

import app.common.a6;
import app.common.c3;
import app.common.l2;
import app.common.na;
import app.common.t2;
import app.common.w5;
import app.common.x2;
import app.common.x5;

/**
 * Loads data for Uris that point into the app's assets using a
 * {@link android.content.res.AssetManager}.
 *
 * @param <Data> The type of data that can be obtained for a Uri
 *               ({@link InputStream}, {@link ParcelFileDescriptor},
 *               etc).
 */
public class AssetUriLoader<Data> implements w5<Uri, Data> {
  public static final int ASSET_PATH_OFFSET = "file:///android_asset/".length();

  public final AssetManager assetManager;
  public final FetcherFactory<Data> factory;

  /**
   * Creates loaders that open asset Uris as {@link ParcelFileDescriptor}s.
   */
  public static class AssetFileDescriptorFactory
      implements x5<Uri, ParcelFileDescriptor>, FetcherFactory<ParcelFileDescriptor> {
    public final AssetManager assetManager;

    public AssetFileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public t2<ParcelFileDescriptor> create(AssetManager assetManager, String path) {
      return new x2(assetManager, path);
    }

    @NonNull
    @Override
    public w5<Uri, ParcelFileDescriptor> b(a6 multiFactory) {
      // Each loader shares this factory's AssetManager and uses the factory itself to create
      // fetchers.
      return new AssetUriLoader<>(assetManager, this);
    }
  }

  /** Creates loaders that open asset Uris as {@link InputStream}s. */
  public static class AssetStreamFactory
      implements x5<Uri, InputStream>, FetcherFactory<InputStream> {
    public final AssetManager assetManager;

    public AssetStreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public t2<InputStream> create(AssetManager assetManager, String path) {
      return new c3(assetManager, path);
    }

    @NonNull
    @Override
    public w5<Uri, InputStream> b(a6 multiFactory) {
      return new AssetUriLoader<>(assetManager, this);
    }
  }

  /**
   * Creates {@link t2}s that read from an {@link android.content.res.AssetManager}.
   *
   * @param <Data> The type of data obtainable from the returned fetchers.
   */
  public interface FetcherFactory<Data> {
    /** Returns a new appropriate fetcher for the given asset path. */
    t2<Data> create(AssetManager assetManager, String path);
  }

  public AssetUriLoader(AssetManager assetManager, FetcherFactory<Data> factory) {
    this.assetManager = assetManager;
    this.factory = factory;
  }

  /**
   * Strips the {@code "file:///android_asset/"} scheme prefix and leaves the path.
   */
  @Override
  public w5.a<Data> b(
      @NonNull Uri uri, int width, int height, @NonNull l2 args) {
    // Cuts a fixed number of characters, so the Uri text must start with the exact asset prefix;
    // a() checks only the scheme and first segment.
    return new w5.a<>(new na(uri), factory.create(assetManager,
        uri.toString().substring(ASSET_PATH_OFFSET)));
  }

  @Override
  public boolean a(@NonNull Uri uri) {
    // The emptiness check comes first because get(0) would throw on a Uri with no path segments.
    return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0));
  }
}
