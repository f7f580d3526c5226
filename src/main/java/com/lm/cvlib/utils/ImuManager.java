/*
 * Feeds motion sensor readings to a native SLAM handle. start registers this listener at the
 * fastest rate for whichever of the accelerometer, gyroscope, gravity and rotation vector sensors
 * the device has. onSensorChanged then forwards each reading to LMDetector.updateSLAMImuData with
 * a type code and the event time in seconds. The mStart flag is set by start and cleared by stop,
 * and it gates forwarding, so readings outside a start/stop window are dropped. stop unregisters
 * each sensor and clears its field, so the sensors are looked up again on the next start.
 */
package com.lm.cvlib.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.lm.cvlib.jni.LMDetector;

public class ImuManager implements SensorEventListener {
    private SensorManager mSensorManager;
    private Sensor mGyroscopeSensor;
    private Sensor mAcceleratorSeneor;
    private Sensor mGravitySensor;
    private Sensor mRotationVectorSensor;

    private boolean mStart = false;
    /**
     * Native handle passed unchanged to every updateSLAMImuData call; this class neither creates
     * nor frees it.
     */
    private long mHandle;

    private LMDetector mDetector = new LMDetector();

    /**
     * Looks the sensors up once. Any sensor the device lacks stays null, which the has* methods
     * report.
     */
    public ImuManager(Context context, long nativeHandle) {
        mHandle = nativeHandle;
        mSensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        mGyroscopeSensor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        mAcceleratorSeneor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mGravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);

        mRotationVectorSensor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public boolean hasGyroscopeSensor() {
        return mGyroscopeSensor != null;
    }

    public boolean hasAcceleratorSeneor() {
        return mAcceleratorSeneor != null;
    }

    public boolean hasGravitySensor() {
        return mGravitySensor != null;
    }

    public boolean hasRotationVectorSensor() {
        return mRotationVectorSensor != null;
    }

    /**
     * The sensors are looked up again because stop sets them to null. Each absent sensor is
     * skipped, so a device with only an accelerometer still gets that stream.
     */
    public void start() {
        try {
            if (mAcceleratorSeneor == null) {
                mAcceleratorSeneor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (mGyroscopeSensor == null) {
                mGyroscopeSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
            if (mGravitySensor == null) {
                mGravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            }
            if (mRotationVectorSensor == null) {
                mRotationVectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            }
            if (mAcceleratorSeneor != null) {// m/s²
                mSensorManager.registerListener(this, mAcceleratorSeneor,
                        SensorManager.SENSOR_DELAY_FASTEST);
            }
            if (mGyroscopeSensor != null) {// rad/s
                mSensorManager.registerListener(this, mGyroscopeSensor,
                        SensorManager.SENSOR_DELAY_FASTEST);
            }
            if (mGravitySensor != null) {// m/s²
                mSensorManager.registerListener(this, mGravitySensor,
                        SensorManager.SENSOR_DELAY_FASTEST);
            }
            if (mRotationVectorSensor != null) {
                mSensorManager.registerListener(this, mRotationVectorSensor,
                        SensorManager.SENSOR_DELAY_FASTEST);
            }
        } catch (Throwable e) {
            // A failure part way through leaves the sensors registered before it in place, and
            // mStart is still set below, so whatever did register is forwarded.
            CvlibLog.e("ImuManager", "registerListener fail", e);
        }
        mStart = true;
    }

    /**
     * mStart is cleared first so events delivered during unregistration are dropped. Each sensor
     * is released in its own try, so one failure does not keep the others registered. The sensor
     * fields are set to null here, so after stop the has* methods return false until a later start
     * looks the sensors up again.
     */
    public void stop() {
        mStart = false;
        try {
            if (mAcceleratorSeneor != null) {
                mSensorManager.unregisterListener(this, mAcceleratorSeneor);
                mAcceleratorSeneor = null;
            }
        } catch (Throwable e) {
        }
        try {
            if (mGyroscopeSensor != null) {
                mSensorManager.unregisterListener(this, mGyroscopeSensor);
                mGyroscopeSensor = null;
            }
        } catch (Throwable e) {
        }
        try {
            if (mGravitySensor != null) {
                mSensorManager.unregisterListener(this, mGravitySensor);
                mGravitySensor = null;
            }
        } catch (Throwable e) {
        }
        try {
            if (mRotationVectorSensor != null) {
                mSensorManager.unregisterListener(this, mRotationVectorSensor);
                mRotationVectorSensor = null;
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Drops events that arrive before start or after stop.
        if (!mStart) {
            return;
        }
        // SensorEvent.timestamp is in nanoseconds, and dividing by 1e9 gives seconds as a double;
        // for example, 2500000000 ns becomes 2.5.
        long timestamp = event.timestamp;
        float[] acceleration;
        float[] omega;
        float[] g;
        float[] rv;
        // the int argument tells the native side which data is set: 1 acceleration, 2 omega, 3 gravity, 4 rotation
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Each reading is copied into its own three-element array of x, y, z, and the
                // other three data slots of the native call are passed as null.
                acceleration = new float[]{event.values[0], event.values[1],
                        event.values[2]};
                if (mStart) {
                    mDetector.updateSLAMImuData(mHandle, acceleration, null, null, null,
                            1, timestamp / 1e9);
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                omega = new float[]{event.values[0], event.values[1],
                        event.values[2]};
                if (mStart) {
                    mDetector.updateSLAMImuData(mHandle, null, omega, null, null,
                            2, timestamp / 1e9);
                }
                break;
            case Sensor.TYPE_GRAVITY:
                g = new float[]{event.values[0], event.values[1],
                        event.values[2]};
                if (mStart) {
                    mDetector.updateSLAMImuData(mHandle, null, null, g, null,
                            3, timestamp / 1e9);
                }
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                // The rotation vector is turned into a 3x3 rotation matrix of 9 floats, so the
                // fourth slot carries a matrix and not the raw vector values.
                float[] R = new float[9];
                SensorManager.getRotationMatrixFromVector(R, event.values);
                rv = R;
                if (mStart) {
                    mDetector.updateSLAMImuData(mHandle, null, null, null, rv,
                            4, timestamp / 1e9);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accuracy changes are ignored, so readings are forwarded whatever accuracy the sensor
     * reports.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
