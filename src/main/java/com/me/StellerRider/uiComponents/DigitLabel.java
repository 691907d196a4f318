/*
 * Shows a whole number as three side-by-side digit images. The label loads all ten digit textures
 * once and shares them among its three sprites. setNumber splits a value into hundreds, tens and
 * ones and points each sprite at the matching texture, while setLocation lines the sprites up left
 * to right. The label, not the sprites, owns the textures, so changing the number frees nothing
 * and only dispose releases them.
 */
package com.me.StellerRider.uiComponents;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

public class DigitLabel {
	
	public float labelWidth = 25;
	public float labelHeight = 25;
	/**
	 * Loaded in the field initializer, which runs before the constructor body, so the constructor
	 * can set its filter and start all three sprites on it.
	 */
	Texture digit0Tex = new Texture(Gdx.files.internal("data/0.png"));
	Texture digit1Tex;
	Texture digit2Tex;
	Texture digit3Tex;
	Texture digit4Tex;
	Texture digit5Tex;
	Texture digit6Tex;
	Texture digit7Tex;
	Texture digit8Tex;
	Texture digit9Tex;
	
	/**
	 * Hundreds, tens and ones places, from left to right.
	 */
	private Sprite firstDigitSprite;
	private Sprite secondDigitSprite;
	private Sprite thirdDigitSprite;
	
	public DigitLabel() {

		digit0Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		digit1Tex = new Texture(Gdx.files.internal("data/1.png"));
		digit1Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		digit2Tex = new Texture(Gdx.files.internal("data/2.png"));
		digit2Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		digit3Tex = new Texture(Gdx.files.internal("data/3.png"));
		digit3Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		digit4Tex = new Texture(Gdx.files.internal("data/4.png"));
		digit4Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		digit5Tex = new Texture(Gdx.files.internal("data/5.png"));
		digit5Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		digit6Tex = new Texture(Gdx.files.internal("data/6.png"));
		digit6Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		digit7Tex = new Texture(Gdx.files.internal("data/7.png"));
		digit7Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		digit8Tex = new Texture(Gdx.files.internal("data/8.png"));
		digit8Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		digit9Tex = new Texture(Gdx.files.internal("data/9.png"));
		digit9Tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		firstDigitSprite = new Sprite(digit0Tex);
		secondDigitSprite = new Sprite(digit0Tex);
		thirdDigitSprite = new Sprite(digit0Tex);
		firstDigitSprite.setPosition(0, 0);
		secondDigitSprite.setPosition(0, 0);
		thirdDigitSprite.setPosition(0, 0);
		// Equal sizes let setLocation butt the places together by stepping labelWidth.
		firstDigitSprite.setSize(labelWidth, labelHeight);
		secondDigitSprite.setSize(labelWidth, labelHeight);
		thirdDigitSprite.setSize(labelWidth, labelHeight);
	}
	
	public void draw(SpriteBatch batch) {
		firstDigitSprite.draw(batch);
		secondDigitSprite.draw(batch);
		thirdDigitSprite.draw(batch);
	}
	
	public void setLocation(float x, float y) {
		firstDigitSprite.setPosition(x, y);
		// Places start one labelWidth apart: x = 10 puts them at 10, 35 and 60.
		secondDigitSprite.setPosition(labelWidth + x, y);
		thirdDigitSprite.setPosition(labelWidth*2 + x, y);
	}
	
	/**
	 * Pads to three digits, so 7 shows as 007 and 407 as 4, 0, 7. Three places hold 0 to 999, so
	 * a larger number shows as 999 and a negative one as 000.
	 */
	public void setNumber(int inputNumber)
	{
		inputNumber = MathUtils.clamp(inputNumber, 0, 999);
		// split into hundreds, tens and ones
		int firstDigit,secondDigit,thirdDigit;
		// Example: 407 gives hundreds 4, then 407 % 100 = 7 gives tens 0, then ones 7.
		firstDigit = inputNumber / 100;
		inputNumber = inputNumber % 100;
		secondDigit = inputNumber / 10;
		inputNumber = inputNumber % 10;
		thirdDigit = inputNumber / 1;
		// Only the texture changes; the position and size set earlier stay, so the new digit fills
		// the same box.
		firstDigitSprite.setTexture(getDigitTexture(firstDigit));
		secondDigitSprite.setTexture(getDigitTexture(secondDigit));
		thirdDigitSprite.setTexture(getDigitTexture(thirdDigit));
		
	}
	
	/**
	 * Maps 0 to 9 onto the loaded textures and returns null for anything else, which setNumber
	 * never asks for because its clamp keeps every place within 0 to 9.
	 */
	public Texture getDigitTexture(int digit)
	{
		Texture digitTex;
		switch (digit) {
        case 0:  digitTex = digit0Tex;
                 break;
        case 1:  digitTex = digit1Tex;
                 break;
        case 2:  digitTex = digit2Tex;
                 break;
        case 3:  digitTex = digit3Tex;
        		 break;
        case 4:  digitTex = digit4Tex;
   		 		 break;
        case 5:  digitTex = digit5Tex;
    		 	 break;
        case 6:  digitTex = digit6Tex;
                 break;
        case 7:  digitTex = digit7Tex;
                 break;
        case 8:  digitTex = digit8Tex;
                 break;
        case 9:  digitTex = digit9Tex;
		 		 break;
        default: digitTex = null;
                 break;
		}
		return digitTex;
		
	}
	
	/**
	 * Frees the ten digit textures; the screen that made the label calls this when it is done.
	 */
	public void dispose()
	{
		// The sprites still reference these textures afterwards, so the label must not be drawn
		// once this has run.
		digit0Tex.dispose();
		digit1Tex.dispose();
		digit2Tex.dispose();
		digit3Tex.dispose();
		digit4Tex.dispose();
		digit5Tex.dispose();
		digit6Tex.dispose();
		digit7Tex.dispose();
		digit8Tex.dispose();
		digit9Tex.dispose();
	}

}
