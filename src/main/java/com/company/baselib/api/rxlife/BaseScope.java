/*
 * Collects disposables in a lazily created CompositeDisposable and disposes them all when the
 * observed lifecycle reaches ON_DESTROY, unregistering itself at the same time. onScopeStart feeds
 * each new disposable into the collection; onScopeEnd does nothing.
 */
package com.company.baselib.api.rxlife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.common.DisposableScope;

/**
 * 用户后台被销毁,清理无用引用
 */
public class BaseScope implements DisposableScope, LifecycleEventObserver{

    public CompositeDisposable disposables;

    @Override
    public void onScopeStart(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * 加入销毁表
     * @param disposable
     */
    public final void addDisposable(Disposable disposable) {

        // Created on first use so a scope with no work allocates nothing.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 清除全部的销毁器句柄
     */
    public final void clearDisposables(){
        if (disposables == null){
            return;
        }
        // dispose leaves the composite in place but disposed, so any disposable added afterwards
        // through addDisposable is disposed at once.
        disposables.dispose();
    }

    @Override
    public void onScopeEnd(){

    }

    /**
     * 当前页面生命周期发生变化回调
     * 1.清除全部的销毁器句柄
     * @param source source
     * @param event event
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            clearDisposables();
        }
    }
}
