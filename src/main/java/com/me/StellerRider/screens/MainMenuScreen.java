/*
 * Shows the main menu. The constructor loads the background, builds labels, two score digit
 * displays and seven buttons, and may start looping music; render draws everything and reacts to
 * touches. Touches are read only when more than a second has passed since creation or the last
 * handled touch, because initTime is reset after each one. Start, levels and help swap in another
 * screen through game.setScreen and dispose this one, while leaderboard, exit and sound act in
 * place. The score digits are refreshed from game.topScore and game.currentScore every frame.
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
import com.me.StellerRider.uiComponents.DigitLabel;

public class MainMenuScreen implements Screen 
{
	
	private static int WIDTH = 480, HEIGHT = 800;

	Button startButton;
	Button levelsButton;
	Button fbButton;
	Button leaderboardButton;
	Button helpButton;
	Button exitButton;
	Button soundEnableDisableButton;
	Label gameLogoLabel;
	Label myScorLabel;
	DigitLabel myScoreDigitLabel;
	Label highScorLabel;
	DigitLabel highScoreDigitLabel;
	
	final StellerRiderGame game;
	
	OrthographicCamera camera;
	
	/**
	 * Nanosecond timestamp of creation or of the last handled touch; render compares against it to
	 * throttle input.
	 */
	long initTime;                             
	
	//other objects
	Texture backImageTex;          
	Sprite backgroundSprite; 
	
	//Sounds
	Music backgroundMusic;	
	
	
	public MainMenuScreen(final StellerRiderGame passed_game)
	{
		game = passed_game;

		//create camera
		camera = new OrthographicCamera();
		// The camera spans 480 by 800 units with y upward, so the button rows at y 375, 250 and
		// 125 run from top to bottom.
		camera.setToOrtho(false, WIDTH, HEIGHT);

		initTime = TimeUtils.nanoTime();   

		//other texture, sprite, shapes
		backImageTex = new Texture(Gdx.files.internal("data/game_background.png"));
		backgroundSprite = new Sprite(backImageTex);
		backgroundSprite.setPosition(0,0);
		backgroundSprite.setSize(HEIGHT,HEIGHT);    

		
		createUiComponents();

		backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/background_music.wav"));
		backgroundMusic.setLooping(true);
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

		//processing input, at most once per second
		if(Gdx.input.isTouched() && TimeUtils.nanoTime() - initTime > 1000000000)
		{
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Turns window pixels with downward y into the 480 by 800 camera space that the button
			// locations use.
			camera.unproject(touchPos);

			if(startButton.isClicked(touchPos)){
				
				// Start resumes at the current game level. Any value other than 1, 2 or 3, such as
				// 4 after passing level 3, falls to the last branch and opens level 3.
				if(game.getCurrentGameLevel()==1){
					game.setScreen(new GameLevel_1_Screen(game));
					dispose();
				}
				else if (game.getCurrentGameLevel()==2){
					game.setScreen(new GameLevel_2_Screen(game));
					dispose();
				}
				else if (game.getCurrentGameLevel()==3){
					game.setScreen(new GameLevel_3_Screen(game));
					dispose();
				}
				else{
					game.setScreen(new GameLevel_3_Screen(game));
					dispose();
				}
					
			}
			
			if(levelsButton.isClicked(touchPos)){
				game.setScreen(new LevelMenuScreen(game));
				dispose();
			}
			
			if(leaderboardButton.isClicked(touchPos)){
				// The leaderboard is shown through game.actionResolver and leaves this screen
				// active.
				game.actionResolver.showLeaderboardScreenGPGS();
				
			}
			
			
			if(helpButton.isClicked(touchPos)){
				
				game.setScreen(new HelpScreen(game));
				dispose();
						
			}
			
			
			
			if(exitButton.isClicked(touchPos)){
				
				// The top score is saved before exiting so it is kept after the app closes.
				game.saveTopScore(game.topScore);
				
				//shut down app...
				Gdx.app.exit();
			}
			
			if(soundEnableDisableButton.isClicked(touchPos)){
				
				// The button face shows what a press would do: while sound is on it shows disable,
				// and pressing saves false, flips the face to enable and stops the music. The
				// reverse path restarts the music.
				if(game.getSoundState()){
					
					game.saveSoundState(false);
					soundEnableDisableButton.setSoundsEnableButton();
					backgroundMusic.stop();
				}
				else if(!game.getSoundState()){
					game.saveSoundState(true);
					soundEnableDisableButton.setSoundsDisableButton();	
					backgroundMusic.play();
				}
					
			}
			
			
			// Reset inside the touched block so that holding a finger down triggers at most one
			// action per second instead of one per frame; without it the sound toggle would flip
			// on every frame.
			initTime = TimeUtils.nanoTime();
		}

	}
	
	public void createUiComponents()
	{
		gameLogoLabel = new Label();
		gameLogoLabel.setGameLogoLabel();
		gameLogoLabel.setLocation(150, 590);

		myScorLabel = new Label();
		myScorLabel.setMyScoreLabel();
		myScorLabel.setLocation(80,500);

		
		highScorLabel = new Label();
		highScorLabel.setHighScoreLabel();
		highScorLabel.setLocation(80,450);


		startButton = new Button();
		startButton.setStartButton();
		startButton.setLocation(70, 375);

		levelsButton = new Button();
		levelsButton.setLevelsButton();
		levelsButton.setLocation(270, 375);
		
		fbButton = new Button();
		fbButton.setfbButton();
		fbButton.setLocation(70, 250);

		leaderboardButton = new Button();
		leaderboardButton.setLeaderboardButton();
		leaderboardButton.setLocation(270, 250);
		
		helpButton = new Button();
		helpButton.setHelpButton();
		helpButton.setLocation(70, 125);

		exitButton = new Button();
		exitButton.setExitButton();
		exitButton.setLocation(270, 125);
		
		soundEnableDisableButton = new Button();
		// The face is picked from the saved sound state, so the first press agrees with the toggle
		// logic in render.
		if(game.getSoundState())
			soundEnableDisableButton.setSoundsDisableButton();
		else if(!game.getSoundState())
			soundEnableDisableButton.setSoundsEnableButton();
		soundEnableDisableButton.setLocation(400, 70);
		
	    myScoreDigitLabel = new DigitLabel();
		// Zero is only a starting value; drawUiComponents overwrites both numbers from the game
		// before each draw.
		myScoreDigitLabel.setNumber(0);
		myScoreDigitLabel.setLocation(350, 550);

		highScoreDigitLabel = new DigitLabel();
		highScoreDigitLabel.setNumber(0);
		highScoreDigitLabel.setLocation(350, 500);
        
	}
	
	public void drawUiComponents()
	{
		
		if(gameLogoLabel !=null)
			gameLogoLabel.draw(game.batch);
		
		
		if(highScorLabel !=null)
			highScorLabel.draw(game.batch);
		
		if(highScoreDigitLabel !=null){
			// Set every frame so a score changed elsewhere appears without rebuilding the screen.
			highScoreDigitLabel.setNumber(game.topScore);
		    highScoreDigitLabel.draw(game.batch);	
		}
		    
		if(myScorLabel !=null)
			myScorLabel.draw(game.batch);
		
		if(myScoreDigitLabel !=null){
			myScoreDigitLabel.setNumber(game.currentScore);
			myScoreDigitLabel.draw(game.batch);
		}
		
		if(startButton !=null)
			startButton.draw(game.batch);
		
		if(levelsButton !=null)
			levelsButton.draw(game.batch);

		if(fbButton !=null)
			fbButton.draw(game.batch);
		
		if(leaderboardButton !=null)
			leaderboardButton.draw(game.batch);
		
		if(helpButton !=null)
			helpButton.draw(game.batch);
		
		
		if(exitButton !=null)
			exitButton.draw(game.batch);
		
		if(soundEnableDisableButton!=null)
			soundEnableDisableButton.draw(game.batch);


		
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
		// Each screen creates its own Music instance and images, so this releases only this
		// screen's copies.
		backgroundMusic.dispose();
		backImageTex.dispose();
		gameLogoLabel.dispose();
		myScorLabel.dispose();
		highScorLabel.dispose();
		myScoreDigitLabel.dispose();
		highScoreDigitLabel.dispose();
		startButton.dispose();
		levelsButton.dispose();
		fbButton.dispose();
		leaderboardButton.dispose();
		helpButton.dispose();
		exitButton.dispose();
		soundEnableDisableButton.dispose();
	}

}
