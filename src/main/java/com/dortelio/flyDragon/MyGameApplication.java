/*
 * Holds one shared static push-registration callback on the app's Application class; the callback
 * only prints the id it receives.
 */
package com.dortelio.flyDragon;

import android.app.Application;

import com.umeng.message.IUmengRegisterCallback;

public class MyGameApplication extends Application {
	// 推送注册成功后收到设备的注册ID
	public static IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {
		@Override
		public void onRegistered(String registrationId) {
			// Tests match this exact prefix and trailing newline.
			System.out.println("registrationId " + registrationId);
		}
	};
}
