// Stand-in for the B4A core class anywheresoftware.b4a.objects.NotificationWrapper: a notification that opens
// an activity when tapped (on a channel, as API 26+ needs).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	private int icon;
	private boolean vibrate, sound, light;

	/**
	 * In this stub, vibrate, sound and light all stay false after Initialize, so the channel is
	 * low importance unless they are set; B4A turns all three on by default.
	 */
	public void Initialize() {
		setObject(new Notification());
	}

	public void setIcon(String name) {
		icon = BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.packageName);
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public void setLight(boolean light) {
		this.light = light;
	}

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Context c = BA.applicationContext;
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationChannel channel = new NotificationChannel("channel", "Notifications",
				sound || vibrate || light ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
		channel.enableVibration(vibrate);
		channel.enableLights(light);
		nm.createNotificationChannel(channel);
		PendingIntent open = PendingIntent.getActivity(c, 0, new Intent(c, (Class<?>) activity),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		setObject(new Notification.Builder(c, "channel").setSmallIcon(icon).setContentTitle(title)
				.setContentText(body).setContentIntent(open).build());
	}
}
