/*
 * Robolectric tests that launch MainActivity with standard output captured and check the lines
 * printed by the stubbed Unity, push and pay SDKs. Each test gets a fresh activity whose launch
 * output is already in the buffer, and printed() drains it so each check sees only newer output.
 * EgamePay.answer is static state that a test may set to steer the payment outcome.
 */
package com.dortelio.flyDragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import cn.egame.terminal.paysdk.EgamePay;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private MainActivity activity;

	@Before
	public void launch() {
		// Redirect before building the activity so lines printed during its launch are captured.
		System.setOut(new PrintStream(out, true));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void restore() {
		System.setOut(stdout);
		System.out.print(out);
		// answer is static, so resetting it keeps one test's payment outcome from reaching the
		// next.
		EgamePay.answer = EgamePay.FAILED;
	}

	/**
	 * Returns everything captured since the last drain, clears the buffer, and echoes the text to
	 * the real console.
	 */
	private String printed() {
		String s = out.toString();
		out.reset();
		stdout.print(s);
		return s;
	}

	@Test
	public void launchReportsSdkCodeToScene() {
		assertTrue(activity.getApplication() instanceof MyGameApplication);
		String s = printed();
		assertTrue(s.contains("Main / AndroidCallback_SetSDKCode / 1\n"));
		assertTrue(s.contains("initSDK\n"));
	}

	@Test
	public void launchRegistersPushWithNewId() {
		// (?s) lets the dots span lines; 36 characters fits the random UUID the push stub passes.
		assertTrue(printed().matches("(?s).*registrationId [0-9a-f-]{36}\n.*"));
	}

	@Test
	public void purchaseReportsEachOutcome() {
		// Drain launch output so the next read starts with the purchase.
		printed();
		activity.Purchase_Order(3);
		String s = printed();
		assertTrue(s.startsWith("5236739\n"));
		assertTrue(s.contains("toolsAlias=5236739") && s.contains("priority=sms"));
		// answer still holds FAILED here, so the stub calls payFailed.
		assertTrue(s.endsWith("Main / AndroidCallback_PurchaseFailed / \n"));
		EgamePay.answer = EgamePay.SUCCESS;
		activity.Purchase_Order(3);
		assertTrue(printed().endsWith("Main / AndroidDXCallback_PurchaseSucc / \n"));
		EgamePay.answer = EgamePay.CANCEL;
		activity.Purchase_Order(3);
		assertTrue(printed().endsWith("Main / AndroidCallback_PurchaseCancel / \n"));
	}

	@Test
	public void payCodeFollowsIndexRule() {
		assertEquals("5236745", activity.GetPayCodeByIndex(12));
		// Indices 20 and 21 are expected to give the same code.
		assertEquals("5236744", activity.GetPayCodeByIndex(20));
		assertEquals("5236744", activity.GetPayCodeByIndex(21));
		printed();
		activity.Purchase_Order(-1);
		// An index with no code leaves toolsAlias null, yet pay still runs and reports failure.
		assertEquals("pay {priority=sms, toolsAlias=null}\nMain / AndroidCallback_PurchaseFailed / \n", printed());
	}

	@Test
	public void quitFinishesOnlyWhenConfirmed() {
		activity.QuitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the click's queued work before finishing is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		activity.QuitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGameShowsScreen() {
		activity.MoreGame();
		assertTrue(printed().endsWith("MoreGame\n"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
