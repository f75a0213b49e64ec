/*
 * Stand-in for the phone's SMS service ("isms"), for tests and the start command only: Robolectric has
 * none, so SmsManager.divideMessage throws. It answers the two questions that divideMessage asks (the
 * SMS subscription, and no IMS) as a GSM phone does; Robolectric's SmsManager shadow sends and records.
 */
package standin;

import android.os.Binder;
import com.android.internal.telephony.ISms;
import java.lang.reflect.Proxy;
import org.robolectric.shadows.ShadowServiceManager;

public final class SmsService {

    private SmsService() {
    }

    /** Registers the stand-in as this Robolectric sandbox's "isms" service. */
    public static void register() {
        Binder binder = new Binder();
        ISms sms = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] {ISms.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "asBinder" -> binder;
                    case "getPreferredSmsSubscription" -> 1;
                    case "isImsSmsSupportedForSubscriber" -> false;
                    default -> throw new UnsupportedOperationException("SMS stand-in: " + method.getName());
                });
        binder.attachInterface(sms, ISms.class.getName());
        ShadowServiceManager.addBinderService("isms", ISms.class, sms);
    }
}
