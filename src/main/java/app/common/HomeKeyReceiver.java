package app.common;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.company.baselib.api.RxBus;

public final class HomeKeyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // The system sends this broadcast for several reasons. Only the "homekey" reason posts an
        // OnPressedHomeKeyEvent; other reasons and actions are ignored.
        if (Intrinsics.areEqual("android.intent.action.CLOSE_SYSTEM_DIALOGS", action)) {
            String reason = intent.getStringExtra("reason");
            if (Intrinsics.areEqual("homekey", reason)) {
                // 短按HOME键
                Log.i("HomeReceiver", "short press Home key");

                RxBus.getInstance().post2(new OnPressedHomeKeyEvent());
            }
        }
    }
}
