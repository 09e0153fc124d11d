/*
 * Stand-in for RxLife (com.rxjava.rxlife, not served): the converter RxLife.a(owner) gives, for
 * Single.as(..).
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Single;
import io.reactivex.SingleConverter;

public class RxConverter<T> implements SingleConverter<T, SingleLife<T>> {

    private final LifecycleOwner owner;

    RxConverter(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public SingleLife<T> apply(Single<T> upstream) {
        return new SingleLife<>(upstream, owner);
    }
}
