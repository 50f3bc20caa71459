/*
 * Stand-in for the Umeng push service (com.umeng.umsdk push 6.0.1 with common 9.8.9): the served SDK
 * registers through its native channel libraries (Android .so files) and Umeng's servers, which do not
 * run here. This registers the app on this device, hands back its device token (made once, kept across
 * launches) and passes on the messages that the device delivers.
 */
package pushservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class PushService {

    public interface RegisterCallback {
        void onRegistered(boolean success, String deviceToken);
    }

    public interface MessageListener {
        void onMessage(String type, String json);
    }

    private static PushService instance;

    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MessageListener listener;

    private PushService(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("push_service", Context.MODE_PRIVATE);
    }

    public static synchronized PushService get(Context context) {
        if (instance == null) instance = new PushService(context);
        return instance;
    }

    /** Answers on the main thread, as the service does once registration completes. */
    public void register(String appKey, RegisterCallback callback) {
        main.post(() -> {
            if (appKey == null || appKey.isEmpty()) {
                callback.onRegistered(false, "");
                return;
            }
            String key = "token_" + appKey;
            String token = prefs.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(key, token).apply();
            }
            callback.onRegistered(true, token);
        });
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    /** A message arriving on this device: type ("notification" or "custom") and its JSON. */
    public void deliver(String type, String json) {
        main.post(() -> {
            if (listener != null) listener.onMessage(type, json);
        });
    }
}
