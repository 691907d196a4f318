/*
 * Shows the level-select menu on a fixed 480 by 800 camera. The constructor loads the background,
 * builds a title label and four buttons, and starts looping music if the game's sound setting is
 * on. Render then draws them and handles touches each frame. Which level buttons show a completed
 * face and respond depends on game.getCurrentGameLevel(). A touch on an unlocked level or on back
 * replaces this screen through game.setScreen and releases its resources.
 */
package com.me.StellerRider.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.me.StellerRider.StellerRiderGame;
import com.me.StellerRider.objects.Label;
import com.me.StellerRider.uiComponents.Button;

public class LevelMenuScreen implements Screen 
{
	
	/**
	 * Virtual world size the camera covers; every setLocation position and unprojected touch is in
	 * these units, not device pixels.
	 */
	private static int WIDTH = 480, HEIGHT = 800;

	Button backButton;
	Button level1Button;
	Button level2Button;
	Button level3Button;
	Label levelMenuLabel;
	
	final StellerRiderGame game;
	
	OrthographicCamera camera;
	
	/**
	 * Time of screen creation. Touches are ignored until a second after it, so the touch that
	 * opened this menu does not also press the level button under it.
	 */
	long initTime;
	
	//other objects
	Texture backImageTex;          
	Sprite backgroundSprite; 
	
	//Sounds
	Music backgroundMusic;	
	
	
	public LevelMenuScreen(final StellerRiderGame passed_game)
	{
		game = passed_game;

		//create camera
		camera = new OrthographicCamera();
		// With y growing upward from the bottom-left, a higher setLocation y puts a component
		// nearer the top, so level 1 at 600 sits above level 3 at 200.
		camera.setToOrtho(false, WIDTH, HEIGHT);

		initTime = TimeUtils.nanoTime();

		//other texture, sprite, shapes
		backImageTex = new Texture(Gdx.files.internal("data/game_background.png"));
		backgroundSprite = new Sprite(backImageTex);
		backgroundSprite.setPosition(0,0);
		// A square with sides of HEIGHT (800 by 800) fills the 800-unit height and runs past the
		// 480-unit width, so the image is cut off on the right rather than stretched.
		backgroundSprite.setSize(HEIGHT,HEIGHT);    

		
		createUiComponents();

		backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/background_music.wav"));
		backgroundMusic.setLooping(true);
		// The Music object is created either way, but it only starts playing when the saved sound
		// state is true.
		if(game.getSoundState())
			backgroundMusic.play();
	}
	
	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		game.batch.setProjectionMatrix(camera.combined);

		game.batch.begin();

		//draw background
		backgroundSprite.draw(game.batch);

		//drawing other objects
		drawUiComponents();

		game.batch.end();

		//processing input
		if(Gdx.input.isTouched() && TimeUtils.nanoTime() - initTime > 1000000000)
		{
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts window pixels, whose y runs downward, to camera units so hit tests match
			// setLocation values; a touch at (200, 100) in a 960 by 1600 window becomes (100,
			// 750).
			camera.unproject(touchPos);

			if(level1Button.isClicked(touchPos)){
				
				// A level opens only when the current level is past it, meaning it was completed;
				// with current level 3, levels 1 and 2 open and level 3 ignores touches.
				if(game.getCurrentGameLevel()>1)
				{
					game.setScreen(new GameLevel_1_Screen(game));
					backgroundMusic.dispose();
					dispose();
				}
						
			}
			
			if(level2Button.isClicked(touchPos)){
								
				if(game.getCurrentGameLevel()>2){
				
						game.setScreen(new GameLevel_2_Screen(game));
						backgroundMusic.dispose();
						dispose();
				}	
			}
			
			if(level3Button.isClicked(touchPos)){
				
				if(game.getCurrentGameLevel()>3){
					
					game.setScreen(new GameLevel_3_Screen(game));
					backgroundMusic.dispose();
					dispose();
				}
					
			}

			// Back has no lock and always returns to the main menu.
			if(backButton.isClicked(touchPos))
			{
				game.setScreen(new MainMenuScreen(game));
				backgroundMusic.dispose();
				dispose();
			}

		}

	}
	
	public void createUiComponents()
	{
		
		levelMenuLabel = new Label();
		levelMenuLabel.setLevelMenuLabel();
		levelMenuLabel.setLocation(150, 700);
		
		level1Button = new Button();
		// The face is chosen with the same greater-than test that render uses, so the picture
		// matches whether a touch will open the level.
		if(game.getCurrentGameLevel()>1)
			level1Button.setLevel1CompleteButton();
		else
			level1Button.setLevel1InCompleteButton();
		level1Button.setLocation(100, 600);
		
		level2Button = new Button();
		if(game.getCurrentGameLevel()>2)
			level2Button.setLevel2CompleteButton();
		else
			level2Button.setLevel2InCompleteButton();
		level2Button.setLocation(100, 400);
		
		level3Button = new Button();
		if(game.getCurrentGameLevel()>3)
			level3Button.setLevel3CompleteButton();
		else
			level3Button.setLevel3InCompleteButton();
		level3Button.setLocation(100, 200);
		
		backButton = new Button();
		backButton.setBackButton();
		backButton.setLocation(20, 70);
		
		
		
	}
	
	public void drawUiComponents()
	{
		
		// The null checks let drawing proceed even if a component was never assigned; the
		// constructor calls createUiComponents before any frame, so normally all five are set.
		if(levelMenuLabel !=null){
			levelMenuLabel.draw(game.batch);
		}
				
		if(level1Button !=null){
			level1Button.draw(game.batch);
		}
		
		if(level2Button !=null){
			level2Button.draw(game.batch);
		}
		
		if(level3Button !=null){
			level3Button.draw(game.batch);
		}
		
		
		if(backButton !=null){
			backButton.draw(game.batch);
		}
		
		
	}
	
	@Override
	public void resize(int width, int height) 
	{
		
	}

	@Override
	public void show() 
	{
		
	}

	@Override
	public void hide() 
	{
		
	}

	@Override
	public void pause() 
	{
		
	}

	@Override
	public void resume()
	{
		
	}

	@Override
	public void dispose() 
	{
		// Releases the texture and each label's and button's resources, after which the screen
		// must not be rendered again.
		backgroundMusic.dispose();
		backImageTex.dispose();
		levelMenuLabel.dispose();
		level1Button.dispose();
		level2Button.dispose();
		level3Button.dispose();
		backButton.dispose();
	}

}
