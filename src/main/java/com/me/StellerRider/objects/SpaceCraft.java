/*
 * Moves a small ball toward a target point at a constant speed, splitting that speed into x and y
 * velocities each time a destination is set. setOrbit precomputes 32 points around a centre. When
 * move sees that the target has been passed, it aims at the next point, so the craft circles by
 * chasing waypoints. setOrbit must come before move runs on an orbit, since orbitCoordinates is
 * null until then.
 */
package com.me.StellerRider.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class SpaceCraft {
	public static int SPACE_CRAFT_WIDTH = 16;
	public static int SPACE_CRAFT_HEIGHT = 16;
	private Sprite sprite;
	/**
	 * getDestination returns this same vector, so changing what it returns moves the target
	 * without recomputing velocities.
	 */
	private Vector3 destination;
	/**
	 * Units per second on each axis, set only by updateVelocities.
	 */
	private Vector3 axisVelocities;
	private Vector3 orbitCentre;
	private float orbitRadius;
	private boolean onOrbit;
	private float linearVelocity;
	/**
	 * 32 angles in radians, 0.2 apart, falling from 3.1 to 0.1 and then from 6.2 to 3.2, so the
	 * waypoints run round the circle in one direction.
	 */
	private ArrayList<Double> orbitAngles;
	public ArrayList<Vector3> orbitCoordinates;
	
	public SpaceCraft() {
		Texture spaceCraftTex = new Texture(Gdx.files.internal("data/metal_ball.png"));
		spaceCraftTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		sprite = new Sprite(spaceCraftTex);
		onOrbit = false;
		orbitRadius = 0.0f;
		orbitCentre = new Vector3();
		orbitCentre.set(0.0f, 0.0f, 0.0f);
		axisVelocities = new Vector3();
		axisVelocities.set(0.0f, 0.0f, 0.0f);
		destination = new Vector3();
		destination.set(0.0f, 0.0f, 0.0f);
		// Default speed is 20 units per second.
		setLinearVelocity(20.0f);
		sprite.setPosition(0.0f, 0.0f);
		sprite.setSize(SPACE_CRAFT_WIDTH, SPACE_CRAFT_HEIGHT);
		
		//Generates a list of angles for the spacecraft based on radial motion.
		generateAngleList();
		
	}
	
	public void draw(SpriteBatch batch) {
		sprite.draw(batch);
	}
	
	public void move(float deltaTime) 
	{
		float newX;
		float newY;
		
		if (onOrbit) 
		{
			// Checked once per frame, so at most one waypoint is skipped ahead per call.
			if (passedDestination()) 
			{
				Vector3 nextDest = GetNextDestOnOrbit();
				this.setDestination(nextDest.x, nextDest.y);
			}
		}
		
		// Off orbit nothing stops the craft at its destination; it keeps its heading until a new
		// destination is set.
		newX = sprite.getX() +(axisVelocities.x * deltaTime);
		newY = sprite.getY() +(axisVelocities.y * deltaTime);
			
		sprite.setPosition(newX,newY);
	}
	
	public void setLocation(float x, float y) {
		sprite.setPosition(x, y);
	}
	
	public Vector3 getLocation() {
		Vector3 location = new Vector3();
		location.set(sprite.getX(), sprite.getY(), 0.0f);
		return location;
	}
	
	public void setDestination(float x, float y) {
		destination.set(x, y, 0.0f);
		updateVelocities();
	}
	
	public Vector3 getDestination() {
		return destination;
	}
	
	public void updateVelocities() {
		
		// Exact equality is required, because otherwise time below would be zero and the divisions
		// would give non-finite velocities.
		if ((sprite.getX() == destination.x) && (sprite.getY() == destination.y)) //If current position equals dest location then velocities are zero.
		{
			axisVelocities.set(0.0f, 0.0f, 0.0f);
		}
		else
		{
			float distance = destination.dst(sprite.getX(), sprite.getY(), 0.0f);
			// Example: from (0,0) toward (30,40) at speed 20, distance 50 gives time 2.5 and
			// velocities 12 and 16, whose combined size is 20.
			float time = distance/linearVelocity;
			float velocityX = (destination.x - sprite.getX()) / time;
			float velocityY = (destination.y - sprite.getY()) / time;
			axisVelocities.set(velocityX, velocityY, 0.0f);
		}
	}
	
	public void setLinearVelocity(float velocity) {
		this.linearVelocity = velocity;
	}
	
	public float getLinearVelocity() {
		return linearVelocity;
	}
	
	/**
	 * Position and destination are left alone. The craft first reaches its current target, and
	 * only then switches to orbit points.
	 */
	public void setOrbit(float x, float y, float radius) {
		onOrbit = true;
		orbitCentre.set(x, y, 0.0f);
		orbitRadius = radius;
		orbitCoordinates = new ArrayList<Vector3>();
		
		for (int index = 0; index < orbitAngles.size(); index++) {
			Vector3 temp_point = new Vector3();
			// Each offset is rounded to whole units before the centre is added. Example: radius 50
			// at angle 3.1 gives (-50, 2).
			temp_point.x = Math.round(orbitRadius * Math.cos(orbitAngles.get(index))) + orbitCentre.x;	
			temp_point.y = Math.round(orbitRadius * Math.sin(orbitAngles.get(index))) + orbitCentre.y;
			temp_point.z = 0.0f;
			orbitCoordinates.add(index, temp_point);
		}
		
	}
	
	public void leaveOrbit() {
		// Velocities are kept, so the craft flies straight on along its last heading.
		onOrbit = false;
	}
	
	public Vector3 GetNextDestOnOrbit() 
	{
		Vector3 nextDest = new Vector3();	
		// indexOf matches by value, which works because setDestination copies a point's exact
		// coordinates. If the target is not an orbit point, the result is -1 and the next index is
		// 0, the point at angle 3.1.
		int currentIndex = orbitCoordinates.indexOf(destination);
		int nextIndex = (currentIndex + 1) % orbitCoordinates.size();
		Vector3 point = orbitCoordinates.get(nextIndex);
		nextDest.set(point.x, point.y, 0.0f);
		
		return nextDest;
	}
	
	public boolean passedDestination() 
	{	
		// Crossing the target on either axis counts, with y checked first. With zero velocity on
		// both axes it returns false.
		if ((axisVelocities.y > 0.0f) && (sprite.getY() > destination.y))
			return true;
		else if ((axisVelocities.y < 0.0f) && (sprite.getY() < destination.y))
				return true;
		else if ((axisVelocities.x > 0.0f) && (sprite.getX() > destination.x))
				return true;
		else if ((axisVelocities.x < 0.0f) && (sprite.getX() < destination.x))
				return true;
		else
			return false;
	}
	
	public Vector3 getCenterAndRadius() {
		Vector3 centerAndRadius = new Vector3();
		// Integer division: 16 / 2 = 8 gives the centre offset and the radius.
		centerAndRadius.x = sprite.getX() + SPACE_CRAFT_WIDTH / 2;
		centerAndRadius.y = sprite.getY() + SPACE_CRAFT_HEIGHT / 2;
		centerAndRadius.z = SPACE_CRAFT_WIDTH / 2;
		return centerAndRadius;
	}
	
	/**
	 * Each craft loads its own texture, so it is freed when the craft is taken off the screen.
	 */
	public void dispose() {
		sprite.getTexture().dispose();
	}
	
	public void generateAngleList() {
		orbitAngles = new ArrayList<Double>();

		orbitAngles.add(3.1);
		orbitAngles.add(2.9);
		orbitAngles.add(2.7);
		orbitAngles.add(2.5);
		orbitAngles.add(2.3);
		orbitAngles.add(2.1);
		orbitAngles.add(1.9);
		orbitAngles.add(1.7);
		orbitAngles.add(1.5);
		orbitAngles.add(1.3);
		orbitAngles.add(1.1);
		orbitAngles.add(0.9);
		orbitAngles.add(0.7);
		orbitAngles.add(0.5);
		orbitAngles.add(0.3);
		orbitAngles.add(0.1);
		orbitAngles.add(6.2);
		orbitAngles.add(6.0);
		orbitAngles.add(5.8);
		orbitAngles.add(5.6);
		orbitAngles.add(5.4);
		orbitAngles.add(5.2);
		orbitAngles.add(5.0);
		orbitAngles.add(4.8);
		orbitAngles.add(4.6);
		orbitAngles.add(4.4);
		orbitAngles.add(4.2);
		orbitAngles.add(4.0);
		orbitAngles.add(3.8);
		orbitAngles.add(3.6);
		orbitAngles.add(3.4);
		orbitAngles.add(3.2);
	}
}
