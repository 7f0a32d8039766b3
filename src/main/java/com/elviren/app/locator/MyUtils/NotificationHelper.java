/*
 * A lazily created single instance registers Android notification channels and remembers each one
 * by id in a map, so a repeated id is not registered again. A null or empty id falls back to the
 * default channel id resource.
 */
package com.elviren.app.locator.MyUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.R;

import java.util.HashMap;

public class NotificationHelper {

    private static NotificationHelper instance;
    private HashMap<String,NotificationChannel> createdChanel = new HashMap<>();
    private NotificationHelper(){

    }

    public static NotificationHelper getInstance() {
        if(instance == null){
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * Returns the stored channel when the id was registered before. Otherwise, on API 26 and
     * above, it registers a high-importance channel named and described from resources, stores it,
     * and returns null. Below API 26, or when no NotificationManager is available, nothing is
     * stored and null is returned, so a later call tries again.
     */
    public NotificationChannel createNotificationChannel(Context context,String channelId) {
        if (TextUtils.isEmpty(channelId)){
            channelId= context.getString(R.string.default_notification_channel_id);
        }
        if (createdChanel.containsKey(channelId)){
            return createdChanel.get(channelId);
        }
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
                L.d("add chanel "+channelId);
                createdChanel.put(channelId,channel);
            }
        }
        return null;
    }

    /**
     * Only reflects channels registered through this helper. A null or empty id is not mapped to
     * the default id here.
     */
    public boolean containChannelId(String channelId) {
        return createdChanel.containsKey(channelId);
    }
}
