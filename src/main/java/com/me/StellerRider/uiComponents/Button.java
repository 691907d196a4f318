/*
 * Shows one image as a tappable button and tests whether a point falls inside it. A screen picks
 * the image and size with one of the set...Button methods, places it with setLocation, draws it
 * each frame through draw, and checks touches with isClicked. The button holds one texture at a
 * time, and buttonWidth and buttonHeight serve as both the sprite size and the hit area. Some
 * setters overwrite those two fields, while others keep whatever the last call left.
 */
package com.me.StellerRider.uiComponents;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * Single sprite-based button. Each set...Button call swaps the image, freeing the one it replaces,
 * and applies buttonWidth and buttonHeight as the sprite size.
 */
public class Button {
	
	/**
	 * The default of 150 by 75 holds until a setter changes it. Setters that don't assign these
	 * fields reuse the current values, so setStartButton after setPauseButton gives a 75 by 75
	 * button.
	 */
	public float buttonWidth = 150;
	public float buttonHeight = 75;
	/**
	 * Sole holder of the current texture; every setter and dispose free the texture it holds.
	 */
	private Sprite sprite;
	public Button() {
		// The constructor does not call setSize, so until a setter runs the sprite keeps the
		// image's own pixel size while isClicked tests a 150 by 75 area.
		Texture buttonTex = new Texture(Gdx.files.internal("data/play.png"));
		buttonTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sprite = new Sprite(buttonTex);
		sprite.setPosition(0, 0);
	}
	
	public void draw(SpriteBatch batch) {
		sprite.draw(batch);
	}
	
	public void setLocation(float x, float y) {
		sprite.setPosition(x, y);
	}
	
	public void setStartButton()
	{
		// The new image is loaded before the old one is freed, so if loading throws, the sprite
		// still holds a live texture.
		Texture texture = new Texture(Gdx.files.internal("data/play.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);	
		// Stretches the new image to the current size fields rather than its own pixel size.
		sprite.setSize(buttonWidth, buttonHeight);
	}
	public void setLevelsButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/levels-placeholder.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		sprite.setSize(buttonWidth, buttonHeight);
	}
	public void setfbButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/facebook-placeholder.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		sprite.setSize(buttonWidth, buttonHeight);
	}
	public void setLeaderboardButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/leaderboard-placeholder.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		sprite.setSize(buttonWidth, buttonHeight);
	}
	public void setHelpButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/help-placeholder.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		sprite.setSize(buttonWidth, buttonHeight);
	}
	public void setExitButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/exit.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		sprite.setSize(buttonWidth, buttonHeight);
	}
	
	public void setPauseButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/pause.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		// Pause and resume are square, and these values stay for later setters that keep the
		// current size.
		buttonWidth = 75;
		buttonHeight = 75;
		sprite.setSize(buttonWidth, buttonHeight);
	}
	
	public void setResumeButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/resume.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		buttonWidth = 75;
		buttonHeight = 75;
		sprite.setSize(buttonWidth, buttonHeight);
	}	
	
	public void setSoundsEnableButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/sounds_disable-placeholder.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		// Sound toggles and the back button use a smaller 60 by 60 square.
		buttonWidth = 60;
		buttonHeight = 60;
		sprite.setSize(buttonWidth, buttonHeight);
	}
	public void setSoundsDisableButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/sounds_enable-placeholder.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		buttonWidth = 60;
		buttonHeight = 60;
		sprite.setSize(buttonWidth, buttonHeight);
	}
	
	public void setBackButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/back_button-placeholder.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		buttonWidth = 60;
		buttonHeight = 60;
		sprite.setSize(buttonWidth, buttonHeight);
	}
	
	public void setLevel1CompleteButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/level01_complete.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		// Level entries are a wide 300 by 75 strip.
		buttonWidth = 300;
		buttonHeight = 75;
		sprite.setSize(buttonWidth, buttonHeight);
	}
	public void setLevel1InCompleteButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/level01_incomplete.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		buttonWidth = 300;
		buttonHeight = 75;
		sprite.setSize(buttonWidth, buttonHeight);
	}
	
	public void setLevel2CompleteButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/level02_complete.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		buttonWidth = 300;
		buttonHeight = 75;
		sprite.setSize(buttonWidth, buttonHeight);
	}
	public void setLevel2InCompleteButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/level02_incomplete.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		buttonWidth = 300;
		buttonHeight = 75;
		sprite.setSize(buttonWidth, buttonHeight);
	}
	
	public void setLevel3CompleteButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/level03_complete.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		buttonWidth = 300;
		buttonHeight = 75;
		sprite.setSize(buttonWidth, buttonHeight);
	}
	public void setLevel3InCompleteButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/level03_incomplete.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		buttonWidth = 300;
		buttonHeight = 75;
		sprite.setSize(buttonWidth, buttonHeight);
	}
	public void setBackToMainMenuButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/back_to_main.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		// Keeps the size left by the previous setter.
		sprite.setSize(buttonWidth, buttonHeight);
	}
	
	public void setShareOnLeaderboardButton()
	{
		Texture texture = new Texture(Gdx.files.internal("data/share_on_leaderboard.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(texture);
		sprite.setSize(buttonWidth, buttonHeight);
	}
	
	/**
	 * Tests the closed rectangle from the sprite's corner out by buttonWidth and buttonHeight,
	 * ignoring z; the point must already be in the same coordinates as setLocation. Example: at
	 * (100, 50) with size 150 by 75, (250, 125) counts as a click and (251, 125) does not.
	 */
	public boolean isClicked(Vector3 point)
	{
		if (point.x < sprite.getX())
			return false;
		if (point.x > sprite.getX() + buttonWidth)
			return false;
		if (point.y < sprite.getY())
			return false;
		if (point.y > sprite.getY() + buttonHeight)
			return false;
		return true;
		
	}
	
	/**
	 * Frees the image the button shows; the screen that made the button calls this when it is done.
	 */
	public void dispose()
	{
		// Afterwards the sprite still points at the freed texture, so the button must not be drawn
		// or given a new image.
		sprite.getTexture().dispose();
	}

}
