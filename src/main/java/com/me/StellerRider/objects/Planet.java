/*
 * Draws a planet as a drawn translucent red disc instead of a loaded image, and lets callers place
 * it and read its corner position.
 */
package com.me.StellerRider.objects;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class Planet {
	private Sprite sprite;

	public Planet() {
		Pixmap circlePixMap = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
		// Red at 0.75 alpha, so what lies behind shows through.
		circlePixMap.setColor(1.0f, 0.0f, 0.0f, 0.75f);
		// Centre (32,32) and radius 32 fill the 64 by 64 pixmap from edge to edge, and the sprite
		// keeps that 64 by 64 size.
		circlePixMap.fillCircle(32, 32, 32);
		Texture planetTex = new Texture(circlePixMap);
		planetTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The texture already holds the pixels, so the pixmap can be freed here.
		circlePixMap.dispose();
		sprite = new Sprite(planetTex);
		sprite.setPosition(0.0f, 0.0f);
	}
	
	public void draw(SpriteBatch batch) {
		sprite.draw(batch);
	}
	
	public void setLocation(float x, float y) {
		sprite.setPosition(x, y);
	}
	
	public Vector3 getLocation() {
		Vector3 location = new Vector3();
		location.set(sprite.getX(), sprite.getY(), 0.0f);
		return location;
	}
}
