/*
 * Stand-in for RxLife (com.rxjava.rxlife, not served): ties a subscription to a lifecycle. a(owner)
 * is the short name its users call for as(owner); the converter it gives turns a Single into a
 * SingleLife, whose subscription is disposed when the owner is destroyed.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> a(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }
}
