/*
 * Lifecycle callbacks implemented by ZiRuLayout; each receives the owner, which may be null.
 */
package com.velridex.client.widgets.banner3d

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface ZiRuLifecycleObserver:LifecycleObserver {
    fun onResume(owner:LifecycleOwner?)
    fun onPause(owner:LifecycleOwner?)
    fun onDestroy(owner:LifecycleOwner?)
}
