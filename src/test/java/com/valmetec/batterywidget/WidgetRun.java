/*
 * Reuses BatteryWidgetTest's helpers to place two widgets. It then sends one reading per entry in
 * the levels property, with the status property, and prints each widget's picture and text after
 * every reading.
 */
package com.valmetec.batterywidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's run: the host's part, for the readings given with -Dlevels=L,L,... and -Dstatus=S. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRun {
	@Test
	public void run() {
		BatteryWidgetTest host = new BatteryWidgetTest();
		int[] ids = new int[2];
		MyBatteryReceiver service = host.place(ids).get();
		Runnable print = () -> {
			for (int id : ids) System.out.println("  widget " + id + ": " + host.shows(id).replace("\n", " | "));
		};
		System.out.println("placed:");
		print.run();
		// Without -Dlevels a single reading of 50 is sent, and without -Dstatus the status is 0.
		for (String level : System.getProperty("levels", "50").split(",")) {
			host.send(Integer.parseInt(level), Integer.getInteger("status", 0));
			System.out.println("level " + level + ", status \"" + service.status + "\":");
			print.run();
		}
	}
}
