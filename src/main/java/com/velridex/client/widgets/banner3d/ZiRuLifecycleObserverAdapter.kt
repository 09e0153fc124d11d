package com.velridex.client.widgets.banner3d

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * Forwards resume, pause and destroy events to observer. owner and observer must be assigned
 * before the first event, or lateinit access throws.
 */
class ZiRuLifecycleObserverAdapter: LifecycleObserver {
    private lateinit var owner:LifecycleOwner
    private lateinit var observer:ZiRuLifecycleObserver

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
