/*
 * Activity base that asks at runtime for phone-state and external-storage write permissions
 * through EasyPermissions and runs a stored callback once they are held. requestStoragePermissions
 * saves the callback and starts the request; onRequestPermissionsResult routes the system answer
 * to listeners that run the callback, ask again, or open the app settings screen when a permission
 * was permanently denied. Returning from that screen, onActivityResult checks the permissions
 * again through the companion and runs the callback if they are now granted.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PermissionActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;
    /**
     * Set by requestStoragePermissions and read on every later grant path; stays null until the
     * first request.
     */
    public Function0<Unit> callback;

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    /**
     * Uses request code 1001 and the same two permissions that Companion.hasPermissions checks, so
     * the check after the settings screen matches this request; the rationale dialog gets the
     * given positive button text and message.
     */
    public final void requestStoragePermissions(Function0<Unit> callback) {
        this.callback = callback;
        PermissionRequest.Builder permissionRequestBuilder = new PermissionRequest.Builder(this, 1001, "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        permissionRequestBuilder.setNegativeButtonText("");
        permissionRequestBuilder.setPositiveButtonText("开启");
        permissionRequestBuilder.setRationale("缺少必要权限，应用无法正常使用，请开启");
        EasyPermissions.requestPermissions(permissionRequestBuilder.build());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Uses the application context from AppActivityManager, so it can be called without an
         * activity instance.
         */
        public final boolean hasPermissions() {
            return EasyPermissions.hasPermissions(AppActivityManager.INSTANCE.getAppContext(), "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // The superclass handler runs first, then the result goes to EasyPermissions with listeners for the
        // denied and granted outcomes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new EasyPermissions.PermissionCallbacks() {
            // Permissions denied: ask again with the same callback, or send the user to the app's
            // settings once the system no longer asks
            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                Intrinsics.checkNotNullParameter(perms, "perms");
                Log.d("xxx", "onPermissionsDenied");
                if (EasyPermissions.somePermissionPermanentlyDenied(PermissionActivity.this, perms)) {
                    new AppSettingsDialog.Builder(PermissionActivity.this).build().show();
                    return;
                }
                // Asking again with the stored callback repeats the prompt until the user grants
                // or the system marks a permission as permanently denied.
                requestStoragePermissions(getCallback());
            }

            // Permissions granted: run the stored callback
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                Intrinsics.checkNotNullParameter(perms, "perms");
                Log.d("xxx", "onPermissionsGranted");
                Function0<Unit> callback = PermissionActivity.this.getCallback();
                if (callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intrinsics.checkNotNullParameter(grantResults, "grantResults");
                Log.d("xxx", "onRequestPermissionsResult");
            }
        });
    }

    /**
     * Back from the app's settings, permissions granted there run the stored callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check on callback covers an activity that never called
        // requestStoragePermissions.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && Companion.hasPermissions() && callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches views by id in a map created on first use; a null entry counts as a miss, so a view
     * that is not found is searched with findViewById on every call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(i, view);
        return view;
    }
}
