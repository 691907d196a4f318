/*
 * Checks the rules shared by all three level screens, and how the level menu unlocks levels.
 * Levels are built directly and put on the game with setScreen after create, and craft and
 * balloons are dropped into their private lists. isCirclesIntersect and isWithinScreen are called
 * through reflection, so each rule is tested apart from the menu touches.
 */
package com.me.StellerRider.screens;

import static org.junit.Assert.*;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector3;
import com.me.StellerRider.objects.Balloon;
import com.me.StellerRider.objects.SpaceCraft;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;

/** The rules that the three levels and the level menu rest on. */
public class LevelRulesTest extends GameTestBase {

	Screen level(int number) {
		// Any number other than 1 or 2 gives level 3.
		switch (number) {
			case 1:		return new GameLevel_1_Screen(game);
			case 2:		return new GameLevel_2_Screen(game);
			default:	return new GameLevel_3_Screen(game);
		}
	}

	@Test
	public void aCraftHitsEveryBalloonItMeetsNotOnlyTheFirst() throws Exception {
		game.create();
		// A delta of 0 keeps everything still during the render, so a hit depends only on where
		// things were placed.
		when(Gdx.graphics.getDeltaTime()).thenReturn(0f);
		for (int number = 1; number <= 3; number++) {
			Screen level = level(number);
			game.setScreen(level);
			SpaceCraft craft = new SpaceCraft();
			// Taking the craft's centre as (208, 308), the near balloon's centre lies 40 units to
			// the right, under 8 + 35 = 43, so the two overlap.
			craft.setLocation(200, 300);
			list(level, "spaceCraftList").add(craft);
			// The far balloon comes first in the list, so the hit counts only if the check goes on
			// past a balloon that misses.
			Balloon far = balloonCentredAt(level, 400, 600);
			balloonCentredAt(level, 208 + 40, 308);
			game.render();
			assertEquals("level " + number, 1, game.currentScore);
			assertEquals(List.of(far), list(level, "balloonList"));
		}
	}

	@Test
	public void circlesMustOverlapToHit() throws Exception {
		game.create();
		for (int number = 1; number <= 3; number++) {
			Screen level = level(number);
			Method intersect = level.getClass().getMethod("isCirclesIntersect", Vector3.class, Vector3.class);
			// The radii 8 and 35 sum to 43: centres about 42.4 apart overlap, while centres
			// exactly 43 apart only touch and must not count.
			assertEquals(true, intersect.invoke(level, new Vector3(0, 0, 8), new Vector3(30, 30, 35)));
			assertEquals(false, intersect.invoke(level, new Vector3(0, 0, 8), new Vector3(43, 0, 35)));
		}
	}

	@Test
	public void screenEdgesKeepA64UnitMarginOnlyLeftAndBelow() throws Exception {
		game.create();
		// The margin is 64 units to the left and below, but there is none to the right of 480 or
		// above 800.
		float[][] inside = {{-64, 0}, {480, 0}, {0, -64}, {0, 800}};
		float[][] outside = {{-65, 0}, {481, 0}, {0, -65}, {0, 801}};
		for (int number = 1; number <= 3; number++) {
			Screen level = level(number);
			Method within = level.getClass().getMethod("isWithinScreen", Vector3.class);
			for (float[] point : inside)
				assertEquals(true, within.invoke(level, new Vector3(point[0], point[1], 0)));
			for (float[] point : outside)
				assertEquals(false, within.invoke(level, new Vector3(point[0], point[1], 0)));
		}
	}

	@Test
	public void levelButtonsUnlockOnlyBelowTheCurrentLevel() throws Exception {
		for (int current = 1; current <= 4; current++) {
			for (int number = 1; number <= 3; number++) {
				setUpGame();
				prefs().putInteger("current_level", current);
				LevelMenuScreen levels = openLevelMenu();
				// Level n opens only when the saved current level is above n.
				boolean open = current > number;
				assertEquals(String.format("level%02d_%s.png", number, open ? "complete" : "incomplete"),
						art(get(levels, "level" + number + "Button"), "sprite"));
				// y = 837 - 200n gives 637, 437 and 237 for levels 1 to 3.
				touch(250, 837 - 200 * number);
				assertEquals(open ? "GameLevel_" + number + "_Screen" : "LevelMenuScreen",
						game.getScreen().getClass().getSimpleName());
			}
		}
	}

	@Test
	public void completingALevelRaisesOnlyTheLevelJustPlayed() throws Exception {
		// Each case is {level played, saved current_level, expected afterwards}. The saved level
		// rises by one only when the level just played equals it, and it never falls, as level 1
		// with 3 saved shows.
		int[][] cases = {{1, 3, 3}, {2, 2, 3}, {2, 3, 3}, {3, 3, 4}, {3, 4, 4}};
		int[] targets = {10, 40, 100};
		for (int[] c : cases) {
			setUpGame();
			prefs().putInteger("current_level", c[1]);
			game.create();
			Screen level = level(c[0]);
			game.setScreen(level);
			// One below the target, so a single hit completes the level.
			game.currentScore = targets[c[0] - 1] - 1;
			// A topScore of 500 beats any score here, so nothing may be written to top_score.
			game.topScore = 500;
			SpaceCraft craft = new SpaceCraft();
			list(level, "spaceCraftList").add(craft);
			// A balloon centred on the new craft's own centre hits it, wherever the craft starts.
			Vector3 centre = craft.getCenterAndRadius();
			balloonCentredAt(level, centre.x, centre.y);
			game.render();
			assertTrue(game.getScreen() instanceof LevelCompleteScreen);
			assertTrue(disposed(level, "backImageTex"));
			assertEquals(c[2], prefs().getInteger("current_level"));
			assertEquals(500, game.topScore);
			assertFalse(prefs().contains("top_score"));
		}
	}
}
