/*
 * Wraps the system service registered as "wifiproxy" behind a lazily created singleton. Each
 * control or property call goes to the service and returns false, or null for getProperty, when
 * the service was not found. The constructor also registers a receiver for ACTION. Each matching
 * broadcast becomes a WifiProxyEvent that goes to every registered WifiProxyListener. The manager
 * and listener list are static, so each caller shares them through the one instance.
 */
package com.alrato.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WifiProxy 
{
   public static final String BRWAN_IPMODE         = "brwan_ipconfig";
   public static final String RJ45_2_USAGE         = "rj45(2)_config";
   public static final String AP1_CONFIG           = "ap(1)_config";
   public static final String AP2_CONFIG           = "ap(2)_config";
   public static final String AP1_SSID1_CONFIG     = "ap(1)ssid(1)_config";
   public static final String AP1_SSID2_CONFIG     = "ap(1)ssid(2)_config";
   public static final String AP2_SSID1_CONFIG     = "ap(2)ssid(1)_config";
   public static final String DHCP_SERVER_CONFIG   = "dhcp_server_config";
   public static final String FIRE_WALL_COMMANDS   = "firewall_cmds";
   
   private static WifiProxy mWifiProxy = null;
   private static final String TAG = "WifiProxy";
   private static WifiProxyManager mWifiProxyManager = null;
   private static Context mContext;
   private static final String ACTION = "com.coship.wifiproxy.wifiproxyevent";
   /**
    * Static and shared by every caller. addListener and removeListener change it only under
    * sListenerLock; a broadcast iterates a snapshot, so they may run during one.
    */
   private static final List<WifiProxyListener> listeners = new CopyOnWriteArrayList<WifiProxyListener>();
   private static final Object sListenerLock = new Object();
   /**
    * A null context leaves mWifiProxyManager null and registers no receiver. Because the instance
    * is kept, later calls with a real context return this same instance, and its operations keep
    * returning false or null.
    */
   private WifiProxy(Context context){
	   if(context == null){
		   Log.i(TAG,"context is null");
		   return;
	   }
	   // If the context has no service under that name, the cast value is null and the null checks
	   // below turn every operation into a false or null result.
	   mWifiProxyManager = (WifiProxyManager)context.getSystemService("wifiproxy");
	   IntentFilter filter = new IntentFilter();
	   filter.addAction(ACTION);
	   context.registerReceiver(new WifiProxyBroadcastReceiver(),filter);
	   
   } 
   /**
    * The context matters only on the first call, when the instance is built; later calls ignore
    * it.
    */
   public static synchronized WifiProxy getInstance(Context context) {
	   
		if (mWifiProxy == null) {
			mWifiProxy = new WifiProxy(context);
		}
		return mWifiProxy;		
	}
   public synchronized boolean enableSignal(){
	   if(mWifiProxyManager == null){
		   Log.i(TAG,"mWifiProxyManager is null");
			return false;
		}
	   return mWifiProxyManager.enableSignal();
   }
   public synchronized boolean disableSignal(){
	   if(mWifiProxyManager == null){
		   Log.i(TAG,"mWifiProxyManager is null");
			return false;
		}
	   return mWifiProxyManager.disableSignal();
   }
   public synchronized boolean restart(){
	   if(mWifiProxyManager == null){
		   Log.i(TAG,"mWifiProxyManager is null");
			return false;
		}
	   return mWifiProxyManager.restart();
   }
   public synchronized boolean recoverDefaultSetting()
   {
       if(mWifiProxyManager == null){
		   Log.i(TAG,"mWifiProxyManager is null");
			return false;
		}
	   return mWifiProxyManager.recoverDefaultSetting();
   }
   
   /**
    * Static, so it needs no instance, but it still answers only after a constructor has found the
    * manager. The value itself comes from the static WifiProxyManager.getProperty.
    */
   public static synchronized String getProperty(String key)
   {
	   if(mWifiProxyManager == null){
		   Log.i(TAG,"mWifiProxyManager is null");
			return null;
		}
	   return WifiProxyManager.getProperty(key);
   }
   
   public synchronized boolean setProperty(String key,String value)
   {
	   if(mWifiProxyManager == null){
		   Log.i(TAG,"mWifiProxyManager is null");
			return false;
		}
	   return mWifiProxyManager.setProperty(key,value);
   }
   
   /**
    * Duplicates are kept, so a listener added twice is called twice for each event.
    */
   public void addListener(WifiProxyListener listener) {
		synchronized (sListenerLock){			
			if (listeners == null) {
				Log.i(TAG,"listeners is null");
				return;
			}
			listeners.add(listener);
		    Log.i(TAG,"listeners size is " + listeners.size());
		}

   }

   /**
    * Removes one occurrence only; a listener added twice needs two calls.
    */
   public void removeListener(WifiProxyListener listener) {
	   synchronized (sListenerLock){
			if (listeners == null) {
				Log.i(TAG,"listeners is null");
				return;
			}
			if(listeners.remove(listener)){
				Log.i(TAG,"listeners remove success ");
			}
	   }
	}
   /**
    * Each extra that is missing falls back to a default: type -1, which matches no EVENT_
    * constant, then result false and value null.
    */
   private class WifiProxyBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(ACTION)) {
				WifiProxyEvent event = new WifiProxyEvent();
				event.setEventType(intent.getIntExtra("type", -1));
				event.setValue(intent.getStringExtra("value"));   
				event.setResult(intent.getBooleanExtra("result",false));
				notifyMessage(event);			
			}
			
		}
		   
	   }
	/**
	 * Iterates a snapshot of the list, so listeners added or removed during delivery take effect
	 * from the next event. An exception thrown by one listener ends delivery to those after it.
	 */
	private void notifyMessage(WifiProxyEvent event) {

		if (listeners != null && event != null){
			Log.i(TAG,"eventtype is "+event.getEventType() + "  eventResult is "+ event.getResult() + "  eventValue is " +event.getValue());
			for (WifiProxyListener listener : listeners) {
				listener.listener(event);
			}
		}
		else
			Log.i(TAG,"register callback first" );

	}
}
