/*
 * Shown after a level is won, it draws the background, the wheel on its stand, a "level complete"
 * label and two buttons. Touches count only after one second has passed since the screen was made
 * or since the last touch. The back button makes a new MainMenuScreen the active screen and
 * releases this one's textures and UI objects. The share button passes game.currentScore, the
 * score left by the finished level, to game.actionResolver.submitScoreGPGS.
 */
package com.me.StellerRider.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.me.StellerRider.StellerRiderGame;
import com.me.StellerRider.objects.Label;
import com.me.StellerRider.uiComponents.Button;

public class LevelCompleteScreen implements Screen
{
	final StellerRiderGame	game;

	OrthographicCamera		camera;

	Texture					backImageTex;
	Sprite					backgroundSprite;
	Texture					wheelStandImageTex;
	Sprite					wheelStandSprite;
	Texture					woodenCircleImageTex;
	Sprite					woodenCircleSprite;

	Button					backToMainMenuButton;
	Button					shareOnLeaderboardButton;
	Label					levelCompleteLabel;
	long					initTime;

	ShapeRenderer			shapeRenderer;

	private static int		WIDTH	= 480;
	private static int		HEIGHT	= 800;

	public LevelCompleteScreen(final StellerRiderGame passed_game)
	{
		game = passed_game;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, WIDTH, HEIGHT);

		// Starts the one-second guard (1000000000 ns), so a finger still down from the level's
		// last hit is not read as a button press.
		initTime = TimeUtils.nanoTime();

		backImageTex = new Texture(Gdx.files.internal("data/game_background.png"));
		backgroundSprite = new Sprite(backImageTex);
		backgroundSprite.setPosition(0, 0);
		backgroundSprite.setSize(HEIGHT, HEIGHT);

		wheelStandImageTex = new Texture(Gdx.files.internal("data/wheel_stand.png"));
		wheelStandSprite = new Sprite(wheelStandImageTex);
		// WIDTH - 305 is 175, so the stand's corner is at (175, 65) and the wheel's at (175, 75),
		// both 150 units square.
		wheelStandSprite.setPosition(WIDTH - 305, 65);
		wheelStandSprite.setSize(150, 150);

		woodenCircleImageTex = new Texture(Gdx.files.internal("data/wheel.png"));
		woodenCircleSprite = new Sprite(woodenCircleImageTex);
		woodenCircleSprite.setPosition(WIDTH - 305, 75);
		woodenCircleSprite.setSize(150, 150);

		createUiComponents();
	}

	@Override
	public void render(float delta)
	{
		// clear screen with dark blue color
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// updating camera data
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);

		// drawing sprites and animations
		game.batch.begin();
		backgroundSprite.draw(game.batch);
		wheelStandSprite.draw(game.batch);
		// The stand is drawn before the wheel so the wheel appears on top of it.
		woodenCircleSprite.draw(game.batch);

		drawUiComponents();

		game.batch.end();

		// Any touch after the guard, on a button or not, resets initTime, so holding a finger down
		// gives at most one action per second.
		if (Gdx.input.isTouched() && TimeUtils.nanoTime() - initTime > 1000000000)
		{
			// input point transformation into camera coordinates
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			if (backToMainMenuButton.isClicked(touchPos))
			{
				game.setScreen(new MainMenuScreen(game));
				dispose();
			}
			if (shareOnLeaderboardButton.isClicked(touchPos))
			{
				game.actionResolver.submitScoreGPGS(game.currentScore);
			}
			initTime = TimeUtils.nanoTime();
		}
	}

	public void createUiComponents()
	{
		// initialize label
		levelCompleteLabel = new Label();
		levelCompleteLabel.setLevelCompletedLabel();
		// HEIGHT - 400 puts the label's corner at y 400.
		levelCompleteLabel.setLocation(40, HEIGHT - 400);

		// initiate buttons
		backToMainMenuButton = new Button();
		backToMainMenuButton.setBackToMainMenuButton();
		// Both buttons sit at y 270 (HEIGHT - 530), at x 70 and x 270.
		backToMainMenuButton.setLocation(70, HEIGHT - 530);

		shareOnLeaderboardButton = new Button();
		shareOnLeaderboardButton.setShareOnLeaderboardButton();
		shareOnLeaderboardButton.setLocation(270, HEIGHT - 530);

	}

	public void drawUiComponents()
	{
		// draw the label
		if (levelCompleteLabel != null)
			levelCompleteLabel.draw(game.batch);
		// draw the button
		if (backToMainMenuButton != null)
			backToMainMenuButton.draw(game.batch);

		if (shareOnLeaderboardButton != null)
			shareOnLeaderboardButton.draw(game.batch);
	}

	@Override
	public void resize(int width, int height)
	{}

	@Override
	public void show()
	{}

	@Override
	public void hide()
	{}

	@Override
	public void pause()
	{}

	@Override
	public void resume()
	{}

	/**
	 * Only textures and UI objects are released, since this screen loads no music or sounds.
	 */
	@Override
	public void dispose()
	{
		backImageTex.dispose();
		wheelStandImageTex.dispose();
		woodenCircleImageTex.dispose();
		levelCompleteLabel.dispose();
		backToMainMenuButton.dispose();
		shareOnLeaderboardButton.dispose();
	}
}
