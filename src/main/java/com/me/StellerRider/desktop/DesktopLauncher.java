/*
 * Opens the game in a 480 by 800 desktop window on the LWJGL3 backend, the size the tests mock,
 * and gives it PlayGamesStandIn for its Play Games calls.
 */
package com.me.StellerRider.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.me.StellerRider.StellerRiderGame;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("StellerRider");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new StellerRiderGame(new PlayGamesStandIn()), config);
	}
}
