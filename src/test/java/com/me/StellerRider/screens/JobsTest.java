/*
 * Plays the game through its screens as a player would, one test per job, driving it with touch()
 * and checking screens, preferences, sounds and Play Games calls. Each test begins on
 * GameTestBase's new game with empty preferences. openLevel, popBalloon, missBalloon and
 * completeLevel1 hold the steps the tests share. Nothing ever waits: touch gates and balloon
 * timers are moved by writing initTime and lastBalloonTime into the past, and tests that need
 * several fresh games call setUpGame again in a loop.
 */
package com.me.StellerRider.screens;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.me.StellerRider.StellerRiderGame;
import com.me.StellerRider.objects.Balloon;
import com.me.StellerRider.objects.SpaceCraft;

import java.util.List;

import org.junit.Test;

/** One test for each job in shared/JOBS.md, numbered as there, reached by touches as a player. */
public class JobsTest extends GameTestBase {

	/** Saves the current level, starts the game and touches Start. */
	Object openLevel(int currentLevel) throws Exception {
		// Written before create, which reads current_level, so Start opens that level.
		prefs().putInteger("current_level", currentLevel);
		start();
		// The spot of the Start button on the main menu.
		touch(145, 412);
		Object level = game.getScreen();
		set(level, "initTime", secondsAgo(2));
		return level;
	}

	/** Launches the orbiting craft and drops a balloon onto it. */
	Balloon popBalloon(Object level) throws Exception {
		// A touch in the play area launches the orbiting craft, which lands at the end of
		// spaceCraftList.
		touch(100, 400);
		List<SpaceCraft> launched = list(level, "spaceCraftList");
		// The vector's x and y are the centre; its z, the radius, is not used here.
		Vector3 centre = launched.get(launched.size() - 1).getCenterAndRadius();
		// A balloon centred on the craft overlaps it fully, so the next render counts a hit.
		Balloon balloon = balloonCentredAt(level, centre.x, centre.y);
		game.render();
		return balloon;
	}

	void missBalloon(Object level) throws Exception {
		// A centre of (135, -65) puts the balloon below the screen's bottom margin, so one render
		// counts it as passed and takes a life.
		balloonCentredAt(level, 135, -65);
		game.render();
	}

	LevelCompleteScreen completeLevel1() throws Exception {
		Object level = openLevel(1);
		// Level 1's target is 10, so 9 plus one pop completes it; a topScore of 5 lies below, so
		// job09 sees it raised.
		game.currentScore = 9;
		game.topScore = 5;
		popBalloon(level);
		// The level frees its background when it hands over to the complete screen.
		assertTrue(disposed(level, "backImageTex"));
		return (LevelCompleteScreen) game.getScreen();
	}

	@Test
	public void job01StartReadsPreferencesAndShowsTheMainMenu() throws Exception {
		prefs().putInteger("top_score", 123);
		MainMenuScreen menu = start();
		assertEquals(123, game.topScore);
		game.currentScore = 45;
		game.render();
		assertEquals("123", digits(menu.highScoreDigitLabel));
		assertEquals("045", digits(menu.myScoreDigitLabel));
	}

	@Test
	public void job02StartOpensTheSavedLevel() throws Exception {
		// A saved level above 3 still opens level 3, the last one.
		Class<?>[] expected = {GameLevel_1_Screen.class, GameLevel_2_Screen.class, GameLevel_3_Screen.class,
				GameLevel_3_Screen.class};
		for (int saved = 1; saved <= 4; saved++) {
			// @Before ran only once for the whole test, so each pass builds a fresh game and
			// empties the preferences itself.
			setUpGame();
			assertEquals(expected[saved - 1], openLevel(saved).getClass());
		}
	}

	@Test
	public void job03LevelMenuOpensOnlyCompletedLevels() throws Exception {
		// A current_level of 2 means level 1 is done and level 2 is not.
		prefs().putInteger("current_level", 2);
		LevelMenuScreen levels = openLevelMenu();
		assertEquals("level01_complete.png", art(levels.level1Button, "sprite"));
		assertEquals("level02_incomplete.png", art(levels.level2Button, "sprite"));
		// Level buttons sit at y = 837 - 200n: level 2 at 437 stays shut, while level 1 at 637
		// opens.
		touch(250, 437);
		assertSame(levels, game.getScreen());
		touch(250, 637);
		assertTrue(game.getScreen() instanceof GameLevel_1_Screen);
		assertTrue(disposed(levels, "backImageTex"));

		openLevelMenu();
		// The spot of the Back button, which the help screen uses as well.
		touch(50, 100);
		assertTrue(game.getScreen() instanceof MainMenuScreen);

		prefs().putInteger("current_level", 3);
		start();
		// The second touch reaches the level menu just after it opens, while its touch gate is
		// still shut, so the test expects the menu to stay.
		touch(345, 437);
		touch(345, 437);
		assertTrue(game.getScreen() instanceof LevelMenuScreen);
	}

	@Test
	public void job04HelpShowsWrappedTextAndGoesBack() throws Exception {
		MainMenuScreen menu = start();
		// Spied before Help renders, so that its draw call and wrapping can be verified.
		game.font = spy(game.font);
		touch(145, 162);
		assertTrue(game.getScreen() instanceof HelpScreen);
		assertTrue(disposed(menu, "backImageTex"));
		HelpScreen help = (HelpScreen) game.getScreen();
		game.render();
		// Text drawn from x 10 with a wrap width of 460 leaves a 10-unit margin on both sides of
		// the 480-wide screen, aligned left.
		verify(game.font).draw(eq(game.batch), contains("Metal balls go around a wooden wheel."), eq(10f), eq(650f),
				eq(460f), eq(Align.left), eq(true));
		touch(50, 100);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertTrue(disposed(help, "backImageTex"));
	}

	@Test
	public void job05LeaderboardButtonShowsTheLeaderboard() throws Exception {
		MainMenuScreen menu = start();
		// The Leaderboard button only calls the resolver, and the menu stays on screen.
		touch(345, 287);
		verify(resolver).showLeaderboardScreenGPGS();
		assertSame(menu, game.getScreen());
	}

	@Test
	public void job06ExitSavesTheTopScoreAndCloses() throws Exception {
		start();
		game.topScore = 12;
		// Exit must save topScore and call exit() on the application mock, where verify can see
		// the call.
		touch(345, 162);
		assertEquals(12, prefs().getInteger("top_score"));
		verify(app).exit();
	}

	@Test
	public void job07SoundSwitchIsSavedAndObeyed() throws Exception {
		MainMenuScreen menu = start();
		// With empty preferences sound starts on, so the menu plays its music at once.
		verify(menu.backgroundMusic).play();
		assertEquals("sounds_enable-placeholder.png", art(menu.soundEnableDisableButton, "sprite"));
		// Kept from before the switch, because the button then shows new art and the old texture
		// is checked below as freed.
		Texture onArt = ((Sprite) get(menu.soundEnableDisableButton, "sprite")).getTexture();
		touch(430, 100);
		assertFalse(prefs().getBoolean("sound_enabled"));
		assertEquals(0, onArt.getTextureObjectHandle());
		verify(menu.backgroundMusic).stop();
		assertEquals("sounds_disable-placeholder.png", art(menu.soundEnableDisableButton, "sprite"));

		menu.initTime = secondsAgo(2);
		touch(145, 412);
		GameLevel_1_Screen level = (GameLevel_1_Screen) game.getScreen();
		level.initTime = secondsAgo(2);
		// With sound off, a pop and a miss must play neither sound, and the level's music must not
		// start.
		popBalloon(level);
		missBalloon(level);
		assertEquals(1, game.currentScore);
		verify(level.backgroundMusic, never()).play();
		verify(level.balloonBlastSound, never()).play(anyFloat());
		verify(level.balloonPassSound, never()).play(anyFloat());

		// A second game on the same stored preferences must start with sound off, and pressing the
		// switch turns sound on again.
		game = new StellerRiderGame(resolver);
		menu = start();
		verify(menu.backgroundMusic, never()).play();
		assertEquals("sounds_disable-placeholder.png", art(menu.soundEnableDisableButton, "sprite"));
		touch(430, 100);
		assertTrue(prefs().getBoolean("sound_enabled"));
		verify(menu.backgroundMusic).play();
	}

	@Test
	public void job08PlayEachLevel() throws Exception {
		// Spawn intervals in seconds and three-digit targets for levels 1 to 3.
		int[] spawnSeconds = {5, 3, 3};
		String[] targets = {"010", "040", "100"};
		for (int number = 1; number <= 3; number++) {
			setUpGame();
			Object level = openLevel(number);
			assertEquals("GameLevel_" + number + "_Screen", level.getClass().getSimpleName());
			verify((Music) get(level, "backgroundMusic")).play();
			List<Balloon> balloons = list(level, "balloonList");
			set(level, "lastBalloonTime", secondsAgo(spawnSeconds[number - 1] - 1));
			// One second under the interval nothing spawns; one second over, a single balloon
			// appears at the top, above y 790.
			game.render();
			assertTrue(balloons.isEmpty());
			set(level, "lastBalloonTime", secondsAgo(spawnSeconds[number - 1] + 1));
			game.render();
			assertEquals(1, balloons.size());
			assertTrue(balloons.get(0).getLocation().y > 790);
			// Emptied so that the pop below starts from a bare list.
			balloons.clear();

			Object orbiting = get(level, "spaceCraft");
			Balloon popped = popBalloon(level);
			// A pop replaces the orbiting craft with a new one and removes both the launched craft
			// and the balloon.
			assertNotSame(orbiting, get(level, "spaceCraft"));
			assertEquals(1, game.currentScore);
			assertTrue(balloons.isEmpty());
			assertTrue(disposed(popped, "sprite"));
			assertTrue(list(level, "spaceCraftList").isEmpty());
			verify((Sound) get(level, "balloonBlastSound")).play(1.0f);

			missBalloon(level);
			// Lives start at 3, so one miss leaves 2, while the score shows 001.
			assertEquals(2, get(level, "lifeValue"));
			verify((Sound) get(level, "balloonPassSound")).play(1.0f);
			assertEquals("001", digits(get(level, "scoreDigitLabel")));
			assertEquals(targets[number - 1], digits(get(level, "finalDigitLabel")));
			assertEquals("002", digits(get(level, "lifeDigitLabel")));

			set(level, "initTime", secondsAgo(2));
			// The pause button toggles game.state; while paused, a render must neither spawn an
			// overdue balloon nor move the craft.
			touch(427, 107);
			assertFalse(game.state);
			assertTrue(list(level, "spaceCraftList").isEmpty());
			SpaceCraft craft = (SpaceCraft) get(level, "spaceCraft");
			Vector3 before = craft.getLocation();
			set(level, "lastBalloonTime", secondsAgo(10));
			game.render();
			assertTrue(balloons.isEmpty());
			assertEquals(before, craft.getLocation());
			set(level, "initTime", secondsAgo(2));
			// The same button resumes play, after which one render spawns the overdue balloon and
			// moves the craft.
			touch(427, 107);
			assertTrue(game.state);
			game.render();
			assertEquals(1, balloons.size());
			assertNotEquals(before, craft.getLocation());

			set(level, "initTime", secondsAgo(2));
			touch(100, 400);
			// After 30 frames of 0.02 s, the launched craft must be more than 150 units from the
			// orbit centre at (240, 140).
			for (int frame = 0; frame < 30; frame++)
				game.render();
			assertTrue(craft.getLocation().dst(240, 140, 0) > 150);
		}
	}

	@Test
	public void job09ReachingTheTargetCompletesTheLevel() throws Exception {
		assertNotNull(completeLevel1());
		// The score of 10 beats the topScore of 5, so it is raised and saved, and current_level
		// goes from 1 to 2.
		assertEquals(10, game.topScore);
		assertEquals(10, prefs().getInteger("top_score"));
		assertEquals(2, prefs().getInteger("current_level"));
	}

	@Test
	public void job10LosingTheThirdLifeEndsTheGame() throws Exception {
		Object level = openLevel(1);
		game.currentScore = 4;
		game.topScore = 3;
		missBalloon(level);
		// Two misses leave one life and keep the level. The third ends the game, goes back to the
		// main menu and saves the currentScore of 4 over the topScore of 3.
		missBalloon(level);
		assertSame(level, game.getScreen());
		missBalloon(level);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertEquals(4, prefs().getInteger("top_score"));
		assertTrue(disposed(level, "backImageTex"));
	}

	@Test
	public void job11LevelCompleteScreenSharesAndGoesBack() throws Exception {
		LevelCompleteScreen complete = completeLevel1();
		complete.initTime = secondsAgo(2);
		// Share, at (345, 307), submits the score of 10; the gate is reopened before each touch so
		// that neither touch is dropped.
		touch(345, 307);
		verify(resolver).submitScoreGPGS(10);
		complete.initTime = secondsAgo(2);
		// Goes back to the main menu, freeing the complete screen's background.
		touch(145, 307);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertTrue(disposed(complete, "backImageTex"));
	}

	@Test
	public void job12PausingTheAppSavesTheTopScore() throws Exception {
		openLevel(1);
		game.currentScore = 3;
		game.topScore = 2;
		// Pausing the app saves the currentScore of 3 as top_score, since it beats the topScore of
		// 2.
		game.pause();
		assertEquals(3, prefs().getInteger("top_score"));
	}

	@Test
	public void job13ProgressIsReadBackOnTheNextStart() throws Exception {
		start();
		// Turns sound off, which the next start must read back from storage.
		touch(430, 100);
		assertFalse(nextStart().getSoundState());
		completeLevel1();
		StellerRiderGame next = nextStart();
		assertEquals(10, next.topScore);
		assertFalse(next.getSoundState());
		assertEquals(2, next.getCurrentGameLevel());
	}

	/** A game started on preferences read anew from storage, as on the next start. */
	StellerRiderGame nextStart() {
		// getPreferences now returns a new HeadlessPreferences that loads the file under prefs, so
		// only values flushed to disk reach the next game.
		doReturn(new HeadlessPreferences(PREFS, "prefs")).when(app).getPreferences(PREFS);
		StellerRiderGame next = new StellerRiderGame(resolver);
		next.create();
		return next;
	}
}
