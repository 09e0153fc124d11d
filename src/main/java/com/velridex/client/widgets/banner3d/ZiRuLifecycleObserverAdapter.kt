/*
 * Bridges annotation-based lifecycle events to ZiRuLifecycleObserver. Once an adapter is added to
 * a Lifecycle, each ON_RESUME, ON_PAUSE and ON_DESTROY event calls the matching observer method
 * with the owner fixed at construction.
 */
package com.velridex.client.widgets.banner3d

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * Forwards resume, pause and destroy events to observer, with owner.
 */
class ZiRuLifecycleObserverAdapter(private val owner:LifecycleOwner,
        private val observer:ZiRuLifecycleObserver): LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        observer.onResume(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        observer.onPause(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        observer.onDestroy(owner)
    }
}
