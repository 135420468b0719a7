package app.common;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads data for Uris that point into the app's assets using a
 * {@link android.content.res.AssetManager}.
 *
 * @param <Data> The type of data that can be obtained for a Uri
 *               ({@link InputStream}, {@link ParcelFileDescriptor},
 *               etc).
 */
public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
  public static final int ASSET_PATH_OFFSET = "file:///android_asset/".length();

  public final AssetManager assetManager;
  public final FetcherFactory<Data> factory;

  /**
   * Creates loaders that open asset Uris as {@link ParcelFileDescriptor}s.
   */
  public static class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, FetcherFactory<ParcelFileDescriptor> {
    public final AssetManager assetManager;

    public AssetFileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> create(AssetManager assetManager, String path) {
      return new FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // Each loader shares this factory's AssetManager and uses the factory itself to create
      // fetchers.
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public void teardown() {
    }
  }

  /** Creates loaders that open asset Uris as {@link InputStream}s. */
  public static class AssetStreamFactory
      implements ModelLoaderFactory<Uri, InputStream>, FetcherFactory<InputStream> {
    public final AssetManager assetManager;

    public AssetStreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public DataFetcher<InputStream> create(AssetManager assetManager, String path) {
      return new StreamAssetPathFetcher(assetManager, path);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public void teardown() {
    }
  }

  /**
   * Creates {@link DataFetcher}s that read from an {@link android.content.res.AssetManager}.
   *
   * @param <Data> The type of data obtainable from the returned fetchers.
   */
  public interface FetcherFactory<Data> {
    /** Returns a new appropriate fetcher for the given asset path. */
    DataFetcher<Data> create(AssetManager assetManager, String path);
  }

  public AssetUriLoader(AssetManager assetManager, FetcherFactory<Data> factory) {
    this.assetManager = assetManager;
    this.factory = factory;
  }

  /**
   * Strips the {@code "file:///android_asset/"} scheme prefix and leaves the path.
   */
  @Override
  public ModelLoader.LoadData<Data> buildLoadData(
      @NonNull Uri uri, int width, int height, @NonNull Options args) {
    // Cuts a fixed number of characters, so the Uri text must start with the exact asset prefix;
    // handles() checks only the scheme and first segment.
    return new ModelLoader.LoadData<>(new ObjectKey(uri), factory.create(assetManager,
        uri.toString().substring(ASSET_PATH_OFFSET)));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // The emptiness check comes first because get(0) would throw on a Uri with no path segments.
    return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0));
  }
}
