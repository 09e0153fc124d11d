/*
 * Stand-in for RxLife (com.rxjava.rxlife, not served): a Single whose subscription ends when its
 * lifecycle owner is destroyed (results arriving later are dropped). a(..) are the short names
 * its users call for subscribe(..).
 */
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class SingleLife<T> {

    private final Single<T> upstream;
    private final LifecycleOwner owner;

    SingleLife(Single<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable a(Consumer<? super T> onSuccess) {
        return a(onSuccess, Functions.ON_ERROR_MISSING);
    }

    public Disposable a(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        final Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Disposables.disposed();
        }
        final Disposable disposable = upstream.subscribe(onSuccess, onError);
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                    lifecycle.removeObserver(this);
                }
            }
        });
        return disposable;
    }
}
