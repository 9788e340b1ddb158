/*
 * Runs the Unity game as its Android activity and connects it to a payment SDK and a push service.
 * On creation it sends SDK number 1 to the Unity object "Main", initialises the payment SDK, and
 * starts push with the application's registration callback. Purchase_Order turns a product index
 * into a pay code, puts it in an SMS-priority parameter map, and hands that map to Pay. Pay's
 * listener reports success, failure or cancel back to "Main" by method name.
 */
package com.dortelio.flyDragon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.umeng.message.PushAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Pay codes are chosen by position through m_codeIndex, so their order must match the index
	 * mapping in GetPayCodeByIndex.
	 */
	private static final String[] LIST_PAYCODE = { "5236737", "5236738",
			"5236739", "5236741", "5236742", "5236740", "5236743", "5236744",
			"5236745", "5236746", "5236747", "5236748" };

	private Context context;

	// 当前产品Code索引
	private int m_codeIndex;

	private PushAgent mPushAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is kept here so the anonymous Runnables and listeners can cast it to
		// Activity for the SDK calls.
		context = this;

		SetSDKCode(1);

		EgamePay.init(this);

		mPushAgent = PushAgent.getInstance(context);
		mPushAgent.onAppStart();
		mPushAgent.enable(MyGameApplication.mRegisterCallback);

		System.out.println("initSDK");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 调用SDK的退出界面，确认后结束游戏
	public void QuitGame() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Only the exit callback finishes the activity; cancel leaves the game running.
				EgamePay.exit((Activity) context,
						new EgameExitListener() {
							@Override
							public void exit() {
								finish();
							}

							@Override
							public void cancel() {
							}
						});
			}
		});
	}

	// 调用SDK显示更多游戏界面
	public void MoreGame() {
		runOnUiThread(new Runnable() {
			public void run() {
				System.out.println("MoreGame");
				EgamePay.moreGame((Activity) context);
			}
		});
	}

	// 将游戏方选用的SDK编号发送到场景
	public void SetSDKCode(int sdkCode) {
		UnityPlayer.UnitySendMessage("Main", "AndroidCallback_SetSDKCode",
				String.valueOf(sdkCode));
	}

	/**
	 * For example, index 3 gives slot 2, index 12 gives slot 8, and index 20 gives slot 7. An
	 * index above 20 reuses the previous slot.
	 */
	String GetPayCodeByIndex(int index) {
		if (index < 10) {
			m_codeIndex = index - 1;
		} else if (index < 20) {
			m_codeIndex = index - 4;
		} else if (index == 20) {
			m_codeIndex = 7;
		}

		return LIST_PAYCODE[m_codeIndex];
	}

	public void Purchase_Order(int index) {
		String payCode = null;
		// With a negative index the lookup is skipped, so the map is sent with a null toolsAlias.
		if (index >= 0) {
			payCode = GetPayCodeByIndex(index);
			System.out.println(payCode);
		}

		try {
			// 构建支付参数
			HashMap<String, String> payParams = new HashMap<String, String>();
			payParams.put("toolsAlias", payCode);
			payParams.put("priority", "sms");
			Pay(payParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 调用支付
	public void Pay(final Map<String, String> payParams) {
		// Each outcome sends an empty string to "Main"; the callback's params and error code are
		// not passed on.
		EgamePay.pay((Activity) context, payParams,
				new EgamePayListener() {
					// 购买成功
					@Override
					public void paySuccess(Map<String, String> params) {
						UnityPlayer.UnitySendMessage("Main",
								"AndroidDXCallback_PurchaseSucc", "");
					}

					// 购买失败
					@Override
					public void payFailed(Map<String, String> params,
							int errorInt) {
						UnityPlayer.UnitySendMessage("Main",
								"AndroidCallback_PurchaseFailed", "");
					}

					// 购买取消
					@Override
					public void payCancel(Map<String, String> params) {
						UnityPlayer.UnitySendMessage("Main",
								"AndroidCallback_PurchaseCancel", "");
					}
				});
	}
}
