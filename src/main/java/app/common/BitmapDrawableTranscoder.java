/*
 * Turns Bitmap resources into BitmapDrawable resources, all bound to the one Resources instance
 * given at construction.
 */
package app.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Preconditions;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    // A null Resources fails here rather than during a later transcode.
    this.resources = Preconditions.checkNotNull(resources);
  }

  /**
   * Wraps the given {@link Bitmap} resource as a {@link BitmapDrawable} resource using the attached
   * {@link Resources}.
   */
  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(
      @NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
    // Leaves the wrapping to LazyBitmapDrawableResource.obtain; the options argument is not used.
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
