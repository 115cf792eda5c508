package com.jallario.pdf.compressor.compress.file.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Plays Android's part for the tests and the start example: launches main_2, runs services, answers. */
public class AppHost {
	public main_2 activity;
	public final Application app = RuntimeEnvironment.getApplication();
	public final HashMap<Class<?>, ServiceController<?>> services = new HashMap<>();

	/** Launches main_2 as a fresh process would and answers the storage-permission request with allow. */
	public static AppHost start() throws Exception {
		for (Class<?> c : new Class<?>[] {main_2.class, starter.class, uploadservice.class, act_pdfreader.class})
			set(c, "processBA", null);
		set(main_2.class, "isFirst", true);
		set(main_2.class, "processGlobalsRun", false);
		set(main_2.class, "afterFirstLayout", false);
		AppHost host = new AppHost();
		host.activity = Robolectric.buildActivity(main_2.class).setup().get();
		host.waitUntil(() -> shadowOf(host.activity).getLastRequestedPermission() != null);
		String[] asked = shadowOf(host.activity).getLastRequestedPermission().requestedPermissions;
		shadowOf(host.app).grantPermissions(asked);
		host.activity.onRequestPermissionsResult(1, asked, new int[asked.length]);
		shadowOf(host.activity).clearNextStartedActivities();
		host.idle();
		return host;
	}

	static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Creates (or starts again) each service that was started. */
	public void runStartedServices() throws Exception {
		Intent i;
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			Class<?> c = Class.forName(i.getComponent().getClassName());
			ServiceController<?> sc = services.get(c);
			if (sc == null)
				services.put(c, sc = Robolectric.buildService(c.asSubclass(Service.class), i).create());
			sc.withIntent(i).startCommand(0, 1);
		}
	}

	/** Runs the main looper, in step with the clock, until the condition holds (at most 60 s). */
	public void waitUntil(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			runStartedServices();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(10);
		}
	}

	public void idle() throws Exception {
		runStartedServices();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks button `which` of the next dialog that shows, also from inside a modal dialog's loop. */
	public static void answerNextDialog(final int which) {
		answerNextDialog(d -> {
			if (which == -99)
				d.cancel();
			else
				((AlertDialog) d).getButton(which).performClick();
		});
	}

	/** Clicks, in turn, the rows of the next dialog's list whose texts are given. */
	public static void answerNextList(final String... rows) {
		answerNextDialog(d -> clickRows(d, rows));
	}

	/** Clicks, in turn, the rows of the dialog's list (its first ListView) whose texts are given. */
	public static void clickRows(Dialog d, String... rows) {
		for (String row : rows) {
			ListView lv = listIn(d.getWindow().getDecorView());
			int i = 0;
			while (!String.valueOf(lv.getItemAtPosition(i)).equals(row))
				i++;
			lv.performItemClick(null, i, i);
		}
	}

	/** The first ListView in the view's tree, or null. */
	public static ListView listIn(View v) {
		ListView found = v instanceof ListView ? (ListView) v : null;
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = listIn(((ViewGroup) v).getChildAt(i));
		return found;
	}

	/** Does `answer` to the next dialog that shows, also from inside a modal dialog's loop. */
	public static void answerNextDialog(final Consumer<Dialog> answer) {
		final Dialog before = ShadowDialog.getLatestDialog();
		Thread t = new Thread(() -> {
			long end = System.currentTimeMillis() + 60000;
			while (System.currentTimeMillis() < end) {
				final Dialog d = ShadowDialog.getLatestDialog();
				if (d != before && d != null) {
					new Handler(Looper.getMainLooper()).post(() -> answer.accept(d));
					return;
				}
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** The texts of the visible views (spinners as their selection), in order. */
	public static String screenText(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof Spinner)
			return "[" + ((Spinner) v).getSelectedItem() + "]\n";
		if (v instanceof TextView)
			return ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + "\n" : "";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(screenText(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	public static AlertDialog latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
