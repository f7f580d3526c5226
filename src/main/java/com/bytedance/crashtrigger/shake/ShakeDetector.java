/*
 * Detects a shake from accelerometer readings and then vibrates and opens TriggerDialog. start
 * stores the context and threshold, looks up the sensor and vibrator, and registers the listener.
 * The listener compares each sampled reading with the previous one and turns the change into a
 * speed for the threshold check. One instance is shared through a holder class.
 */
package com.bytedance.crashtrigger.shake;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.bytedance.crashtrigger.config.TriggerConfig;
import com.bytedance.crashtrigger.view.TriggerDialog;
import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * 摇一摇检测逻辑
 */
public class ShakeDetector {
    private Sensor sensor;
    private SensorManager sensorManager;
    public Vibrator vibrator;
    /**
     * Used by the listener to launch the dialog, so start must run before any shake can open it.
     */
    public Context mContext;

    /**
     * 最后各方向值
     */
    public float lastX;
    /**
     * All three begin at 0, so the first sample measures the full reading against zero.
     */
    public float lastY;
    public float lastZ;
    /**
     * 最后更新时间
     */
    public long lastUpdateTime;
    /**
     * 阈值，达到阈值才触发震动
     */
    public int shakeThreshold = 66;

    private ShakeDetector() {
        MethodCollector.i(41895);
        MethodCollector.o(41895);
    }

    public void start(Context context, TriggerConfig config) {
        MethodCollector.i(41896);
        mContext = context;
        shakeThreshold = config.shakeThreshold;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (sensorManager != null) {
            //获取加速度传感器对象
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        // Without an accelerometer, or with no SensorManager, no listener is registered and shakes
        // are never seen.
        if (sensor != null) {
            //注册加速度传感器监听器
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
        MethodCollector.o(41896);
    }

    /**
     * Class initialisation creates INSTANCE on the first getInstance call, and only once.
     */
    private static class Holder {
        public static final ShakeDetector INSTANCE;

        static {
            MethodCollector.i(41894);
            INSTANCE = new ShakeDetector();
            MethodCollector.o(41894);
        }
    }

    public static ShakeDetector getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Created along with the instance, so start can register it straight away.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {


        @Override
        public void onSensorChanged(SensorEvent event) {
            MethodCollector.i(41893);
            //获取系统时间
            long currentUpdateTime = System.currentTimeMillis();
            //距离上次的间隔时间
            long timeInterval = currentUpdateTime - lastUpdateTime;
            //如果小于30毫秒则跳过
            if (timeInterval < 30) {
                // Events closer than 30 ms are dropped without changing the stored readings or
                // time.
                MethodCollector.o(41893);
                return;
            }
            lastUpdateTime = currentUpdateTime;
            //获取x y z 轴的数值
            float x = event.values[SensorManager.DATA_X];
            float y = event.values[SensorManager.DATA_Y];
            float z = event.values[SensorManager.DATA_Z];
            //计算 x y z 轴 的差值
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            //最新 X Y Z轴的值赋值
            lastX = x;
            lastY = y;
            lastZ = z;
            //各轴差值平方和开根号，除以间隔时间后乘以100，与阈值对应
            double speed = (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval) * 100;
            // 达到配置的阈值 则为晃动
            if (speed >= shakeThreshold) {
                // Each qualifying event vibrates for 200 ms and starts a new dialog, so a long
                // shake can open several.
                vibrator.vibrate(200);
                Intent intent = new Intent(mContext, TriggerDialog.class);
                // Required because mContext may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
            MethodCollector.o(41893);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
}
