/*
 * A reusable image sprite for menu and in-game captions. The constructor loads the high-score
 * image without sizing it, so until a set method runs the sprite uses the image's own pixel size.
 * After that, each method sets a fixed size of its own.
 */
package com.me.StellerRider.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One sprite whose texture is swapped by the set*Label methods; each loads its image, frees the one
 * it replaces and resizes the sprite to suit it.
 */
public class Label {
	/**
	 * Public and read only by setHighScoreLabel and setMyScoreLabel, so changing it before those
	 * calls resizes just those two images.
	 */
	public float labelWidth = 256.0f;
	public float labelHeight = 128.0f;
	private Sprite sprite;

	public Label() {
		Texture labelTex = new Texture(Gdx.files.internal("data/highscore_label.png"));
		labelTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		sprite = new Sprite(labelTex);
		sprite.setPosition(0.0f, 0.0f);
	}
	
	public void draw(SpriteBatch batch) {
		sprite.draw(batch);
	}
	
	public void setLocation(float x, float y) {
		sprite.setPosition(x, y);
	}
	
	public void setHighScoreLabel() {
		// The new texture is loaded before the old one is freed. The old one must be read from the
		// sprite before setTexture replaces it, or it could not be freed later. Unlike the
		// constructor, these methods leave the new texture on its default filter.
		Texture labelTex = new Texture(Gdx.files.internal("data/highscore_label.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		sprite.setSize(labelWidth, labelHeight);	
	}
	
	public void setMyScoreLabel() {
		Texture labelTex = new Texture(Gdx.files.internal("data/myscore_label.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		sprite.setSize(labelWidth, labelHeight);	
	}
	
	public void setGameLogoLabel() {
		Texture labelTex = new Texture(Gdx.files.internal("data/logo.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		// Logo is sized square at 200 by 200, whatever the image's own size.
		sprite.setSize(200.0f, 200.0f);	
	}
	
	public void setLevelMenuLabel() {
		Texture labelTex = new Texture(Gdx.files.internal("data/level_menu_label.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		// Menu headings such as this and help use 200 by 100.
		sprite.setSize(200.0f, 100.0f);	
	}
	
	public void setHelpLabel() {
		Texture labelTex = new Texture(Gdx.files.internal("data/help_label.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		sprite.setSize(200.0f, 100.0f);	
	}
	
	public void setScoreLabel() {
		Texture labelTex = new Texture(Gdx.files.internal("data/score_label.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		// The score, life and final captions share 220 by 110.
		sprite.setSize(220.0f, 110.0f);	
	}

	public void setLifeLabel() {
		Texture labelTex = new Texture(Gdx.files.internal("data/life_label.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		sprite.setSize(220.0f, 110.0f);	
	}
	
	public void setFinalLabel() {
		Texture labelTex = new Texture(Gdx.files.internal("data/final_label.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		sprite.setSize(220.0f, 110.0f);	
	}
	
	public void setLevelCompletedLabel() {
		Texture labelTex = new Texture(Gdx.files.internal("data/level_complete.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		// The largest caption, 400 by 200.
		sprite.setSize(400.0f, 200.0f);	
	}
	
	public void setLevel1Label() {
		Texture labelTex = new Texture(Gdx.files.internal("data/level01_label.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		// The three level captions are 240 by 60, four times wider than tall.
		sprite.setSize(240.0f, 60.0f);	
	}
	
	public void setLevel2Label() {
		Texture labelTex = new Texture(Gdx.files.internal("data/level02_label.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		sprite.setSize(240.0f, 60.0f);	
	}
	
	public void setLevel3Label() {
		Texture labelTex = new Texture(Gdx.files.internal("data/level03_label.png"));
		sprite.getTexture().dispose();
		sprite.setTexture(labelTex);
		sprite.setSize(240.0f, 60.0f);	
	}
	
	public void dispose() {
		// Frees only the texture shown now; earlier ones were freed on each swap.
		sprite.getTexture().dispose();
	}
	
}
