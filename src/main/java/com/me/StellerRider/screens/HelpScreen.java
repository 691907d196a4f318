/*
 * Shows the help text on the shared background with a back button. The constructor loads the
 * texture, label, button and looping music, and starts the music only when the game's sound
 * setting is on. Each render clears the screen, draws the background, label, wrapped help text and
 * button, then checks for a touch. A tap on the back button makes a new MainMenuScreen the active
 * screen and then releases this screen's resources.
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
import com.badlogic.gdx.utils.Align;
import com.me.StellerRider.StellerRiderGame;
import com.me.StellerRider.objects.Label;
import com.me.StellerRider.uiComponents.Button;

public class HelpScreen implements Screen
{
	private static int		WIDTH	= 480;
	private static int		HEIGHT	= 800;
	
	final StellerRiderGame	game;
	
	OrthographicCamera		camera;
	Texture					backImageTex;
	Sprite					backgroundSprite;
	
	Music					backgroundMusic;
	
	Button					backButton;
	Label					helpLabel;
	
	public HelpScreen(final StellerRiderGame passed_game)
	{
		game = passed_game;
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, WIDTH, HEIGHT);
		
		backImageTex = new Texture(Gdx.files.internal("data/game_background.png"));
		backgroundSprite = new Sprite(backImageTex);
		backgroundSprite.setPosition(0, 0);
		// The sprite is 800 units square in a 480-wide view, so its right 320 units fall outside
		// the camera and are cut off.
		backgroundSprite.setSize(HEIGHT, HEIGHT);
		
		// Must run before the first render, since drawUiComponents draws helpLabel without a null
		// check.
		createUiComponents();
		
		// loading music and starting the music
		backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/background_music.wav"));
		backgroundMusic.setLooping(true);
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
		game.batch.setProjectionMatrix(camera.combined);
		
		// drawing sprites and animations
		game.batch.begin();
		backgroundSprite.draw(game.batch);
		drawUiComponents();
		
		game.batch.end();
		
		// Input is read after the batch ends, so the frame on which the screen switches is still
		// fully drawn.
		if(Gdx.input.isTouched())
		{
			// input point transformation into camera coordinates
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Turns window pixels with y pointing down into the camera's 480 by 800 units with y
			// pointing up, the space the button's location is set in.
			camera.unproject(touchPos);
			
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
		// initiate label
		helpLabel = new Label();
		helpLabel.setHelpLabel();
		helpLabel.setLocation(140, HEIGHT - 100);
		
		//initiate buttons
		backButton = new Button();
		backButton.setBackButton();
		backButton.setLocation(20, 70);
	}
	
	public void drawUiComponents()
	{
		// draw the label
		helpLabel.draw(game.batch);
		// draw the text 1 (how to play)
		String helpMessage = "Metal balls go around a wooden wheel."
				+ " When you tap the screen anytime, a metal ball escapes from the wheel and move in a linear path."
				+ " Balloons of different colors fall down randomly over Time."
				+ " The challenge you have is hitting as much balloons as possible using metal balls."
				+ " \n \n Enjoy Shooting the flurry!";
		// game.font is shared with the rest of the game, so this dark blue stays set on it after
		// this screen.
		game.font.setColor(0, 0, 0.2f, 1);
		// Wraps the text to a width of 460 starting at x 10, which leaves a 10-unit margin on each
		// side; the first line sits at y 650.
		game.font.draw(game.batch, helpMessage, 10, HEIGHT - 150, 460, Align.left, true);
		
		// draw the buttons
		if(backButton != null)
			backButton.draw(game.batch);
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
	
	@Override
	public void dispose()
	{
		// Unloading music and images
		backgroundMusic.dispose();
		backImageTex.dispose();
		helpLabel.dispose();
		backButton.dispose();
	}
	
}
