/*
 * Base for dialogs tied to a context. The constructor prepares an AlertDialog.Builder with
 * R.style.DialogTheme, while the dialog field starts null and every method here checks it before
 * use. bindLifecycle ties dismissal to the lifecycle owner's destruction, and isActive reports
 * whether the host can still be used for showing.
 */
package com.company.baselib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 类描述：Dialog基类
 */
public abstract class BaseDialog {

    public Context context;
    public Dialog dialog;
    public AlertDialog.Builder builder;
    /**
     * Defaults to false; setCancelable only stores the value.
     */
    public boolean cancelable = false;

    public BaseDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context, R.style.DialogTheme);
    }

    public void bindLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
               dismiss();
            }
        });
    }

    /**
     * Returns false for a null context, a dialog without a window, or a finishing or destroyed
     * host; a null dialog with a live host counts as active. The casts require the context to be
     * an Activity.
     */
    public boolean isActive(){
        if (context == null){
            return false;
        }
        if (dialog != null && dialog.getWindow() == null){
            return false;
        }
        if (((Activity)context).isFinishing()){
            return false;
        }
        if (((Activity)context).isDestroyed()){
            return false;
        }
        return true;
    }

    /**
     * Does nothing without a dialog or its window. For an Activity context it also skips the
     * dismiss once the activity is destroyed.
     */
    public void dismiss() {
        if (context != null && dialog != null && dialog.getWindow() != null){
            if (context instanceof Activity){
                if (!((Activity)context).isDestroyed()){
                    dialog.dismiss();
                }
            }else {
                dialog.dismiss();
            }
        }
    }

    public boolean isShowing(){
        if (dialog != null){
            return dialog.isShowing();
        }
        return false;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
