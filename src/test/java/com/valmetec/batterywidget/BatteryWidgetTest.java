/*
 * Runs the battery widget end to end under Robolectric. place creates widget instances and builds
 * the service that their update asked the system to start. send broadcasts one battery reading and
 * runs the main looper so the registered receiver handles it. shows reads back one instance's
 * picture resource name and text. Each test then checks the rendered widgets or the service's
 * level and status fields.
 */
package com.valmetec.batterywidget;

import static android.os.BatteryManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetTest {
	final Application app = RuntimeEnvironment.getApplication();
	final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	static final String WAITING = "ic_lock_idle_low_battery waiting!";

	/** The launcher places the widgets; the system then starts the service that onUpdate asked for. */
	ServiceController<MyBatteryReceiver> place(int[] ids) {
		// The first test shows that creating the widgets queues a start of MyBatteryReceiver,
		// which is read back below.
		int[] placed = widgets.createWidgets(BatteryWidgetProvider.class, R.layout.activity_battery, ids.length);
		// The ids come back through the caller's array, so its length sets how many instances are
		// placed.
		System.arraycopy(placed, 0, ids, 0, ids.length);
		// create() runs onCreate, which registers the battery receiver, so any test that sends
		// readings needs this first.
		return Robolectric.buildService(MyBatteryReceiver.class, shadowOf(app).getNextStartedService()).create();
	}

	void send(int level, int status) {
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_STATUS, status));
		// The broadcast is only queued; idling the main looper delivers it to the receiver before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String shows(int id) {
		View view = widgets.getViewFor(id);
		// The drawable's source resource id is turned into its entry name, giving text such as
		// "rip 0%\n..." for level 0.
		int picture = shadowOf(((ImageView) view.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
		return app.getResources().getResourceEntryName(picture) + " " + ((TextView) view.findViewById(R.id.textView1)).getText();
	}

	@Test
	public void placingShowsWaitingEverywhereAndStartsTheService() {
		// Both instances show the waiting text before any reading arrives.
		int[] ids = widgets.createWidgets(BatteryWidgetProvider.class, R.layout.activity_battery, 2);
		assertEquals(WAITING, shows(ids[0]));
		assertEquals(WAITING, shows(ids[1]));
		assertEquals(MyBatteryReceiver.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void serviceFeedsTheWidgetUntilDestroyed() {
		int[] ids = new int[1];
		ServiceController<MyBatteryReceiver> service = place(ids);
		send(55, BATTERY_STATUS_CHARGING);
		// Destroying the service unregisters the receiver, so the 95 reading never arrives and the
		// widget keeps showing 55.
		service.destroy();
		send(95, BATTERY_STATUS_CHARGING);
		assertEquals("college 55%\nLove is in the air! ", shows(ids[0]));
	}

	@Test
	public void readingRedrawsEveryInstanceAndStoresTheStatus() {
		int[] ids = new int[2];
		MyBatteryReceiver service = place(ids).get();
		send(73, BATTERY_STATUS_DISCHARGING);
		assertEquals("schoolboy_latest 73%\nI am a REBEL!! ", shows(ids[0]));
		assertEquals("schoolboy_latest 73%\nI am a REBEL!! ", shows(ids[1]));
		assertEquals("Dis-charging", service.status);
	}

	@Test
	public void bandEdgesAndALevelOutsideThem() {
		int[] ids = new int[1];
		place(ids);
		// The assertion expects 101 to leave the waiting picture and text in place.
		send(101, BATTERY_STATUS_FULL);
		assertEquals(WAITING, shows(ids[0]));
		// Each pair is a level and the picture expected for it, checking both sides of each band
		// boundary: 9 still shows rip while 10 shows oldman1.
		for (String edge : "0 rip,9 rip,10 oldman1,89 child,90 sperm5,100 sperm5".split(",")) {
			String[] levelAndPicture = edge.split(" ");
			send(Integer.parseInt(levelAndPicture[0]), BATTERY_STATUS_FULL);
			assertTrue(shows(ids[0]).startsWith(levelAndPicture[1] + " " + levelAndPicture[0] + "%\n"));
		}
	}

	@Test
	public void eachStatusCodeAndAMissingOne() {
		MyBatteryReceiver service = place(new int[1]).get();
		// The array is indexed by status code; BATTERY_STATUS_UNKNOWN is 1 and FULL is 5, so entry
		// 0 only pads the array.
		String[] names = {"", "", "Charging", "Dis-charging", "Not charging", "Full"};
		for (int code = BATTERY_STATUS_UNKNOWN; code <= BATTERY_STATUS_FULL; code++) {
			send(50, code);
			assertEquals(names[code], service.status);
		}
		// An intent with no extras goes straight to onReceive, which must leave the status empty
		// and the level at 0.
		new BatteryChangeReceiver(service).onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED));
		assertEquals("", service.status);
		assertEquals(0, service.level);
	}

	@Test
	public void anotherActionChangesNothing() {
		int[] ids = new int[1];
		MyBatteryReceiver service = place(ids).get();
		// Calling onReceive directly lets the test check that the level extra is ignored when the
		// action is not ACTION_BATTERY_CHANGED.
		new BatteryChangeReceiver(service).onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED).putExtra(EXTRA_LEVEL, 50));
		assertEquals(0, service.level);
		assertEquals(WAITING, shows(ids[0]));
	}
}
