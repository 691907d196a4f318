/*
 * Root of the game: holds the shared SpriteBatch and font, loads stored settings in create() and
 * opens the main menu. Screens reach it for scores, sound and level. prefs stays null until
 * create() runs, so the save and read helpers rely on that call coming first. Each save flushes at
 * once.
 */
package com.me.StellerRider;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.me.StellerRider.screens.MainMenuScreen;

public class StellerRiderGame extends Game {
	public SpriteBatch batch;
	public BitmapFont font;  
	public boolean state;
	public final ActionResolver actionResolver;
	public int topScore;
	public int currentScore;
	public Preferences prefs;
	
	public StellerRiderGame(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}
	
	public void create() {	
		batch = new SpriteBatch();
		//Use LibGDX's default Arial font.
		font = new BitmapFont();
		// scale adds the amount to the current scale, so the default font is drawn at twice its
		// size.
		font.getData().scale(1.0f);
		prefs = Gdx.app.getPreferences("Game Preferences");
		topScore = this.readTopScore();
		currentScore = 0;
		state = true;
		this.setScreen(new MainMenuScreen(this));
	}

	public void saveTopScore(int currentTopScore) {
		prefs.putInteger("top_score", currentTopScore);
		prefs.flush();
	}
	
	public int readTopScore() {
		return prefs.getInteger("top_score", 0);
	}
	
	public void saveSoundState(boolean soundState) {
		prefs.putBoolean("sound_enabled", soundState);
		prefs.flush();
	}
	
	public boolean getSoundState() {
		// Sound counts as on until a value has been stored.
		return prefs.getBoolean("sound_enabled", true);
	}
	
	public void saveCurrentGameLevel(int currentGameLevel) {
		prefs.putInteger("current_level", currentGameLevel);
		prefs.flush();
	}
	
	public int getCurrentGameLevel() {
		// With no saved level, play starts at level 1.
		return prefs.getInteger("current_level", 1);
	}
	
	public void render() {		
		// Game.render passes the frame on to the current screen; without this call nothing is
		// drawn.
		super.render(); //important!
	}
	
	public void dispose() {
		// Only the shared batch and font are freed here; each game object frees its own texture.
		batch.dispose();
		font.dispose();
	}

}
