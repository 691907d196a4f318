package com.me.StellerRider.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.me.StellerRider.StellerRiderGame;
import com.me.StellerRider.objects.Balloon;
import com.me.StellerRider.objects.Label;
import com.me.StellerRider.objects.SpaceCraft;
import com.me.StellerRider.uiComponents.Button;
import com.me.StellerRider.uiComponents.DigitLabel;

import java.util.ArrayList;

public class GameLevel_1_Screen implements Screen {

	final StellerRiderGame game;

	// Game screen size
	private static int WIDTH = 480;
	private static int HEIGHT = 800;
	
	private static int targetScore = 10;

	ShapeRenderer shapeRenderer;

	Texture backImageTex;
	Sprite backgroundSprite;

	Texture wheelStandImageTex;
	Sprite wheelStandSprite;

	Texture woodenCircleImageTex;
	Sprite woodenCircleSprite;

	SpaceCraft spaceCraft;
	int spaceCraftIndex;
	ArrayList<SpaceCraft> spaceCraftList;

	int lifeValue;

	Balloon balloon;
	int balloonIndex;
	ArrayList<Balloon> balloonList;

	long initTime;
	long lastBalloonTime;

	Music backgroundMusic;
	Sound balloonBlastSound;
	Sound balloonPassSound;
	Sound beatTopScoreSound;

	OrthographicCamera camera;

	Label levelNumberLabel;
	Label scoreLabel;
	Label finalLabel;
	Label lifeLabel;
	DigitLabel scoreDigitLabel;
	DigitLabel finalDigitLabel;
	DigitLabel lifeDigitLabel;
	Button pauseResumeButton;

	public GameLevel_1_Screen(final StellerRiderGame passed_game) {
		game = passed_game;

		// load sound files
		balloonBlastSound = Gdx.audio.newSound(Gdx.files
				.internal("data/balloon_blast_sound.wav"));
		balloonPassSound = Gdx.audio.newSound(Gdx.files
				.internal("data/passing_balloon.wav"));
		beatTopScoreSound = Gdx.audio.newSound(Gdx.files
				.internal("data/happy_clapps.wav"));

		initTime = TimeUtils.nanoTime();
		lastBalloonTime = TimeUtils.nanoTime();

		// create and configure camera
		camera = new OrthographicCamera();
		camera.setToOrtho(false, WIDTH, HEIGHT);

		backImageTex = new Texture(Gdx.files.internal("data/game_background.png"));
		backgroundSprite = new Sprite(backImageTex);
		backgroundSprite.setPosition(0, 0);
		// The background is 800x800, wider than the 480 screen, so its right part lies off-screen.
		backgroundSprite.setSize(HEIGHT, HEIGHT);

		wheelStandImageTex = new Texture(Gdx.files.internal("data/wheel_stand.png"));
		wheelStandSprite = new Sprite(wheelStandImageTex);
		wheelStandSprite.setPosition(175, 65);
		wheelStandSprite.setSize(150, 150);
		
		woodenCircleImageTex = new Texture(Gdx.files.internal("data/wheel.png"));
		woodenCircleSprite = new Sprite(woodenCircleImageTex);
		woodenCircleSprite.setPosition(175, 75);
		woodenCircleSprite.setSize(150, 150);

		// create array of balloons
		balloonList = new ArrayList<Balloon>();

		// create array of space crafts
		spaceCraftList = new ArrayList<SpaceCraft>();

		// create space craft
		createSpaceCraft();

		// set initial life and score values
		setLifeValue(3);
		setScoreValue(0);

		// create labels, digit labels and the pause button
		createUiComponents();

		// load background music file
		backgroundMusic = Gdx.audio.newMusic(Gdx.files
				.internal("data/background_music.wav"));

		// background music will be looped
		backgroundMusic.setLooping(true);
		
		// Music is created and looped regardless, but only started when sound is enabled.
		if(game.getSoundState()) {
			backgroundMusic.play();
		}
	}

	@Override
	public void render(float delta) {
		// clear screen with a dark blue color. the
		// arguments to glClearColor are the red, green
		// blue and alpha component in the range [0,1]
		// of the color to be used to clear the screen.
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// tell the camera to update its matrices.
		camera.update();

		// tell the SpriteBatch to render in the
		// coordinate system specified by the camera.
		game.batch.setProjectionMatrix(camera.combined);

		// game.state false means paused: nothing spawns or moves, but objects are still drawn and
		// touches are still handled so the button can resume.
		if (game.state == true) {
			// 5000000000 ns is 5 seconds, so one balloon is spawned every 5 seconds, only while
			// the game is running.
			if (TimeUtils.nanoTime() - lastBalloonTime > 5000000000f) {
				createBalloon();
				lastBalloonTime = TimeUtils.nanoTime();
			}
			
			moveBalloons(delta);
			
			spaceCraft.move(delta);
			moveSpaceCrafts(delta);
		}
		
		// begin a new batch and draw the objects
		game.batch.begin();

		backgroundSprite.draw(game.batch);
		wheelStandSprite.draw(game.batch);
		woodenCircleSprite.draw(game.batch);
		drawBalloons(game.batch);
		spaceCraft.draw(game.batch);
		drawSpaceCrafts(game.batch);
		drawUiComponents();
		
		game.batch.end();

		// A lost last life has already shown the main menu: this screen is done.
		if (game.getScreen() != this) {
			dispose();
			return;
		}

		if (Gdx.input.isTouched()) {
			// Taps are accepted at most once per second (1000000000 ns). initTime is set in the
			// constructor, so a touch carried over from the previous screen within the first
			// second is ignored.
			if (TimeUtils.nanoTime() - initTime > 1000000000) {
				Vector3 touchPos = new Vector3();
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				// Converts screen pixels, with y pointing down, into the 480x800 world of the
				// camera so the button and objects can be compared in one space.
				camera.unproject(touchPos);
				
				if (pauseResumeButton.isClicked(touchPos)) {
					if (game.state == true) {
						game.state = false;
						pauseResumeButton.setResumeButton();
					} 
					else {
						game.state = true;
						pauseResumeButton.setPauseButton();
					}
				}
				else {
					// The orbiting craft is launched and handed to the list of free crafts, and a
					// fresh one takes its place, so there is always exactly one craft on the
					// orbit.
					spaceCraft.leaveOrbit();
					spaceCraftList.add(spaceCraft);
					createSpaceCraft();
				}
				
				initTime = TimeUtils.nanoTime();
			}
		}

		for (spaceCraftIndex = 0; spaceCraftIndex < spaceCraftList.size(); spaceCraftIndex++) {
			Vector3 spaceCraftCenter = spaceCraftList.get(spaceCraftIndex)
					.getCenterAndRadius();

			for (balloonIndex = 0; balloonIndex < balloonList.size(); balloonIndex++) {
				Vector3 balloonCenter = balloonList.get(balloonIndex)
						.getCenterAndRadius();

				if (isCirclesIntersect(spaceCraftCenter, balloonCenter)) {
					if(game.getSoundState()) {
						balloonBlastSound.play(1.0f);
					}
					
					// remove balloon and space craft
					balloonList.remove(balloonIndex).dispose();
					spaceCraftList.remove(spaceCraftIndex).dispose();

					incScoreValue();
					
					// Reaching targetScore ends the level. The level saved as 2 is only written
					// when the current level is 1, so later progress is never lowered.
					if (game.currentScore >= targetScore) {
						if (game.currentScore >= game.topScore) {
							game.topScore = game.currentScore;
							game.saveTopScore(game.topScore);
						}
						backgroundMusic.dispose();
						if(game.getSoundState()) {
							beatTopScoreSound.play(1.0f);
						}
						if (game.getCurrentGameLevel() == 1)
							game.saveCurrentGameLevel(2);
						System.out.println("test: game.setScreen(new LevelCompleteScreen(game))");
						game.setScreen(new LevelCompleteScreen(game));
						dispose();
						return;
					}
					// The craft is used up, so it meets no more balloons, and the next craft now
					// stands at its index.
					spaceCraftIndex--;
					break;
				}
			}
		}
	}

	// ================================== //
	// ================================== //
	// ================================== //
	public void createSpaceCraft() {
		// create a new space craft object
		spaceCraft = new SpaceCraft();

		// set spaceCraft orbital path
		spaceCraft.setOrbit(WIDTH / 2, 178 - 38, 75);

		// set spaceCraft location same as first point in its orbit
		spaceCraft.setLocation(spaceCraft.orbitCoordinates.get(0).x,
				spaceCraft.orbitCoordinates.get(0).y);

		// set spaceCraft's linear velocity
		spaceCraft.setLinearVelocity(300.0f);
		// set spaceCraft's next immediate destination
		spaceCraft.setDestination(spaceCraft.orbitCoordinates.get(1).x,
				spaceCraft.orbitCoordinates.get(1).y);
	}

	// ============================= //
	public void moveSpaceCrafts(float deltaTime) {
		for (int spaceCraftIndex = 0; spaceCraftIndex < spaceCraftList.size(); spaceCraftIndex++) {
			spaceCraftList.get(spaceCraftIndex).move(deltaTime);
		}
	}

	// ============================= //
	public void drawSpaceCrafts(SpriteBatch batch) {
		for (int spaceCraftIndex = 0; spaceCraftIndex < spaceCraftList.size(); spaceCraftIndex++) {
			SpaceCraft tempSpaceCraft = spaceCraftList.get(spaceCraftIndex);
			
			if (isWithinScreen(tempSpaceCraft.getLocation())) {
				tempSpaceCraft.draw(batch);
			} 
			else {
				spaceCraftList.remove(spaceCraftIndex).dispose();
				spaceCraftIndex--;
			}
		}
	}

	// ================================== //
	// ================================== //
	// ================================== //
	public void createBalloon() {
		// create a new balloon object
		balloon = new Balloon(
				MathUtils.random(1, Balloon.numBalloonColours));

		balloon.setLinearVelocity(100.0f);

		// x ranges from 0 to WIDTH - BALLOON_WIDTH so the whole balloon fits horizontally; it
		// enters at the top edge.
		balloon.setLocation(
				MathUtils.random(0, WIDTH - Balloon.BALLOON_WIDTH), HEIGHT);

		// add it to the balloon list
		balloonList.add(balloon);
	}

	// ============================= //
	public void moveBalloons(float deltaTime) {
		for (int balloonIndex = 0; balloonIndex < balloonList.size(); balloonIndex++) {
			balloonList.get(balloonIndex).move(deltaTime);
		}
	}

	// ============================= //
	public void drawBalloons(SpriteBatch batch) {
		for (int balloonIndex = 0; balloonIndex < balloonList.size(); balloonIndex++) {
			Balloon tempBalloon = balloonList.get(balloonIndex);
			if (isWithinScreen(tempBalloon.getLocation())) {
				tempBalloon.draw(batch);
			} 
			else {
				// A balloon leaving the screen was missed. It costs one life, and at zero lives
				// the top score is kept and play returns to the main menu.
				balloonList.remove(balloonIndex).dispose();
				balloonIndex--;
				if(game.getSoundState()) {
					balloonPassSound.play(1.0f);
				}
				decLifeValue();
				
				if (getLifeValue() <= 0) {
					if (game.currentScore >= game.topScore){
						game.topScore = game.currentScore;
						game.saveTopScore(game.topScore);
					}
					game.setScreen(new MainMenuScreen(game));
					backgroundMusic.dispose();
					return;
				}
			}
		}	
	}

	// ================================== //
	// ================================== //
	// ================================== //

	public boolean isCirclesIntersect(Vector3 spaceCraftCenter,
			Vector3 balloonCenter) {
		// The z component carries each circle's radius. dst() is given the craft's own z, so it
		// measures only the 2D distance between the centres.
		// Overlap means the radii sum is larger than the centre distance. For radii 20 and 30 with
		// centres 40 apart, 50 > 40 counts as a hit; at 50 apart it does not.
		return (spaceCraftCenter.z + balloonCenter.z > spaceCraftCenter.dst(
				balloonCenter.x, balloonCenter.y, spaceCraftCenter.z));
	}

	// =================================== //
	public boolean isWithinScreen(Vector3 location) {
		// The 64 margin keeps an object counted as visible until its assumed 64-pixel extent has
		// fully passed the left or bottom edge. Right and top compare the origin only, so a
		// balloon spawned at y = HEIGHT (800) still counts as within.
		if (location.x + 64 < 0)
			return false;
		if (location.x > WIDTH)
			return false;
		if (location.y + 64 < 0)
			return false;
		if (location.y > HEIGHT)
			return false;

		return true;
	}

	// =================================== //
	public void setLifeValue(int lifeValue) {
		this.lifeValue = lifeValue;
	}

	public int getLifeValue() {
		return lifeValue;
	}

	public void decLifeValue() {
		lifeValue--;
	}

	public void incLifeValue() {
		lifeValue++;
	}

	// =================================== //
	public void setScoreValue(int scoreValue) {
		// The score lives on the game object rather than on this screen, so it stays available
		// after the level ends.
		game.currentScore = scoreValue;
	}

	public int getScoreValue() {
		return game.currentScore;
	}

	public void incScoreValue() {
		game.currentScore++;
	}

	// =================================== //
	public void drawScoreBoard(SpriteBatch batch) {
		String score = "Score: " + getScoreValue();
		String life = "Life: " + getLifeValue();

		// draw the text
		game.font.draw(game.batch, score, 10, 130);
		game.font.draw(game.batch, life, 10, 100);
	}

	// ========================================== //
	// ========================================== //
	// ========================================== //
	public void createUiComponents() {
		levelNumberLabel = new Label();	
		levelNumberLabel.setLevel1Label();
	    levelNumberLabel.setLocation(125, 730);		

		scoreLabel = new Label();
		scoreLabel.setScoreLabel();
		scoreLabel.setLocation(200, 635);
		
		finalLabel = new Label();
		finalLabel.setFinalLabel();
		finalLabel.setLocation(200, 585);

		lifeLabel = new Label();
		lifeLabel.setLifeLabel();
		lifeLabel.setLocation(200, 535);
		
		scoreDigitLabel = new DigitLabel();
		scoreDigitLabel.setNumber(0);
		scoreDigitLabel.setLocation(380, 677);

		finalDigitLabel = new DigitLabel();
		finalDigitLabel.setNumber(0);
		finalDigitLabel.setLocation(380, 627);
		
		lifeDigitLabel = new DigitLabel();
		lifeDigitLabel.setNumber(0);
		lifeDigitLabel.setLocation(380, 577);
		
		pauseResumeButton = new Button();
		pauseResumeButton.setPauseButton();
		pauseResumeButton.setLocation(390, 70);
	}

	// ===================================== //
	public void drawUiComponents() {

		if (levelNumberLabel != null) {
	        levelNumberLabel.draw(game.batch);
		}
		
		if (scoreLabel != null) {
			scoreLabel.draw(game.batch);
		}
		
		if (finalLabel != null) {
			finalLabel.draw(game.batch);
		}
		
		if (lifeLabel != null) {
			lifeLabel.draw(game.batch);
		}
		
		if (scoreDigitLabel != null) {
			// Digit labels are refreshed every frame from the current score and life;
			// finalDigitLabel shows the target.
			scoreDigitLabel.setNumber(getScoreValue());
			scoreDigitLabel.draw(game.batch);
		}

		if (finalDigitLabel != null) {
			finalDigitLabel.setNumber(targetScore);
			finalDigitLabel.draw(game.batch);
		}

		if (lifeDigitLabel != null) {
			lifeDigitLabel.setNumber(getLifeValue());
			lifeDigitLabel.draw(game.batch);
		}
		
		if (pauseResumeButton != null) {
			pauseResumeButton.draw(game.batch);
		}
	}


	// ========================================== //
	// ========================================== //
	// ========================================== //
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		// Saving here keeps a new top score if the app is backgrounded and never resumed.
		if (game.currentScore >= game.topScore){
			game.topScore = game.currentScore;
			game.saveTopScore(game.topScore);
		}
		
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// The music is already released when the level ends. The sounds are kept, since freeing
		// them would cut off the pop and applause that have just started.
		backImageTex.dispose();
		wheelStandImageTex.dispose();
		woodenCircleImageTex.dispose();
		levelNumberLabel.dispose();
		scoreLabel.dispose();
		finalLabel.dispose();
		lifeLabel.dispose();
		scoreDigitLabel.dispose();
		finalDigitLabel.dispose();
		lifeDigitLabel.dispose();
		pauseResumeButton.dispose();
		spaceCraft.dispose();
		for (SpaceCraft leftSpaceCraft : spaceCraftList)
			leftSpaceCraft.dispose();
		for (Balloon leftBalloon : balloonList)
			leftBalloon.dispose();
		spaceCraft = null;
		balloonList = null;
		balloon = null;
	}
}
