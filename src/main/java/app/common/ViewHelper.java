package app.common;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click listeners that hand the clicked view to a Kotlin function.
 */
public final class ViewHelper {
    public static void onClick(View view, Function1<? super View, Unit> action) {
        view.setOnClickListener(action::invoke);
    }
}
