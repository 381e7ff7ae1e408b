package app.orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Each sensor event refreshes its smoothed vector and recomputes orientation from the latest pair.
 * Nothing is reported while getRotationMatrix returns false, for instance before both vectors hold
 * usable readings.
 */
@Suppress("DEPRECATION")
class OrientationTracker(val sensorManager: SensorManager) : SensorEventListener {

    /**
     * Listener to receive the heading in degrees on each orientation sensor event.
     */
    var listener: ((Float) -> Unit)? = null

    /**
     * Smoothing factor of the low-pass filter applied to incoming
     * accelerometer and magnetometer values.
     */
    private val NOISE = 0.97f

    /**
     * The sensor that captures accelerometer data.
     */
    val accelerometer: Sensor? =
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /**
     * The sensor that captures geomagnetic data.
     */
    val magnetometer: Sensor? =
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    /**
     * The array used to hold values from the [Sensor.TYPE_ACCELEROMETER]
     * sensor.
     */
    val accelerometerValues = FloatArray(3)

    /**
     * The array used to hold values from the [Sensor.TYPE_MAGNETIC_FIELD]
     * sensor.
     */
    val magnetometerValues = FloatArray(3)

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        // Locking on this keeps a blend and the rotation computation that follows it together for
        // this instance.
        synchronized(this) {
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER ->
                    for (i in 0..2) {
                        accelerometerValues[i] =
                            accelerometerValues[i] * NOISE + (1 - NOISE) * event.values[i]
                    }

                Sensor.TYPE_MAGNETIC_FIELD ->
                    for (i in 0..2) {
                        magnetometerValues[i] =
                            magnetometerValues[i] * NOISE + (1 - NOISE) * event.values[i]
                    }
            }
            // This also runs after an event of any other sensor type, which leaves both vectors
            // unchanged.
            if (SensorManager.getRotationMatrix(
                    rotationMatrix,
                    inclinationMatrix,
                    accelerometerValues,
                    magnetometerValues,
                )
            ) {
                // A new array on every event, because it is handed to the listener.
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientation)
                // Turns orientation[0] from radians in [-π, π] into degrees in [0, 360): -90°
                // becomes 270.
                val roll = (((Math.toDegrees(orientation[0].toDouble()) + 0.0f)).toFloat() + 360) % 360
                this.listener?.invoke(roll)
            }
        }
    }

    companion object {
        /**
         * The matrix used to store the rotation matrix calculated from
         * [SensorManager.getRotationMatrix].
         */
        val rotationMatrix = FloatArray(9)

        /**
         * The matrix used to store the inclination matrix calculated from
         * [SensorManager.getRotationMatrix].
         */
        val inclinationMatrix = FloatArray(9)
    }

}
