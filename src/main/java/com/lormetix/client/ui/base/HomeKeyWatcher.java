/*
 * Detects the home key by registering a receiver for the system-dialog-close broadcast and
 * checking its reason extra; a match calls the listener. startWatching and stopWatching test
 * isRegistered, so repeated calls do not register or unregister twice, and the listener is read on
 * each broadcast, so it may be set before or after starting.
 */
package com.lormetix.client.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {
	
	private Context context;
	private IntentFilter intentFilter;
	private OnHomePressedListener homePressedListener;
	private InnerRecevier innerRecevier;
	public boolean isRegistered = false;
	
	public HomeKeyWatcher(Context context) {
		this.context = context;
		this.intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}
	
	/**
	 * 设置监听
	 * @param listener
	 */
	public void setOnHomePressedListener(OnHomePressedListener listener) {
		this.homePressedListener = listener;
	}
	
	/**
	 * 开始监听,注册广播
	 */
	public void startWatching() {
		if(!isRegistered) {
			innerRecevier = new InnerRecevier();
			// No permission and no scheduler handler, so onReceive runs on the main thread.
			context.registerReceiver(innerRecevier,intentFilter,null,null);
			isRegistered = true;
		}
	}
	
	/**
	 * 停止监听,注销广播
	 */
	public void stopWatching() {
		if(innerRecevier != null && isRegistered) {
			context.unregisterReceiver(innerRecevier);
			isRegistered = false;
		}
		
	}
	
	class InnerRecevier extends BroadcastReceiver {
		
		final String reasonKey = "reason";
		final String recentAppsValue = "recentapps";
		final String homeKeyValue = "homekey";
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(reasonKey);
				if(reason != null) {
					
					// Only the home-key reason reaches the listener; the recent-apps branch does
					// nothing.
					if(homePressedListener != null) {
						if(reason.equals(homeKeyValue)) {
							//短按home键
							homePressedListener.onHomePressed();
						} else if(reason.equals(recentAppsValue)) {
							//长按home键
						}
					}
				}
			}
		}
		
	}
	
	public interface OnHomePressedListener {
		
		public void onHomePressed();
	}
	
	

}
