/*
 * A balloon sprite that falls straight down at a set speed. Its image is picked from a colour
 * number, and it reports a bounding circle for hit tests. Each instance loads its own texture, so
 * callers must call dispose on any balloon they drop.
 */
package com.me.StellerRider.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class Balloon {
	public static int BALLOON_WIDTH = 70;
	public static int BALLOON_HEIGHT = 70;
	/**
	 * Matches the cases 1 to 7 in the constructor, so a caller picking a random colour in
	 * 1..numBalloonColours reaches every image.
	 */
	public static int numBalloonColours = 7;
	private Sprite sprite;
	private float linearVelocity;
	
	public Balloon(int colourNum) {
		Texture balloonTex;
		// Any number outside 1 to 7 (0, 8, negatives) falls to the default and gives the same red
		// image as 6.
		switch(colourNum) {
			case 1: 	balloonTex = new Texture(Gdx.files.internal("data/balloon_blue.png"));
				    	break;			
			case 2: 	balloonTex = new Texture(Gdx.files.internal("data/balloon_dark_green.png"));
			    		break;
			case 3: 	balloonTex = new Texture(Gdx.files.internal("data/balloon_green.png"));
			    		break;
			case 4: 	balloonTex = new Texture(Gdx.files.internal("data/balloon_light_blue.png"));			    		
				    	break;
			case 5: 	balloonTex = new Texture(Gdx.files.internal("data/balloon_orange.png"));
				    	break;
			case 6: 	balloonTex = new Texture(Gdx.files.internal("data/balloon_red.png"));			    		
				    	break;
			case 7: 	balloonTex = new Texture(Gdx.files.internal("data/balloon_yellow.png"));			    		
			    		break;
			default:	balloonTex = new Texture(Gdx.files.internal("data/balloon_red.png"));
			    		break;
		}
		balloonTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		sprite = new Sprite(balloonTex);
		sprite.setPosition(0.0f, 0.0f);
		sprite.setSize(BALLOON_WIDTH, BALLOON_HEIGHT);
		// Balloons start at 150 units per second downward.
		setLinearVelocity(150.0f);
	}
	
	public void draw(SpriteBatch batch) {
		sprite.draw(batch);
	}
	
	public void move(float deltaTime) {
		// The fall scales with frame time. At 150 and a delta of 0.016, y drops by 2.4 units.
		float newY = sprite.getY() - (linearVelocity * deltaTime);
		sprite.setPosition(sprite.getX(), newY);
	}
	
	public void setLocation(float x, float y) {
		sprite.setPosition(x, y);
	}
	
	/**
	 * A new vector each call, holding the bottom-left corner. Changing it does not move the
	 * balloon.
	 */
	public Vector3 getLocation() {
		Vector3 location = new Vector3();
		location.set(sprite.getX(), sprite.getY(), 0.0f);
		return location;
	}
	
	public void setLinearVelocity(float velocity) {
		this.linearVelocity = velocity;
	}
	
	public float getLinearVelocity() {
		return linearVelocity;
	}
	
	public Vector3 getCenterAndRadius() {
		Vector3 centerAndRadius = new Vector3();
		// Integer division: 70 / 2 = 35, so the centre sits 35 in from the corner and the radius
		// is 35, a circle inside the square sprite.
		centerAndRadius.x = sprite.getX() + BALLOON_WIDTH / 2;
		centerAndRadius.y = sprite.getY() + BALLOON_HEIGHT / 2;
		centerAndRadius.z = BALLOON_WIDTH / 2;
		return centerAndRadius;
	}
	
	/**
	 * Each balloon loads its own texture, so it is freed when the balloon is taken off the screen.
	 */
	public void dispose() {
		sprite.getTexture().dispose();
	}

}
