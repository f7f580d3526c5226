/*
 * Answers a dispatcher call with the device's configured language and country, joined by a
 * separator string from NativeBridge and passed through StringEncoder. The country is read through
 * a proxied getCountry, which logs each call under a monitor tag before it delegates to Locale.
 */
package ms.bd.net;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

import java.util.Locale;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

final class LocaleProvider extends Dispatcher2.CallHandler {

    // Proxied Locale.getCountry() that logs the sensitive call before delegating
    @Proxy
    @TargetClass
    public static String getCountry(Locale locale) {
        MethodCollector.i(33301);
        Logger.d("SensitiveMonitor", "getCountry");
        String country = locale.getCountry();
        MethodCollector.o(33301);
        return country;
    }
    @Override
    public Object handle(int key, long args1, String args2, Object o) throws Throwable {
        MethodCollector.i(33300);
        Context context = AppContextHolder.getInstance().getContext();
        // Any failure while reading the locale, such as a null context, leaves localeInfo null,
        // and that null is still handed to StringEncoder.encode.
        String localeInfo = null;
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            String country = getCountry(locale);
            localeInfo = language + ((String)NativeBridge.a(16777217,0,0L,"",new byte[]{(byte)27})) + country;
        } catch (Throwable ignored) {
        }
        String encoded = StringEncoder.encode(localeInfo);
        MethodCollector.o(33300);
        return encoded;
    }
}
