/*
 * Disposes one disposable when a chosen lifecycle event arrives. onScopeStart stores it and
 * registers this scope as an observer, and onStateChanged disposes it on the matching event and
 * unregisters.
 */
package com.company.baselib.api.rxlife;

import io.reactivex.disposables.Disposable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

import app.common.DisposableScope;

public final class LifecycleScope implements DisposableScope, LifecycleEventObserver{

    public final Lifecycle lifecycle;
    public final Lifecycle.Event event;
    public Disposable disposable;

    public LifecycleScope(Lifecycle lifecycle, Lifecycle.Event event){
        this.lifecycle = lifecycle;
        this.event = event;
    }

    public static LifecycleScope create(LifecycleOwner owner, Lifecycle.Event event){

        return new LifecycleScope(owner.getLifecycle(), event);
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        this.disposable = disposable;
        // Any earlier registration is removed first, so the observer is added afresh. A newly
        // added observer is brought up to the current state, so a target event that has already
        // passed, such as ON_CREATE on a resumed owner, fires at once.
        onScopeEnd();
        Objects.requireNonNull(lifecycle, "lifecycle is null");
        lifecycle.addObserver(this);
    }


    @Override
    public void onScopeEnd() {
        Objects.requireNonNull(lifecycle, "lifecycle is null");
        lifecycle.removeObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

        if (event.equals(this.event)) {

            disposable.dispose();
            source.getLifecycle().removeObserver(this);
        }
    }

}
