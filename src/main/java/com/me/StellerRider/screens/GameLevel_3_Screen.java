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

/**
 * Level 3 gameplay. A balloon falls from the top every three seconds, and each tap launches the
 * craft circling the wheel. Hitting targetScore balloons completes the level. Three missed
 * balloons end the game.
 */
public class GameLevel_3_Screen implements Screen
{
	private static int	WIDTH	= 480;
	private static int	HEIGHT	= 800;
	
	/**
	 * Number of hits needed to complete the level. It is also shown by finalDigitLabel every
	 * frame.
	 */
	private static int	targetScore	= 100;
	
	final StellerRiderGame	game;
	
	OrthographicCamera			camera;
	SpaceCraft					spaceCraft;
	Balloon						balloon;
	ArrayList<SpaceCraft>		spaceCraftList;
	ArrayList<Balloon>			balloonList;
	
	/**
	 * Time of the last accepted touch, or of construction. Touches within one second of it are
	 * ignored.
	 */
	long			initTime;
	long			lastBalloonTime;
	int				spaceCraftIndex;
	int				balloonIndex;
	
	Texture			backImageTex;
	Sprite			backgroundSprite;
	Texture			wheelStandImageTex;
	Sprite			wheelStandSprite;
	Texture			woodenCircleImageTex;
	Sprite			woodenCircleSprite;
	
	Music			backgroundMusic;
	Sound			balloonBlastSound;
	Sound			balloonPassSound;
	Sound			beatTopScoreSound;
	
	Label			levelNumberLabel;
	Label			scoreLabel;
	Label			finalLabel;
	Label			lifeLabel;
	DigitLabel		scoreDigitLabel;
	DigitLabel		finalDigitLabel;
	DigitLabel		lifeDigitLabel;
	Button			pauseResumeButton;
	ShapeRenderer	shapeRenderer;
	
	int				lifeValue;
	
	public GameLevel_3_Screen(final StellerRiderGame passed_game)
	{
		game = passed_game;
		
		// load sounds
		balloonBlastSound = Gdx.audio.newSound(Gdx.files.internal("data/balloon_blast_sound.wav"));
		balloonPassSound = Gdx.audio.newSound(Gdx.files.internal("data/passing_balloon.wav"));
		beatTopScoreSound = Gdx.audio.newSound(Gdx.files.internal("data/happy_clapps.wav"));
		
		// counters for spawning spaceCraft and balloons
		initTime = TimeUtils.nanoTime();
		lastBalloonTime = TimeUtils.nanoTime();
		
		// create the camera
		camera = new OrthographicCamera();
		// All positions below use this 480x800 camera space, with y growing upwards from the
		// bottom edge.
		camera.setToOrtho(false, WIDTH, HEIGHT);
		
		backImageTex = new Texture(Gdx.files.internal("data/game_background.png"));
		backgroundSprite = new Sprite(backImageTex);
		backgroundSprite.setPosition(0, 0);
		backgroundSprite.setSize(HEIGHT, HEIGHT);
		
		wheelStandImageTex = new Texture(Gdx.files.internal("data/wheel_stand.png"));
		wheelStandSprite = new Sprite(wheelStandImageTex);
		wheelStandSprite.setPosition(WIDTH - 305, 65);
		wheelStandSprite.setSize(150, 150);
		
		woodenCircleImageTex = new Texture(Gdx.files.internal("data/wheel.png"));
		woodenCircleSprite = new Sprite(woodenCircleImageTex);
		woodenCircleSprite.setPosition(WIDTH - 305, 75);
		woodenCircleSprite.setSize(150, 150);
		
		// create lists for balloons and space crafts and spawn the first space craft
		balloonList = new ArrayList<Balloon>();
		spaceCraftList = new ArrayList<SpaceCraft>();
		createSpaceCraft();
		
		// set life and score value of game level
		setLifeValue(3);
		setScoreValue(0);
		createUiComponents();
		
		// loading music and starting the music
		backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/background_music.wav"));
		backgroundMusic.setLooping(true);
		// The music is loaded even with sound off, so dispose() calls on it always have an object.
		if(game.getSoundState())
			backgroundMusic.play();
		
	}
	
	public void render(float delta)
	{
		
		// clear screen with almost blackish blue color
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// updating camera data
		camera.update();
		// The batch belongs to the game and other screens use it too, so the projection is set
		// again every frame.
		game.batch.setProjectionMatrix(camera.combined);
		
		// calculating draw/move for balloon creation and its movement
		if(game.state)
		{
			// 3000000000 ns is 3 seconds between balloon spawns.
			if(TimeUtils.nanoTime() - lastBalloonTime > 3000000000f)
			{ // spawn a balloon every three seconds
				createBalloon();
				lastBalloonTime = TimeUtils.nanoTime();
			}
			moveBalloons(delta);
			
			// calculating move for the orbiting and the launched space crafts
			spaceCraft.move(delta);
			moveSpaceCrafts(delta);
		}
		
		// drawing sprites and animations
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
		if(game.getScreen() != this)
		{
			dispose();
			return;
		}
		
		// processing user input and launching space craft
		if(Gdx.input.isTouched() && TimeUtils.nanoTime() - initTime > 1000000000)
		{
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts window pixels (y down) into camera coordinates, the same space the button
			// locations use.
			camera.unproject(touchPos);
			if(pauseResumeButton.isClicked(touchPos))
			{
				if(game.state)
				{
					game.state = false;
					pauseResumeButton.setResumeButton();
				}
				else
				{
					game.state = true;
					pauseResumeButton.setPauseButton();
				}
			}
			else
			{
				// The launched craft moves into spaceCraftList and a new one takes its place on
				// the orbit, so one craft always circles the wheel.
				spaceCraft.leaveOrbit();
				spaceCraftList.add(spaceCraft);
				createSpaceCraft(); // respawn space craft within orbit
			}
			initTime = TimeUtils.nanoTime();
		}
		
		// checking collision
		for(spaceCraftIndex = 0; spaceCraftIndex < spaceCraftList.size(); spaceCraftIndex++)
		{
			Vector3 obj1 = spaceCraftList.get(spaceCraftIndex).getCenterAndRadius();
			for(balloonIndex = 0; balloonIndex < balloonList.size(); balloonIndex++)
			{
				Vector3 obj2 = balloonList.get(balloonIndex).getCenterAndRadius();
				if(isCirclesIntersect(obj1, obj2))
				{
					if(game.getSoundState())
						balloonBlastSound.play(1f);
					
					// A hit uses up both the balloon and the craft and adds one to the score.
					balloonList.remove(balloonIndex).dispose();
					spaceCraftList.remove(spaceCraftIndex).dispose();
					
					// increasing score
					incScoreValue();
					
					// checking if its final target score
					if(game.currentScore >= targetScore)
					{
						// Uses >= so that tying the best score still saves it.
						if(game.currentScore >= game.topScore)
						{
							game.topScore = game.currentScore;
							game.saveTopScore(game.topScore);
						}
						
						// unloading background music and playing applause
						backgroundMusic.dispose();
						if(game.getSoundState())
							beatTopScoreSound.play(1f);
						// unlock the next level if this is the current level of the game
						if(game.getCurrentGameLevel() == 3)
							game.saveCurrentGameLevel(4);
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
	
	/**
	 * Create the new space craft object
	 */
	public void createSpaceCraft()
	{
		spaceCraft = new SpaceCraft();
		// The orbit must be set first, because location and destination read orbitCoordinates
		// points 0 and 1.
		spaceCraft.setOrbit(WIDTH / 2, 140, 75);
		spaceCraft.setLocation(spaceCraft.orbitCoordinates.get(0).x, spaceCraft.orbitCoordinates.get(0).y);
		spaceCraft.setLinearVelocity(400);
		spaceCraft.setDestination(spaceCraft.orbitCoordinates.get(1).x, spaceCraft.orbitCoordinates.get(1).y);
		
	}
	
	/**
	 * Move the space craft
	 * 
	 * @param deltaTime
	 */
	public void moveSpaceCrafts(float deltaTime)
	{
		for(int index = 0; index < spaceCraftList.size(); index++)
		{
			spaceCraftList.get(index).move(deltaTime);
		}
	}
	
	/**
	 * draw the moved spaceCrafts at new locations and remove if moves out of screen area
	 * 
	 * @param batch
	 */
	public void drawSpaceCrafts(SpriteBatch batch)
	{
		for(int index = 0; index < spaceCraftList.size(); index++)
		{
			SpaceCraft tempSpaceCraft = spaceCraftList.get(index);
			if(isWithinScreen(tempSpaceCraft.getLocation()))
			{ // if within screen area
				tempSpaceCraft.draw(batch);
			}
			else
			{ // if moves out of screen area
				spaceCraftList.remove(index).dispose();
				index--;
			}
		}
	}
	
	/**
	 * creates a new balloon of random color
	 */
	public void createBalloon()
	{
		// MathUtils.random(int, int) includes both ends, so the colour is 1 to numBalloonColours.
		balloon = new Balloon(MathUtils.random(1, Balloon.numBalloonColours));
		balloon.setLinearVelocity(150);
		// x runs from 0 to WIDTH - BALLOON_WIDTH, so the whole balloon fits across the screen. y =
		// HEIGHT passes isWithinScreen, which rejects only y > HEIGHT, so a new balloon is not
		// dropped on its first frame.
		balloon.setLocation(MathUtils.random(0, WIDTH - Balloon.BALLOON_WIDTH), HEIGHT);
		balloonList.add(balloon);
	}
	
	/**
	 * Move the balloons
	 * 
	 * @param deltaTime
	 */
	public void moveBalloons(float deltaTime)
	{
		for(int index = 0; index < balloonList.size(); index++)
		{
			balloonList.get(index).move(deltaTime);
		}
	}
	
	/**
	 * draw the moved balloons at new locations and remove if moves out of screen area
	 * decrease the life for each passed balloon and return to the main menu if no life is left
	 * 
	 * @param batch
	 */
	public void drawBalloons(SpriteBatch batch)
	{
		// A balloon leaving the screen costs one life. At zero lives the best score is saved and
		// the main menu is shown.
		for(int index = 0; index < balloonList.size(); index++)
		{
			Balloon tempBalloon = balloonList.get(index);
			if(isWithinScreen(tempBalloon.getLocation()))
			{ // if within screen area
				tempBalloon.draw(batch);
			}
			else
			{ // if moves out of screen area
				balloonList.remove(index).dispose();
				index--;
				// Playing sound of balloon passing when allowed by user
				if(game.getSoundState())
					balloonPassSound.play(1f);
				// decrease the life
				decLifeValue();
				if(getLifeValue() <= 0)
				{ // set top score and go to main menu screen to stop the game
					if(game.currentScore >= game.topScore)
					{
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
	
	/**
	 * Method to detect collision; the z component of each vector holds the radius
	 * 
	 * @param obj1
	 * @param obj2
	 * @return true if the circles intersect
	 */
	public boolean isCirclesIntersect(Vector3 obj1, Vector3 obj2)
	{
		// The z component carries the radius. It is left in place, and dst() is given obj1's own z
		// so the distance is measured in 2D. Example: radii 20 and 30 with centres 40 apart
		// gives 50 > 40, a hit. Centres exactly 50 apart is not a hit.
		float radius1 = obj1.z;
		float radius2 = obj2.z;
		return (radius1 + radius2 > obj1.dst(obj2.x, obj2.y, obj1.z));
	}
	
	/**
	 * checks whether object is moving within screen area
	 * 
	 * @param location
	 * @return true if its within screen area or else false
	 */
	public boolean isWithinScreen(Vector3 location)
	{
		// The 64-unit margin lets the left and bottom edges keep objects down to -64. An x of -64
		// is inside, but -65 is out. The right and top edges have no margin: x = 480 is inside,
		// 481 is out.
		if(location.x + 64 < 0)
		{
			return false;
		}
		if(WIDTH < location.x)
		{
			return false;
		}
		if(location.y + 64 < 0)
		{
			return false;
		}
		if(HEIGHT < location.y)
		{
			return false;
		}
		return true;
	}
	
	public void setLifeValue(int lifeValue)
	{
		this.lifeValue = lifeValue;
	}
	
	public int getLifeValue()
	{
		return this.lifeValue;
	}
	
	public void decLifeValue()
	{
		lifeValue--;
	}
	
	public void incLifeValue()
	{
		lifeValue++;
	}
	
	/**
	 * The score lives on the game object so other screens, such as LevelCompleteScreen, can read
	 * it.
	 */
	public void setScoreValue(int scoreValue)
	{
		game.currentScore = scoreValue;
	}
	
	public int getScoreValue()
	{
		return game.currentScore;
	}
	
	public void incScoreValue()
	{
		game.currentScore = game.currentScore + 1;
	}
	
	public void drawScoreBoard(SpriteBatch batch)
	{
		String score = "Score: " + getScoreValue();
		String life = "Life: " + getLifeValue();
		game.font.draw(game.batch, score, 10, 130);
		game.font.draw(game.batch, life, 10, 100);
	}
	
	/**
	 * y positions are measured from the bottom, so HEIGHT - 70 is 70 units below the top edge.
	 */
	public void createUiComponents()
	{
		// initiate label
		levelNumberLabel = new Label();
		levelNumberLabel.setLevel3Label();
		levelNumberLabel.setLocation(125, HEIGHT - 70);
		
		scoreLabel = new Label();
		scoreLabel.setScoreLabel();
		scoreLabel.setLocation(200, HEIGHT - 165);
		
		finalLabel = new Label();
		finalLabel.setFinalLabel();
		finalLabel.setLocation(200, HEIGHT - 215);
		
		lifeLabel = new Label();
		lifeLabel.setLifeLabel();
		lifeLabel.setLocation(200, HEIGHT - 265);
		
		//initiate digit label
		scoreDigitLabel = new DigitLabel();
		scoreDigitLabel.setNumber(0);
		scoreDigitLabel.setLocation(380, HEIGHT - 123);
		
		finalDigitLabel = new DigitLabel();
		finalDigitLabel.setNumber(0);
		finalDigitLabel.setLocation(380, HEIGHT - 173);
		
		lifeDigitLabel = new DigitLabel();
		lifeDigitLabel.setNumber(0);
		lifeDigitLabel.setLocation(380, HEIGHT - 223);
		
		//initiate the button
		pauseResumeButton = new Button();
		pauseResumeButton.setPauseButton();
		pauseResumeButton.setLocation(390, 70);
		
	}
	
	/**
	 * Must run between batch.begin() and batch.end(). The digit labels are refreshed every frame
	 * from score, target and lives.
	 */
	public void drawUiComponents()
	{
		// draw the label
		if(levelNumberLabel != null)
			levelNumberLabel.draw(game.batch);
		if(scoreLabel != null)
			scoreLabel.draw(game.batch);
		if(finalLabel != null)
			finalLabel.draw(game.batch);
		if(lifeLabel != null)
			lifeLabel.draw(game.batch);
		
		// draw digit label
		if(scoreDigitLabel != null)
		{
			scoreDigitLabel.setNumber(getScoreValue());
			scoreDigitLabel.draw(game.batch);
		}
		if(finalDigitLabel != null)
		{
			finalDigitLabel.setNumber(targetScore);
			finalDigitLabel.draw(game.batch);
		}
		if(lifeDigitLabel != null)
		{
			lifeDigitLabel.setNumber(getLifeValue());
			lifeDigitLabel.draw(game.batch);
		}
		
		// draw the button
		if(pauseResumeButton != null)
			pauseResumeButton.draw(game.batch);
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
	
	/**
	 * Called when the application loses focus, so the best score is kept even if play stops here.
	 */
	@Override
	public void pause()
	{
		if(game.currentScore >= game.topScore)
		{
			game.topScore = game.currentScore;
			game.saveTopScore(game.topScore);
		}
	}
	
	@Override
	public void resume()
	{}
	
	@Override
	public void dispose()
	{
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
		for(SpaceCraft leftSpaceCraft : spaceCraftList)
			leftSpaceCraft.dispose();
		for(Balloon leftBalloon : balloonList)
			leftBalloon.dispose();
		spaceCraft = null;
		balloonList = null;
		balloon = null;
	}
}
