package app.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.e4;
import app.common.i7;
import app.common.l2;
import app.common.m8;
import app.common.xa;

/**
 * Turns Bitmap resources into BitmapDrawable resources bound to the Resources supplied at
 * construction.
 */
public class BitmapDrawableTranscoder implements m8<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    this.resources = xa.d(resources);
  }

  /**
   * Wraps the given {@link Bitmap} resource as a {@link BitmapDrawable} resource using the attached
   * {@link Resources}.
   */
  @Nullable
  @Override
  public e4<BitmapDrawable> a(
      @NonNull e4<Bitmap> toTranscode, @NonNull l2 options) {
    // May return null, as the annotation allows.
    return i7.e(resources, toTranscode);
  }
}
