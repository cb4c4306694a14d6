/*
 * Turns battery-change broadcasts into a picture and caption on the home-screen widget. onReceive
 * copies the level and a status label from the broadcast into the shared MyBatteryReceiver object,
 * then calls updateWidget. updateWidget reads that level back, picks one of ten image and caption
 * pairs by ten-point band, and pushes the result to the widget. The level must be written before
 * updateWidget runs, because the bands read only the shared field.
 */
package com.valmetec.batterywidget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.RemoteViews;

class BatteryChangeReceiver extends BroadcastReceiver{
	/**
	 * Given by the constructor's caller; onReceive writes level and status here and updateWidget
	 * reads level, so both methods share one set of values.
	 */
	final MyBatteryReceiver receiver;//holds the battery level and status
	BatteryChangeReceiver(MyBatteryReceiver battery){
		super();
		this.receiver = battery;
	}
	//updating new battery level in the widget.
	public void updateWidget(Context context){
		// A fresh RemoteViews is built on every call, so any view the matched branch does not set
		// falls back to the layout's default in the pushed update.
		RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.activity_battery);
		// Bands are half-open tens except the top one, which spans 90 through 100; for example,
		// level 85 fails here and matches the 80 to 89 branch. A level above 100 or below 0
		// matches no branch, and only layout defaults are pushed.
		if(receiver.level>=90&&receiver.level<=100){
			remoteView.setImageViewResource(R.id.imageView1,R.drawable.sperm5);
			remoteView.setTextViewText(R.id.textView1,receiver.level+"%\n"+"I'm fully chargedd!! ");
		}
		
		else if(receiver.level>=80&&receiver.level<90){
			remoteView.setImageViewResource(R.id.imageView1,R.drawable.child);
			remoteView.setTextViewText(R.id.textView1,receiver.level+"%\n"+"In love with life!! ");
		}
		else if(receiver.level>=70&&receiver.level<80){
			remoteView.setImageViewResource(R.id.imageView1,R.drawable.schoolboy_latest);
			remoteView.setTextViewText(R.id.textView1,receiver.level+"%\n"+"I am a REBEL!! ");
		}
		else if(receiver.level>=60&&receiver.level<70){
			remoteView.setImageViewResource(R.id.imageView1,R.drawable.studynew);
			remoteView.setTextViewText(R.id.textView1,receiver.level+"%\n"+"YAAAAWWWWWWNNNNN..!! ");
		}
		else if(receiver.level>=50&&receiver.level<60){
			remoteView.setImageViewResource(R.id.imageView1,R.drawable.college);
			remoteView.setTextViewText(R.id.textView1,receiver.level+"%\n"+"Love is in the air! ");
		}
		else if(receiver.level>=40&&receiver.level<50){
			remoteView.setImageViewResource(R.id.imageView1,R.drawable.work);
			remoteView.setTextViewText(R.id.textView1,receiver.level+"%\n"+"ZZzz..Get me some coffee!");
		}
		else if(receiver.level>=30&&receiver.level<40){
			remoteView.setImageViewResource(R.id.imageView1,R.drawable.marriage1);
			remoteView.setTextViewText(R.id.textView1,receiver.level+"%\n"+"Just Married! ");
		}
		else if(receiver.level>=20&&receiver.level<30){
			remoteView.setImageViewResource(R.id.imageView1,R.drawable.familyman1_latestekdum);
			remoteView.setTextViewText(R.id.textView1,receiver.level+"%\n"+"M a family man! ");
		}
		else if(receiver.level>=10&&receiver.level<20){
			remoteView.setImageViewResource(R.id.imageView1,R.drawable.oldman1);
			remoteView.setTextViewText(R.id.textView1,receiver.level+"%\n"+"I'm tired of life..!! ");
		}
		else if(receiver.level>=0&&receiver.level<10){
			remoteView.setImageViewResource(R.id.imageView1,R.drawable.rip);
			remoteView.setTextViewText(R.id.textView1,receiver.level+"%\n"+"Rest in Peace ");
		}
		// Addresses the provider component rather than a single widget id, so every placed
		// instance of this widget gets the same views.
		ComponentName comp = new ComponentName(context, BatteryWidgetProvider.class);
		AppWidgetManager.getInstance(context).updateAppWidget(comp,remoteView);	
	}//end of updateWidget function

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only battery-change broadcasts are handled; any other action is ignored.
		if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)){
			// Defaults to 0 when the extra is absent, which lands in the lowest band.
			receiver.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//get battery level info from this intent.
			// Defaults to BATTERY_STATUS_UNKNOWN when missing; that code, and any code not matched
			// below, sets status to an empty string.
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
			
			if(status==BatteryManager.BATTERY_STATUS_CHARGING){
				receiver.status = "Charging";
			}
			else if(status==BatteryManager.BATTERY_STATUS_DISCHARGING){
				receiver.status = "Dis-charging";
			}
			else if(status ==BatteryManager.BATTERY_STATUS_NOT_CHARGING){
				receiver.status ="Not charging";
			}
			else if(status==BatteryManager.BATTERY_STATUS_FULL){
				receiver.status = "Full";
			}
			else
				receiver.status = "";
		   // Only the level affects the widget; the status label stored above is not read by
		   // updateWidget.
		   updateWidget(context);	//update the battery Widget...
		}
	}

}
