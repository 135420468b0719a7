/*
 * Exposes an ImageView's image matrix as a Property so an animator can read and write it. get
 * copies the view's matrix into the single matrix field, so each get overwrites the value the
 * previous get returned.
 */
package app.common;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

// ImageMatrixProperty 类，继承自 Property 类，普通继承继承:可获取、设置ImageView的ImageMatrix数据
public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @NonNull
    @Override
    public Matrix get(@NonNull ImageView object) {
        matrix.set(object.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(@NonNull ImageView object, @NonNull Matrix value) {
        object.setImageMatrix(value);
    }
}
