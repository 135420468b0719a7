package app.common;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listeners that run a Kotlin function.
 */
public final class ClickHelper {
    public static void onClick(View view, Function0<Unit> action) {
        view.setOnClickListener(v -> action.invoke());
    }
}
