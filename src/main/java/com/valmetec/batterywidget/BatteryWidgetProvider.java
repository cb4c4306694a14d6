/*
 * Widget provider that, whenever the system asks for an update, first shows a "waiting!" caption
 * and then starts MyBatteryReceiver as a service. The level display itself comes from
 * BatteryChangeReceiver.updateWidget, which pushes to this same provider component.
 */
package com.valmetec.batterywidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class BatteryWidgetProvider extends AppWidgetProvider {
	public void showWaitingMessage(Context context){
		
		// Only the caption is set, so the image stays at the layout's default until a level update
		// arrives.
		RemoteViews remoteView = new RemoteViews(context.getPackageName(),R.layout.activity_battery);
		remoteView.setTextViewText(R.id.textView1, "waiting!");
		ComponentName comp = new ComponentName(context, BatteryWidgetProvider.class);
		AppWidgetManager.getInstance(context).updateAppWidget(comp,remoteView);
	}
		
	//called when the widget is first placed on the home screen or if the widget update time,updatePeriod Millis has past.
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		showWaitingMessage(context);
		// Calling startService on a service that is already running sends it another start request
		// instead of creating a second instance.
		Intent batteryWork = new Intent(context, MyBatteryReceiver.class);
		context.startService(batteryWork);
	}

}
