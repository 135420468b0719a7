/*
 * Draws a Material shape and then erases a rectangle from it, so whatever lies under the drawable
 * shows through the cutout. Each draw wraps the shape and the erase in an offscreen layer. That
 * layer is a hardware layer on the host view when the callback is a View, and otherwise a saved
 * canvas layer that is restored afterwards. The cutout rectangle lives in bounds and changes only
 * through setBounds, which invalidates only when a coordinate actually differs.
 */
package app.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ClearCutoutDrawable extends MaterialShapeDrawable {

  @NonNull
  public final Paint clearPaint;
  @NonNull
  public final RectF bounds;
  public int savedLayerId;

  @SuppressWarnings("unused")
  public ClearCutoutDrawable() {
    this(null);
  }

  public ClearCutoutDrawable(@Nullable ShapeAppearanceModel constantState) {
    // A null model falls back to a default ShapeAppearanceModel, so the no-arg constructor yields
    // a plain shape.
    super(constantState == null ? new ShapeAppearanceModel() : constantState);
    clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    initPaint();
    bounds = new RectF();
  }

  public final void initPaint() {
    clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    clearPaint.setColor(Color.WHITE);
    // DST_OUT keeps destination pixels scaled by one minus the source alpha, so opaque white
    // removes the covered pixels completely; only the alpha of the color matters.
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    // The layer must exist before super.draw, so that the DST_OUT rect erases only this drawable's
    // pixels and not what the canvas already held underneath.
    beginLayer(canvas);
    super.draw(canvas);
    // Punch a hole through for the cutout bounds.
    canvas.drawRect(bounds, clearPaint);
    restoreLayer(canvas);
  }

  /**
   * Start a temporary layer for the cutout: a hardware layer on the attached view, or a saved
   * canvas layer otherwise.
   *
   * <p>Source: {@link #clearPaint}<br>
   * Destination: to be saved in a layer
   */
  public final void beginLayer(@NonNull Canvas canvas) {
    Drawable.Callback callback = getCallback();
    if (isViewCallback(callback)) {
      View view = (View) callback;
      // The hardware layer is set once and left on the view, so later draws skip the setLayerType
      // call.
      if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
    } else {
      saveLayer(canvas);
    }
  }

  public final void saveLayer(@NonNull Canvas canvas) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The layer spans the whole canvas, and its id is kept so that restoreLayer can pop back to
      // the state before this layer.
      savedLayerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
    } else {
      //noinspection deprecation
      savedLayerId =
          canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
    }
  }

  /** If no layer is started, this is a no-op to prevent accidentally making extra restore calls. */
  public final void restoreLayer(@NonNull Canvas canvas) {
    Drawable.Callback callback = getCallback();
    // In the view path no canvas layer was saved, so restoring is skipped to keep the canvas save
    // stack balanced.
    if (!isViewCallback(callback)) {
      canvas.restoreToCount(savedLayerId);
    }
  }

  public void setBoundsFromRect(@NonNull RectF fabBounds) {
    setBounds(fabBounds.left, fabBounds.top, fabBounds.right, fabBounds.bottom);
  }

  public void setBounds(float left, float top, float right, float bottom) {
    // Setting the same rect twice, for example 0,0,10,10 both times, changes nothing and triggers
    // no redraw.
    if (left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom) {
      bounds.set(left, top, right, bottom);
      invalidateSelf();
    }
  }

  public void resetBounds() {
    // A zero rect is empty, so hasBounds returns false and draw's erase covers no area.
    setBounds(0.0F, 0.0F, 0.0F, 0.0F);
  }

  public boolean hasBounds() {
    // RectF.isEmpty is true when left >= right or top >= bottom, so a rect like 5,0,5,10 also
    // counts as having no cutout.
    return !bounds.isEmpty();
  }

  public final boolean isViewCallback(Drawable.Callback callback) {
    return callback instanceof View;
  }
}
