/*
 * Turns device tilt into scrolling of this layout's content. Between onResume and onPause it
 * listens to the gyroscope, or to the accelerometer when no gyroscope exists. Each event is
 * compared with stored pitch and roll baselines, and changes past a threshold are clamped, scaled
 * by direction and a per-sensor gain, then handed to startScrollBy. That queues a 200 ms Scroller
 * animation which computeScroll plays out frame by frame through scrollTo.
 */
package com.velridex.client.widgets.banner3d

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.lifecycle.LifecycleOwner
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class ZiRuLayout(context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs), SensorEventListener,
        ZiRuLifecycleObserver {
    /**
     * Holds the target of every queued scroll, so successive steps chain from its final position.
     */
    private val scroller = Scroller(context)
    
    // 传感器相关变量
    private val sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    /**
     * The sensor choice is fixed once at construction: gyroscope if present, otherwise
     * accelerometer.
     */
    private val primarySensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    private val fallbackSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    /**
     * Nanosecond timestamp of the previous gyroscope event; 0 means there is no previous sample to
     * measure dT against.
     */
    private var lastTimestamp = 0L
    /**
     * Running sums of angular rate times dT, in radians; only indexes 0 and 1 are used, and
     * nothing resets them.
     */
    private val integratedRotation = FloatArray(3)
    private val preferPrimarySensor = primarySensor != null
    /**
     * 0f marks an unset baseline, so a reading of exactly 0 is recorded again on the next event
     * instead of being compared.
     */
    private var lastPitch = 0f
    private var lastRoll = 0f
    
    /**
     * 方向可以控制左右上下的顺序
     */
    var direction: Float = -1f
    
    override fun onSensorChanged(event: SensorEvent?) {
        when (event?.sensor?.type) {
            Sensor.TYPE_GYROSCOPE -> {
                if (lastTimestamp != 0L) {
                    // Converts the nanosecond gap to seconds, e.g. a gap of 20,000,000 ns gives dT
                    // = 0.02.
                    val dT = (event.timestamp - lastTimestamp) * 1e-9f
                    
                    // 积分陀螺仪数据得到旋转值
                    integratedRotation[0] += event.values[0] * dT // Pitch
                    integratedRotation[1] += event.values[1] * dT // Roll
                    
                    // 转换为角度
                    val pitch = Math.toDegrees(integratedRotation[0].toDouble()).toFloat()
                    val roll = Math.toDegrees(integratedRotation[1].toDouble()).toFloat()
                    
                    // 首次只记录基准值
                    if (lastPitch == 0f) {
                        lastPitch = pitch
                        return
                    }
                    // Roll is recorded on a later event than pitch, so at least two events pass
                    // before any scroll.
                    if (lastRoll == 0f) {
                        lastRoll = roll
                        return
                    }
                    
                    var deltaRoll = 0f
                    var deltaPitch = 0f
                    
                    // Example: roll falls by 2 degrees, so the delta is 2, and with direction -1
                    // that gives -3 px; a 60 degree jump is clamped to 40 and gives -60 px.
                    if (Math.abs(lastRoll - roll) >= 0.1) {
                        val clampedDelta = clampHorizontalStep(lastRoll - roll)
                        deltaRoll = clampedDelta * direction * 1.5f
                    }
                    
                    if (Math.abs(lastPitch - pitch) >= 0.1) {
                        val clampedDelta = clampVerticalStep(lastPitch - pitch)
                        deltaPitch = clampedDelta * direction * 1f  // 降低上下滑动的灵敏度
                    }
                    
                    // 更新上次值
                    if (deltaRoll.toInt() != 0) lastRoll = roll
                    if (deltaPitch.toInt() != 0) lastPitch = pitch
                    
                    // 只有当有实际滚动时才执行
                    if (deltaRoll != 0f || deltaPitch != 0f) {
                        // toInt truncates toward zero, so a 0.6 px step scrolls nothing and the
                        // baseline stays until the change builds up.
                        startScrollBy(deltaRoll.toInt(), deltaPitch.toInt())
                    }
                }
                // Stored on every gyroscope event, including the first, which only sets the time.
                lastTimestamp = event.timestamp
            }
            Sensor.TYPE_ACCELEROMETER -> {
                val x = event.values[0] // 横向倾斜
                val y = event.values[1] // 纵向倾斜
                
                if (lastPitch == 0f) {
                    lastPitch = y
                    return
                }
                if (lastRoll == 0f) {
                    lastRoll = x
                    return
                }
                
                var deltaRoll = 0f
                var deltaPitch = 0f
                
                // Raw differences in m/s² along the device x and y axes.
                val deltaRollRaw = lastRoll - x
                val deltaPitchRaw = lastPitch - y
                
                // Only changes strictly between 0.2 and 2 move the content, so a sharp jerk is
                // ignored and the baseline stays. At most 2 * 5 = 10 px per event, well under the
                // clamp.
                if (abs(deltaRollRaw) > 0.2 && abs(deltaRollRaw) < 2) {
                    val limitedDelta = clampHorizontalStep(deltaRollRaw)
                    deltaRoll = limitedDelta * direction * 5
                }
                
                if (abs(deltaPitchRaw) > 0.2 && abs(deltaPitchRaw) < 2) {
                    val limitedDelta = clampVerticalStep(deltaPitchRaw)
                    deltaPitch = limitedDelta * direction * 2f  // 降低上下滑动的灵敏度但比陀螺仪略高
                }
                
                // The roll baseline advances on any non-zero step, but pitch only once a whole
                // pixel of scrolling results.
                if (deltaRoll != 0f) lastRoll = x
                if (deltaPitch.toInt() != 0) lastPitch = y
                
                if (deltaRoll != 0f || deltaPitch != 0f) {
                    // Negated, unlike the gyroscope branch. Example: a delta of 0.5 gives -2.5,
                    // then -2 after toInt, so the scroll is +2 px.
                    startScrollBy(-deltaRoll.toInt(), -deltaPitch.toInt())
                }
            }
        }
    }

    /**
     * Limits a vertical step to between -20 and 20.
     */
    private fun clampVerticalStep(delta: Float): Float {
        return if (delta > 0) {
            min(delta, 20f)
        } else {
            max(delta, -20f)
        }
    }

    /**
     * Limits a horizontal step to between -40 and 40.
     */
    private fun clampHorizontalStep(delta: Float): Float {
        return if (delta > 0) {
            min(delta, 40f)
        } else {
            max(delta, -40f)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
    
    /**
     * Registers only one sensor, at game rate; nothing scrolls from sensors until this runs.
     */
    override fun onResume(owner: LifecycleOwner?) {
        if (preferPrimarySensor) {
            sensorManager?.registerListener(this, primarySensor, SensorManager.SENSOR_DELAY_GAME)
        } else {
            sensorManager?.registerListener(this, fallbackSensor, SensorManager.SENSOR_DELAY_GAME)
        }
    }
    
    /**
     * Clearing lastTimestamp keeps the paused gap out of the next dT; the angle sums and baselines
     * are kept.
     */
    override fun onPause(owner: LifecycleOwner?) {
        sensorManager?.unregisterListener(this)
        lastTimestamp = 0L
    }
    
    override fun onDestroy(owner: LifecycleOwner?) {
    }
    
    /**
     * Starts from the previous target, not the current position, so overlapping calls add up. For
     * example, a target of 100 plus x = 30 animates toward 130. invalidate leads to computeScroll.
     */
    fun startScrollBy(x: Int, y: Int) {
        scroller.startScroll(scroller.finalX, scroller.finalY, x, y, 200)
        invalidate()
    }
    
    /**
     * Each frame advances the Scroller, applies its position and schedules another frame until the
     * animation ends.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidate()
        }
        super.computeScroll()
    }

    companion object
}
