/*
 * In-process event bus keyed by message class name. register adds a consumer to an
 * insertion-ordered set for that name and attaches a lifecycle observer that unsubscribes it when
 * the owner is destroyed. post2 hands the message to the main handler, and dispatch later delivers
 * it to each consumer registered under the message's exact runtime class. A single shared instance
 * is built in the static block.
 */
package com.company.baselib.api;

import io.reactivex.functions.Consumer;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.common.AppActivityManager;

public class RxBus {

    public static final RxBus instance;
    /**
     * Maps a class name to its consumers; unsubscribe drops a key once its set becomes empty.
     */
    public final ConcurrentHashMap<String, Set<Consumer> > subscribers;

    static {
        instance = new RxBus();
    }

    public RxBus() {
        subscribers = new ConcurrentHashMap<>(16);
    }

    /**
     * 获取Rxbus的单例对象
     *
     * @return RxBus
     */
    public static RxBus getInstance() {
        return instance;
    }

    //分发消息
    private void dispatch(Object message) {
        // Lookup uses the exact runtime class, so a consumer registered for Object.class never
        // receives a String message; only one registered for String.class does.
        String key = message.getClass().getName();
        Set<Consumer> consumers = subscribers.get(key);
        if (consumers == null || consumers.isEmpty()){
            //没有触发器订阅消息,不分发
            return;
        }
        for (Consumer consumer : consumers) {
            if(consumer != null) {
                try {
                    consumer.accept(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //注册
    public final <T> void register(LifecycleOwner owner, final Class<T> clazz, final Consumer<? super T> consumer) {
        String key = clazz.getName();
        if (subscribers.get(key) != null) {
            subscribers.get(key).add(consumer);
        } else {
            // The LinkedHashSet keeps delivery in registration order and ignores a second add of
            // the same consumer, though each call still adds another destroy observer.
            Set<Consumer> consumers = Collections.synchronizedSet(new LinkedHashSet<Consumer>());
            consumers.add(consumer);
            subscribers.put(key, consumers);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                //自动解绑事件
                unsubscribeBus(RxBus.this, clazz, consumer);
            }
        });
    }

    //解绑事件
    public final <T> void unsubscribe(Class<T> clazz, Consumer<? super T> consumer) {
        String key = clazz.getName();
        Set<Consumer> consumers = subscribers.get(key);
        if (consumers == null){
            return;
        }
        if (consumers.isEmpty()){
            //没有订阅者失效了
            subscribers.remove(key);
            return;
        }
        Iterator<Consumer> iterator = consumers.iterator();
        while (iterator.hasNext()){
            // Matching is by reference, so a different lambda instance with the same body is not
            // removed.
            if (consumer == iterator.next()){
                iterator.remove();
            }
        }
        if (consumers.isEmpty()){
            //置空回收
            subscribers.remove(key);
        }
    }

    public static void unsubscribeBus(RxBus rxBus, Class clazz, Consumer consumer){
        rxBus.unsubscribe(clazz,consumer);
    }

    /**
     * 发送消息到主线程分发
     */
    public void post2(Object message) {

        AppActivityManager
                .INSTANCE
                .getMainHandler()
                .post(() -> {
                    // Delivery runs in the posted runnable rather than inside post2.
                    dispatch(message);
                });
    }

    /**
     * 订阅消息
     *
     * @param clazz    消息类型
     * @param consumer 消息触发器
     * @param <T>      消息类型
     */
    public <T> void subscribe(LifecycleOwner owner,Class<T> clazz, Consumer<T> consumer) {

        register(owner, clazz, consumer);
    }

}
