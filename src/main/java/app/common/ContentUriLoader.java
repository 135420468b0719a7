package app.common;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads {@link InputStream InputStreams} for supported Uris when the requested size passes the
 * size check; returns no load data otherwise.
 */
public class ContentUriLoader implements ModelLoader<Uri, InputStream> {
  public final Context context;

  public ContentUriLoader(Context context) {
    // Holds the application context so the loader does not keep an Activity alive.
    this.context = context.getApplicationContext();
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(
      @NonNull Uri uri, int width, int height, @NonNull Options options) {
    // Returns null when MediaStoreUtil.isThumbnailSize rejects the requested size; callers must
    // handle no load data.
    return MediaStoreUtil.isThumbnailSize(width, height) ? new ModelLoader.LoadData<InputStream>(new ObjectKey(uri),
        ThumbFetcher.buildImageFetcher(context, uri)) : null;
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return MediaStoreUtil.isMediaStoreImageUri(uri);
  }

  /**
   * Creates {@link ContentUriLoader}s.
   */
  public static class ContentUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public ContentUriLoaderFactory(Context context) {
      // Stored as given; each created loader switches to the application context.
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new ContentUriLoader(context);
    }

    @Override
    public void teardown() {
    }
  }
}
