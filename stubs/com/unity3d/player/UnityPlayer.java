// Stand-in for Unity's player: prints each message as the game object gets it.
package com.unity3d.player;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		System.out.println(gameObject + "." + methodName + "(\"" + message + "\")");
	}
}
