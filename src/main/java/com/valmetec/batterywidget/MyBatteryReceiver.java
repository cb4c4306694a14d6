package com.valmetec.batterywidget;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Service that holds the battery level and status, kept current by a BatteryChangeReceiver while
 * it runs.
 */
public class MyBatteryReceiver extends Service {
	int level;
	String status;
	private BatteryChangeReceiver batteryReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		// ACTION_BATTERY_CHANGED is sticky, so the current reading arrives at once.
		batteryReceiver = new BatteryChangeReceiver(this);
		// Without this unregister the receiver outlives the service and keeps redrawing widgets
		// after destroy, which serviceFeedsTheWidgetUntilDestroyed checks.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null means the service cannot be bound, only started.
		return null;
	}
}
