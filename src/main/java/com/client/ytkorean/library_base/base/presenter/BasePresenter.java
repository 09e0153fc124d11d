package com.client.ytkorean.library_base.base.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: holds its view and the subscriptions of its requests, which end with the view.
 */
public class BasePresenter<V> implements MvpPresenter {

    public V view;
    public V mView;
    public V mRootView;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
        this.mView = view;
        this.mRootView = view;
    }

    /** Keeps a request's subscription, so that detachView() can cancel it. */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected void addSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    protected void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void detachView() {
        disposables.clear();
    }
}
