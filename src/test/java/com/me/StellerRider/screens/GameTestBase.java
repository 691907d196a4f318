/*
 * Gives every test class the same libGDX world. setUpGame runs before each test: it resets the
 * shared application mock, installs fresh GL, graphics, input and audio mocks, clears the stored
 * preferences and builds a new StellerRiderGame on a spied PlayGamesStandIn. Tests then call start
 * or openLevelMenu to run create and reach a screen, and touch to press one point for one rendered
 * frame. The reflection helpers read and write private fields, so tests can open touch gates, move
 * timers and check which image or digits a sprite shows. The application and the texture counter
 * are static and outlive single tests.
 */
package com.me.StellerRider.screens;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.TimeUtils;
import com.me.StellerRider.StellerRiderGame;
import com.me.StellerRider.objects.Balloon;
import com.me.StellerRider.desktop.PlayGamesStandIn;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.mockito.stubbing.Answer;

/**
 * Starts the libGDX headless backend once, with its home and preferences in a temporary folder,
 * and gives each test a new game whose GL, screen size, input and audio are mocks.
 */
public abstract class GameTestBase {
	/**
	 * The name under which the game's preferences are stored; prefs() and JobsTest.nextStart open
	 * them by this name.
	 */
	static final String PREFS = "Game Preferences";
	/**
	 * Static because the headless backend is built only once per JVM. It is a mock that delegates
	 * to the real HeadlessApplication, so calls such as exit() and getPreferences can be verified
	 * or stubbed.
	 */
	static Application app;
	protected StellerRiderGame game;
	protected PlayGamesStandIn resolver;
	protected Input input;
	/**
	 * Never reset, so each mocked texture gets a new nonzero handle; a handle of 0 then only ever
	 * means a disposed texture, which disposed() relies on.
	 */
	static int textureHandles;

	@Before
	public void setUpGame() throws Exception {
		if (app == null) {
			// HeadlessFiles reads user.home when its class loads, so this must come before the
			// backend starts; the preferences then land in a temporary folder under prefs.
			System.setProperty("user.home", Files.createTempDirectory("steller-rider").toString());
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = "prefs";
			app = mock(Application.class, delegatesTo(new HeadlessApplication(new ApplicationAdapter() {}, config)));
		}
		// Drops the stubs and recorded calls left by the last test, such as nextStart's
		// getPreferences stub or an earlier exit() call, while the delegating default answer stays
		// in place.
		reset(app);
		// The HeadlessApplication constructor installs itself here, so the mock is put back to
		// make the game's calls reach it.
		Gdx.app = app;
		GL20 gl = mock(GL20.class);
		// ShaderProgram treats a shader or program id of 0 as a failure, so SpriteBatch needs
		// these nonzero ids before it can be built.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenAnswer(invocation -> ++textureHandles);
		doAnswer(status(GL20.GL_COMPILE_STATUS)).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(status(GL20.GL_LINK_STATUS)).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		// The same size as the desktop window. A fixed delta of 0.02 s makes every render move
		// things by the same amount.
		when(graphics.getWidth()).thenReturn(480);
		when(graphics.getHeight()).thenReturn(800);
		when(graphics.getDeltaTime()).thenReturn(0.02f);
		Gdx.graphics = graphics;
		Gdx.input = input = mock(Input.class);
		// RETURNS_MOCKS makes newMusic and newSound hand back mocks, on which tests verify play
		// and stop.
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		// The preferences file outlives each test in the shared temporary home, so it is emptied
		// and written back before the game reads it.
		prefs().clear();
		prefs().flush();
		// A spy keeps the real logging and still lets tests verify submitScoreGPGS and
		// showLeaderboardScreenGPGS.
		resolver = spy(new PlayGamesStandIn());
		game = new StellerRiderGame(resolver);
	}

	/**
	 * Answers glGetShaderiv and glGetProgramiv by writing 1 into the buffer only when the queried
	 * name matches. Compile and link then look successful to ShaderProgram, and other queries
	 * leave the buffer as it was given.
	 */
	private static Answer<Void> status(int name) {
		return invocation -> {
			if ((Integer) invocation.getArgument(1) == name)
				((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		};
	}

	protected static Preferences prefs() {
		// Goes through the app mock rather than a kept instance, so a doReturn stub can swap in
		// preferences read anew from storage.
		return app.getPreferences(PREFS);
	}

	/** A touch at (x, y) in camera units, y up, held for one frame. */
	protected void touch(float x, float y) {
		// Input y counts down from row 0 at the top of the 800-pixel screen, so a camera y of 412
		// becomes 799 - 412 = 387; coordinates are truncated to whole pixels.
		when(input.isTouched()).thenReturn(true);
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn(799 - (int) y);
		game.render();
		// Released after the one frame, so the next render sees no touch and a button is not
		// pressed twice.
		when(input.isTouched()).thenReturn(false);
	}

	/** A time that lies the given seconds in the past, for the screens' touch gates and timers. */
	protected static long secondsAgo(double seconds) {
		// secondsAgo(2) is now minus 2e9 ns; a screen whose initTime is set to it behaves as if it
		// had been shown two seconds ago.
		return TimeUtils.nanoTime() - (long) (seconds * 1e9);
	}

	protected static Object get(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so the field must be declared
		// there and not inherited from a superclass.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	protected static void set(Object owner, String name, Object value) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	/** The file name of the image that a sprite field of a button, label or digit label shows. */
	protected static String art(Object owner, String spriteField) throws Exception {
		Sprite sprite = (Sprite) get(owner, spriteField);
		// Works only for textures loaded from a file, whose data is a FileTextureData; name()
		// keeps the extension.
		return ((FileTextureData) sprite.getTexture().getTextureData()).getFileHandle().name();
	}

	/** Whether the texture that a field holds, or that a sprite field shows, has been freed. */
	protected static boolean disposed(Object owner, String field) throws Exception {
		Object value = get(owner, field);
		Texture texture = value instanceof Sprite ? ((Sprite) value).getTexture() : (Texture) value;
		// A libGDX texture's handle is set to 0 when it is disposed, and thanks to textureHandles
		// a live texture never has 0.
		return texture.getTextureObjectHandle() == 0;
	}

	@SuppressWarnings("unchecked")
	protected static <T> List<T> list(Object owner, String name) throws Exception {
		return (List<T>) get(owner, name);
	}

	/** The three digits that a digit label shows. */
	protected static String digits(Object label) throws Exception {
		// Each digit sprite shows an image named for its digit, so 0.png, 4.png and 5.png give
		// 045.
		return (art(label, "firstDigitSprite") + art(label, "secondDigitSprite") + art(label, "thirdDigitSprite"))
				.replace(".png", "");
	}

	/** Drops a balloon with its centre at (x, y) into a level's balloon list. */
	protected static Balloon balloonCentredAt(Object level, float x, float y) throws Exception {
		Balloon balloon = new Balloon(3);
		// The location is set 35 units below and left of the wanted centre on both axes, the
		// corner-to-centre distance these tests use for a balloon.
		balloon.setLocation(x - 35, y - 35);
		list(level, "balloonList").add(balloon);
		return balloon;
	}

	/** Starts the game as the launcher does, and opens the touch gate of its main menu. */
	protected MainMenuScreen start() {
		game.create();
		MainMenuScreen menu = (MainMenuScreen) game.getScreen();
		// The main menu ignores touches for a while after it appears; an initTime two seconds back
		// lets the first touch through.
		menu.initTime = secondsAgo(2);
		return menu;
	}

	/** Starts the game, touches Levels and opens the touch gate of the level menu. */
	protected LevelMenuScreen openLevelMenu() {
		start();
		// The spot of the Levels button on the main menu.
		touch(345, 412);
		LevelMenuScreen levels = (LevelMenuScreen) game.getScreen();
		levels.initTime = secondsAgo(2);
		return levels;
	}
}
