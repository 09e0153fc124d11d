/*
 * Abstract generic base for disposable RxJava observers, adding nothing to DisposableObserver.
 */
package com.client.ytkorean.library_base.widgets.frame.net;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {}
