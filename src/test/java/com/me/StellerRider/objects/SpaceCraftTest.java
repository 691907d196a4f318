/*
 * Checks SpaceCraft on its own: its 32-point orbit ring and which point comes next, when a target
 * counts as passed, and its straight, circling and escaping motion.
 */
package com.me.StellerRider.objects;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector3;
import com.me.StellerRider.screens.GameTestBase;

import java.util.List;

import org.junit.Test;

public class SpaceCraftTest extends GameTestBase {

	@Test
	public void ringPointsAreRoundedAndVisitedInOrder() {
		SpaceCraft craft = new SpaceCraft();
		craft.setOrbit(100, 100, 100);
		List<Vector3> ring = craft.orbitCoordinates;
		assertEquals(32, ring.size());
		assertEquals(new Vector3(0, 104, 0), ring.get(0));
		assertEquals(new Vector3(200, 110, 0), ring.get(15));
		// The next point is the one after the current destination, wrapping from 31 back to 0, and
		// a destination that is not on the ring also yields point 0.
		craft.setDestination(ring.get(5).x, ring.get(5).y);
		assertEquals(ring.get(6), craft.GetNextDestOnOrbit());
		craft.setDestination(ring.get(31).x, ring.get(31).y);
		assertEquals(ring.get(0), craft.GetNextDestOnOrbit());
		craft.setDestination(7, 7);
		assertEquals(ring.get(0), craft.GetNextDestOnOrbit());
	}

	@Test
	public void aTargetIsPassedOnceBeyondItOnAMovingAxis() {
		SpaceCraft craft = new SpaceCraft();
		// Heading for (0, 10), an x of 5 past the target's 0 is not a pass, because only an axis
		// the craft moves on counts; a y of 11 past 10 is a pass.
		craft.setDestination(0, 10);
		craft.setLocation(5, 5);
		assertFalse(craft.passedDestination());
		craft.setLocation(0, 11);
		assertTrue(craft.passedDestination());
		// From the origin to (-10, -10) both axes move downward, so going below -10 on either one
		// is a pass.
		craft.setLocation(0, 0);
		craft.setDestination(-10, -10);
		craft.setLocation(-11, -5);
		assertTrue(craft.passedDestination());
		craft.setLocation(-5, -11);
		assertTrue(craft.passedDestination());
		craft.setLocation(-9, -9);
		assertFalse(craft.passedDestination());
	}

	@Test
	public void velocitySplitsAlongTheLineAndStopsAtTheTarget() {
		SpaceCraft craft = new SpaceCraft();
		craft.setLinearVelocity(20);
		craft.setDestination(30, 40);
		// The distance to (30, 40) is 50, so the direction is (0.6, 0.8); at 20 units a second for
		// one second that gives (12, 16).
		craft.move(1);
		assertEquals(new Vector3(12, 16, 0), craft.getLocation());
		craft.setLocation(30, 40);
		// At zero distance the direction has no length, and the craft must stay put rather than
		// take on NaN.
		craft.setDestination(30, 40);
		craft.move(1);
		assertEquals(new Vector3(30, 40, 0), craft.getLocation());
	}

	@Test
	public void aCraftCirclesUntilItLeavesTheOrbit() {
		SpaceCraft craft = new SpaceCraft();
		craft.setOrbit(240, 140, 75);
		craft.setLocation(craft.orbitCoordinates.get(0).x, craft.orbitCoordinates.get(0).y);
		craft.setLinearVelocity(300);
		craft.setDestination(craft.orbitCoordinates.get(1).x, craft.orbitCoordinates.get(1).y);
		float lowest = Float.MAX_VALUE, highest = 0;
		// 200 frames of 0.02 s is 4 s at 300 units a second, and the craft must stay within 10
		// units of the radius of 75 the whole time.
		for (int frame = 0; frame < 200; frame++) {
			craft.move(0.02f);
			float distance = craft.getLocation().dst(240, 140, 0);
			lowest = Math.min(lowest, distance);
			highest = Math.max(highest, distance);
		}
		assertTrue(lowest > 65 && highest < 85);
		craft.leaveOrbit();
		// 2 s more at 300 covers up to 600 units, so ending over 500 from the centre shows that it
		// no longer circles.
		for (int frame = 0; frame < 100; frame++)
			craft.move(0.02f);
		assertTrue(craft.getLocation().dst(240, 140, 0) > 500);
	}
}
