// Stand-in for the Unity player: no scene runs here, so each message the scene would get is printed.
package com.unity3d.player;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println(gameObject + " / " + method + " / " + message);
	}
}
