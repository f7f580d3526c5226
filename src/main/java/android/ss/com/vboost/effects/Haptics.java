/*
 * Drives device vibration through one static Vibrator that initVibrator looks up and release
 * drops; each play and stop method returns early while it is null. playTransient and
 * playContinuous turn an intensity of about 0–1 into a 1–255 amplitude for a one-shot effect on
 * API 26+. On API 24–25 they start a looping on/off pattern and cancel it from a Timer task.
 * playJsonPattern parses a JSON file and gives each event entry its own Timer, which later calls
 * one of the two play methods. stop sets stopped and advances stopGeneration, which those pending
 * tasks check before playing.
 */
package android.ss.com.vboost.effects;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.draletro.beauty.filehook.LogTextFormatter;
import com.lm.components.log.Logger;

public class Haptics {
    private static final String TAG = Haptics.class.getSimpleName();
    public static Vibrator vibrator = null;//手机震动
    /**
     * Set by stop and cleared only when playJsonPattern starts a pattern; playTransient and
     * playContinuous never read it when called directly.
     */
    public static boolean stopped = false;//判断能否开始震动
    /**
     * Advanced by stop; timer tasks of a pattern run only while it still equals the value they
     * captured when the pattern was scheduled.
     */
    private static volatile int stopGeneration = 0;
    /**
     * Plays one buzz lasting duration milliseconds: a single one-shot effect on API 26+, or on API
     * 24–25 a repeating short pattern that a timer cancels after the same duration.
     */
    public static void playContinuous(float intensity, float sharpness, float duration) {
        //创建一个方法，接受intensity为连续震动的强度、sharpness为连续震动的频率、duration为震动时长
        if (vibrator == null) {//判断是否获取到手机的震动服务
            Logger.warn(TAG, "Vibrator is null  !");//在开启震动手机Service没有打开、硬件问题等原因下不能开启手机震动
            return;
        }
        logError(TAG, "requestContinuousHaptic: " + intensity);//在logcat中输出震动强度

        // amplitude holds duration truncated to whole milliseconds, e.g. 120.7 becomes 120; it is
        // the length argument of createOneShot and the timer delay below.
        int amplitude = (int)duration;//震动的时长
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //SDK版本大于等于26时，获取到1-255的震动强度，小于1时不震动，大于255时直接震动255
            int newIntensity = (int) ((intensity) * 255);
            if (newIntensity < 1) {
                return;
            }
            if (newIntensity > 255) {
                newIntensity = 255;
            }
            //SDK版本大于26对震动API做出改动，创建VibrationEffect类
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(amplitude, newIntensity);//创建连续不间断震动
            vibrator.vibrate(vibrationEffect);//开启震动

        }
        else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //SDK版本大于等于24时，震动规则如下
            long[] pattern = new long[]{5, (long) (intensity * 90), 5, (long) (intensity * 90)};
            //震动规则：等待时间、震动时间、等待时间、震动时间，数组pattern()内的数字单位为ms
            vibrator.vibrate(pattern, 2);//震动规则，pattern为震动规则、2为从下标2开始循环
            // Each call creates a new Timer with its own thread; the task cancels the timer when
            // it runs.
            final Timer myTimer =  new Timer();//定时器
            final int finalTime;
            finalTime = amplitude;
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    myTimer.cancel();
                    // vibrator is read once into v so that a release between the null check and
                    // the cancel cannot leave a null to dereference.
                    Vibrator v = vibrator;
                    if (v != null) {
                        v.cancel();//关闭震动
                    }
                }
            }, finalTime);//定时器，finalTime为持续时间
        }
    }
    /**
     * Both strength and length scale with intensity: 1.0 gives amplitude 255 for 300 ms and 0.5
     * gives amplitude 127 for 150 ms.
     */
    public static void playTransient(float intensity, float sharpness) {//创建一个方法，接受intensity为瞬时震动的强度、sharpness为瞬时震动的频率
        if (vibrator == null) {//判断是否获取到手机的震动服务
            Logger.warn(TAG, "Vibrator is null !");//在开启震动手机Service没有打开、硬件问题等原因下不能开启手机震动
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //SDK版本大于等于26时，获取到1-255的震动强度，小于1时不震动，大于255时直接震动255；震动时长为强度乘以300ms
            int newIntensity = (int) ((intensity) * 255 );
            // amplitude here is the length in ms and is computed before clamping, so an intensity
            // above 1 still lengthens it, e.g. 1.2 gives 360 ms at amplitude 255.
            long amplitude = (long) ((intensity) * 300 );
            if (newIntensity < 1) {
                return;
            }
            if (newIntensity > 255) {
                newIntensity = 255;
            }

            //SDK版本大于26对震动API做出改动，创建VibrationEffect类
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(amplitude, newIntensity);
            vibrator.vibrate(vibrationEffect);//开启震动
        }
        else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //SDK版本大于等于24时，震动规则如下

            long[] pattern = new long[]{5, (long) (intensity * 90), 5, (long) (intensity * 90)};
            //震动规则：等待时间、震动时间、等待时间、震动时间，数组pattern()内的数字单位为ms
            vibrator.vibrate(pattern, 2);//震动规则，pattern为震动规则、2为从下标2开始循环
            // Unlike playContinuous, this fallback pattern is cut off after a fixed 300 ms
            // whatever the intensity.
            final Timer myTimer =  new Timer();//定时器
            final int finalTime;
            finalTime = 300;
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    myTimer.cancel();
                    Vibrator v = vibrator;
                    if (v != null) {
                        v.cancel();//关闭震动
                    }
                }
            }, finalTime);//定时器，finalTime为持续时间
        }
    }
    @Proxy
    @TargetClass
    public static int logError(String tag, String msg) {
        return Log.e(tag, LogTextFormatter.format(msg));
    }

    /**
     * 触感的初始化
     */
    public static boolean initVibrator(Context context) {
        // Returns true only when the API level is at least 24, the system service is found and
        // hasVibrator reports hardware; in the last two failure cases vibrator ends null.
        boolean ret = false;

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {//判断手机版本是否低于24(android 7.0)
            Logger.warn(TAG, "device sdk is below BuildVersion, not support vibrator!");
            return ret;//不能使用direct震动
        }

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);//获取手机的震动服务，以震动服务的管理类执行震动

        if (vibrator == null) {//判断是否获取到手机的震动服务
            Logger.warn(TAG, "get VIBRATOR_SERVICE fail!");//在开启震动手机Service没有打开、硬件问题等原因下不能开启手机震动
            return ret;
        }

        ret = vibrator.hasVibrator();//判断设备是否有震动器
        if (!ret) {
            Logger.warn(TAG, "detect not has vibrator !");//设备没有震动器时不能开启手机震动
            // Clearing the reference sends every later play, stop and pattern call down its null
            // branch instead of driving a device that has no motor.
            vibrator = null;
        }
        return ret;
    }

    /**
     * 触感的释放
     */
    public static void release() {
        // Only drops the reference; after this, the play methods, stop and any pending pattern
        // tasks hit the null check and do nothing until initVibrator runs again.
        if (vibrator != null) {
            vibrator = null;
        }
    }

    public static void stop() {//停止震动
        Logger.debug(TAG, "stop Haptic immediately");
        if (vibrator == null) {
            Logger.warn(TAG, "Vibrator is null !");
            return;
        }
        // Both steps are needed: stopped blocks pending tasks at once, but playJsonPattern clears
        // it again, so only the generation bump keeps tasks from an earlier pattern from firing
        // once a new pattern has started.
        stopped = true;
        stopGeneration++;
        vibrator.cancel();//关闭震动
    }

    /**
     * 触感pattern
     */
    public static void playJsonPattern(String path) {
        // Expects a root object with a Pattern array whose entries hold an Event object with Time
        // in seconds, EventType, EventParameters and, for continuous events, EventDuration in
        // seconds; events are only scheduled here and play later on timer threads.
        Logger.debug(TAG, "play a Json file Pattern");
        if (vibrator == null) {
            Logger.warn(TAG, "not register yet !");
            return;
        }
        try {
            String json = readFile(path);//读取震动规则文件
            if (json != null) {
                Logger.debug(TAG, "start to parse json file");
                JSONObject jsonObject = new JSONObject(json);//分析JSON文件
                JSONArray patternObject = jsonObject.getJSONArray("Pattern");//分析JSON文件中的Pattern
                // Clearing stopped lets a new pattern play after an earlier stop.
                stopped = false;
                // Example: pattern A is scheduled at generation 0 and stop makes it 1; pattern B
                // then clears stopped and captures 1, so A's pending tasks see 0 != 1 and return
                // while B's run.
                final int generation = stopGeneration;
                for (int i = 0; i < patternObject.length(); i++) {
                    if (patternObject.getJSONObject(i).optString("Event").equals("")) {//获取到震动规则的Event
                        continue;//跳过没有Event的项
                    }
                    double Time = patternObject.getJSONObject(i).getJSONObject("Event").getDouble("Time");//获取到震动事件的开始时间
                    // Time is in seconds, so 0.25 becomes a 250 ms delay; every delay counts from
                    // this call, not from the previous event.
                    final long delayMs = (long) (Time * 1000);
                    JSONArray eventObject = patternObject.getJSONObject(i).getJSONObject("Event").getJSONArray("EventParameters");//获取到EventParameters参数
                    // A missing HapticIntensity leaves intensity at 0, which the play methods
                    // treat as too weak and skip; any other ParameterID is ignored.
                    float intensity = 0, sharpness = 0;
                    for (int j = 0; j < eventObject.length(); j++) {
                        String parameterID = eventObject.getJSONObject(j).getString("ParameterID");//存储震动规则里的ParameterID信息
                        switch (parameterID) {
                            case "HapticIntensity":
                                intensity = (float) eventObject.getJSONObject(j).getDouble("ParameterValue");//分析属性为HapticIntensity的数据
                                break;
                            case "HapticSharpness":
                                sharpness = (float) eventObject.getJSONObject(j).getDouble("ParameterValue");//分析属性为HapticSharpness的数据
                                break;
                            default:
                                break;
                        }
                    }
                    String EventType = patternObject.getJSONObject(i).getJSONObject("Event").getString("EventType");//分析EventType（Transient还是Continuous）
                    // An unknown EventType falls to default and schedules nothing.
                    switch (EventType) {
                        case "HapticTransient":
                            final float finalIntensity = intensity;
                            final float finalSharpness = sharpness;
                            // Every event gets its own Timer and thread, which its task cancels
                            // after firing once.
                            final Timer transientTimer = new Timer();
                            transientTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    transientTimer.cancel();
                                    if (stopped || generation != stopGeneration) {//如果接收到stopped（已停止）
                                        return;
                                    }
                                    playTransient(finalIntensity, finalSharpness);//开启方法playTransient，并启用playTransient存储的变量

                                }
                            }, delayMs);//定时器，delayMs为震动节奏中的延时
                            break;
                        case "HapticContinuous":
                            double Duration = patternObject.getJSONObject(i).getJSONObject("Event").getDouble("EventDuration");//获取到震动事件的持续时间
                            final Timer myTimer =  new Timer();//定时器
                            final long myDelayMs = delayMs;
                            final float continuousIntensity = intensity;
                            final float continuousSharpness = sharpness;
                            // EventDuration is also in seconds: 0.1 becomes 100 ms, which
                            // playContinuous truncates to whole milliseconds.
                            final float finalDuration = (float) Duration * 1000;
                            myTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    myTimer.cancel();
                                    if (stopped || generation != stopGeneration) {//如果接收到stopped（已停止）
                                        return;
                                    }
                                    playContinuous(continuousIntensity, continuousSharpness, finalDuration);//开启playContinuous方法，并启用playContinuous存储的变量
                                }
                            }, myDelayMs);//定时器，delayMs为震动节奏中的延时
                            break;
                        default:
                            break;
                    }
                }
            } else {
                Logger.warn(TAG, "read json data null,please check permisson or file path!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file as UTF-8 one character at a time; any IOException, including a missing
     * file, is printed and null is returned, which playJsonPattern logs as a read failure.
     */
    private static String readFile(String filePath) {
        try {
            File file = new File(filePath);
            FileReader fileReader = new FileReader(file);
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), "utf-8");
            StringBuffer stringBuffer = new StringBuffer();
            int c;

            while ((c = inputStreamReader.read()) != -1) {
                stringBuffer.append((char) c);
            }
            fileReader.close();
            inputStreamReader.close();
            return stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
