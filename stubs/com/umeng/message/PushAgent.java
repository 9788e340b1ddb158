// Stand-in for the push SDK's agent: no push server is reached; enable registers at once under a new random id.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
	public static PushAgent getInstance(Context context) {
		return new PushAgent();
	}

	public void onAppStart() {
	}

	public void enable(IUmengRegisterCallback callback) {
		callback.onRegistered(UUID.randomUUID().toString());
	}
}
