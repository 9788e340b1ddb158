// Stand-in for the Egame pay SDK, a billing service that is not rebuilt: pay answers unpaid unless a
// test sets answer; exit and moreGame show plain dialogs.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Map;

public class EgamePay {
	public static final String FAILED = "failed", SUCCESS = "success", CANCEL = "cancel";

	// Only a test's own call sets another answer.
	public static String answer = FAILED;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		System.out.println("pay " + params);
		if (SUCCESS.equals(answer)) {
			listener.paySuccess(params);
		} else if (CANCEL.equals(answer)) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}

	public static void moreGame(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("More games").setPositiveButton("OK", null).show();
	}
}
