/*
 * Runs one level of a libGDX game in a fixed 480 by 800 world. A new balloon appears at the top
 * edge every three seconds, and a craft travels along an orbit until a touch releases it into a
 * list of free crafts. Each frame, render moves objects only while the shared game.state flag is
 * true. It then draws everything, handles touches, and removes each craft and balloon pair whose
 * circles overlap, adding one point to the score. Score and top score are kept on the shared game
 * object. Reaching the target score moves to the level complete screen, and running out of lives
 * returns to the main menu; in both cases this screen disposes itself.
 */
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

public class GameLevel_2_Screen implements Screen {

    /**
     * World size used for the camera, the spawn range, the background and the on-screen test; the
     * target score is also shown by finalDigitLabel every frame.
     */
    private static int WIDTH = 480;
    private static int HEIGHT = 800;
    private static int targetScore = 40;

    /**
     * Shared game object that supplies the sprite batch, font, pause flag, sound setting and the
     * current and top scores.
     */
    final StellerRiderGame game;

    Sound beatTopScoreSound;
    Sound balloonPassSound;
    Sound balloonBlastSound;
    Music backgroundMusic;

    OrthographicCamera camera;
    Texture woodenCircleImageTex;
    Texture backImageTex;
    Texture wheelStandImageTex;
    Sprite backgroundSprite;
    Sprite wheelStandSprite;
    Sprite woodenCircleSprite;
    Balloon balloon;
    SpaceCraft spaceCraft;
    ArrayList<Balloon> balloonList;
    ArrayList<SpaceCraft> spaceCraftList;
    /**
     * Loop counters kept as fields; only the collision loop in render uses them.
     */
    int spaceCraftIndex;
    int balloonIndex;
    /**
     * Time of construction or of the last accepted touch; touches are ignored until one second has
     * passed since it.
     */
    long initTime;
    /**
     * Time the last balloon spawned; set in the constructor, so the first balloon appears about
     * three seconds after the level opens.
     */
    long lastBalloonTime;
    int lifeValue;

    ShapeRenderer shapeRenderer;
    Label levelNumberLabel;
    Label scoreLabel;
    Label finalLabel;
    Label lifeLabel;
    DigitLabel scoreDigitLabel;
    DigitLabel finalDigitLabel;
    DigitLabel lifeDigitLabel;
    Button pauseResumeButton;


    /**
     * Loads sounds and textures, then sets up the first orbiting craft, three lives, a zero score
     * and the labels; music is created either way but only starts when sound is on.
     */
    public GameLevel_2_Screen(final StellerRiderGame passed_game) {
        game = passed_game;

        balloonBlastSound = Gdx.audio.newSound(Gdx.files.internal("data/balloon_blast_sound.wav"));
        balloonPassSound = Gdx.audio.newSound(Gdx.files.internal("data/passing_balloon.wav"));
        beatTopScoreSound = Gdx.audio.newSound(Gdx.files.internal("data/happy_clapps.wav"));

        initTime = TimeUtils.nanoTime();
        lastBalloonTime = TimeUtils.nanoTime();

        camera = new OrthographicCamera();
        camera.setToOrtho(false, WIDTH, HEIGHT);

        //background Sprite
        backImageTex = new Texture(Gdx.files.internal("data/game_background.png"));
        backgroundSprite = new Sprite(backImageTex);
        backgroundSprite.setPosition(0, 0);
        // The background is 800 by 800, wider than the 480-wide view, so its right part lies
        // outside the camera.
        backgroundSprite.setSize(HEIGHT, HEIGHT);

        //wheel stand Sprite
        wheelStandImageTex = new Texture(Gdx.files.internal("data/wheel_stand.png"));
        wheelStandSprite = new Sprite(wheelStandImageTex);
        wheelStandSprite.setPosition(175, 65);
        wheelStandSprite.setSize(150, 150);

        //wooden circle Sprite
        woodenCircleImageTex = new Texture(Gdx.files.internal("data/wheel.png"));
        woodenCircleSprite = new Sprite(woodenCircleImageTex);
        woodenCircleSprite.setPosition(175, 75);
        woodenCircleSprite.setSize(150, 150);

        balloonList = new ArrayList< Balloon >();
        spaceCraftList = new ArrayList< SpaceCraft > ();
        createSpaceCraft();
        // Both setters write state that the UI reads each frame; setScoreValue resets the score
        // stored on the shared game object.
        setLifeValue(3);
        setScoreValue(0);
        createUiComponents();

        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/background_music.wav"));
        backgroundMusic.setLooping(true);
        if (game.getSoundState()) {
            backgroundMusic.play();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        // Makes the batch draw in the 480 by 800 world units rather than screen pixels.
        game.batch.setProjectionMatrix(camera.combined);

/**************************
        GAME LOGICS
************************* **/
        // Game engine logics will be called from here
        // logics for creating new balloon
        if (game.state)
        {
            // 3000000000 nanoseconds is three seconds between balloons.
            if (TimeUtils.nanoTime() - lastBalloonTime > 3000000000.0f)
            {
                createBalloon();
                lastBalloonTime = TimeUtils.nanoTime();
            }

            // logics for moving balloons from one location to other
            moveBalloons(delta);
            // The orbiting craft is not in spaceCraftList, so it is moved and drawn on its own.
            spaceCraft.move(delta);
            moveSpaceCrafts(delta);
        }

/**************************
         GRAPHICS LOGICS
************************* **/
        game.batch.begin();
        backgroundSprite.draw(game.batch);
        wheelStandSprite.draw(game.batch);
        woodenCircleSprite.draw(game.batch);
        // May remove escaped balloons, take lives and switch to the main menu, which the screen
        // check below relies on.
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

/**************************
          INPUT LOGICS
************************* **/
        // Receive input and send it to game engine
        if (Gdx.input.isTouched()) {

            // While a finger stays down, isTouched is true every frame; this one-second gap allows
            // at most one action per second.
            if ( (TimeUtils.nanoTime() - initTime) > 1000000000) {
                Vector3 touchPos = new Vector3();
                touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                // Converts the touch from window pixels, with y growing downward, into the
                // camera's world coordinates used by the button and sprites.
                camera.unproject(touchPos);

                if (pauseResumeButton.isClicked(touchPos)) {
                    if (game.state) {
                        game.state = false;
                        pauseResumeButton.setResumeButton();
                    } else {
                        game.state = true;
                        pauseResumeButton.setPauseButton();
                    }
                }
                else {
                    // The released craft joins the free list, where moveSpaceCrafts and
                    // drawSpaceCrafts handle it, and a fresh craft takes its place on the orbit.
                    spaceCraft.leaveOrbit();
                    spaceCraftList.add(spaceCraft);
                    createSpaceCraft();
                }
                initTime = TimeUtils.nanoTime();
            }
        }

        // check for collision between SpaceCrafts and Balloons, remove both objects
        // from respective ArrayLists and increment score
        for (spaceCraftIndex = 0 ; spaceCraftIndex < spaceCraftList.size(); spaceCraftIndex++) {
            // Each vector packs the centre into x and y and the radius into z, the layout
            // isCirclesIntersect expects.
            Vector3 obj1 = spaceCraftList.get(spaceCraftIndex).getCenterAndRadius();

            for (balloonIndex = 0 ; balloonIndex < balloonList.size(); balloonIndex++) {
                Vector3 obj2 = balloonList.get(balloonIndex).getCenterAndRadius();

                if (isCirclesIntersect(obj1, obj2) ) {
                    // balloon popping sound
                    if (game.getSoundState()) {
                        balloonBlastSound.play(1.0f);
                    }

                    // remove returns the removed object, so each object is disposed as it leaves
                    // its list.
                    balloonList.remove(balloonIndex).dispose();
                    spaceCraftList.remove(spaceCraftIndex).dispose();
                    incScoreValue();

                    // go to the level complete screen if the score reaches the target score
                    if (game.currentScore >= targetScore) {
                        // With equal scores the top score is stored again, which leaves its value
                        // unchanged.
                        if (game.currentScore >= game.topScore) {
                            game.topScore = game.currentScore;
                            game.saveTopScore(game.topScore);
                        }
                        // dispose background music
                        backgroundMusic.dispose();
                        if (game.getSoundState()) {
                            beatTopScoreSound.play(1.0f);
                        }

                        // Level 3 is saved only when the saved level is 2, so a player who has
                        // already gone further keeps the higher level.
                        if (game.getCurrentGameLevel() == 2) {
                            // save current level
                            game.saveCurrentGameLevel(3);
                        }
                        System.out.println("test: game.setScreen(new LevelCompleteScreen(game))");
                        // After dispose the lists and crafts are released or null, so render must
                        // return at once.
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
     * Replaces the spaceCraft field, so the caller must already have moved the previous craft into
     * the list; the new one starts at orbit point 0, heads for point 1 and has a speed of 400.
     */
    public void createSpaceCraft() {
        this.spaceCraft = new SpaceCraft();
        this.spaceCraft.setOrbit(WIDTH/2, 140, 75);
        this.spaceCraft.setLocation(this.spaceCraft.orbitCoordinates.get(0).x, this.spaceCraft.orbitCoordinates.get(0).y);
        this.spaceCraft.setLinearVelocity(400);
        this.spaceCraft.setDestination(this.spaceCraft.orbitCoordinates.get(1).x, this.spaceCraft.orbitCoordinates.get(1).y);
    }

    /**
     * Moves only the released crafts.
     */
    public void moveSpaceCrafts(float deltaTime) {
        for (int index = 0; index < spaceCraftList.size(); index++) {
            spaceCraftList.get(index).move(deltaTime);
        }
    }

    /**
     * Crafts whose location fails isWithinScreen are disposed and dropped; index-- makes the
     * element that shifted into the freed slot get checked too.
     */
    public void drawSpaceCrafts(SpriteBatch batch) {
        for (int index = 0; index < spaceCraftList.size(); index++) {
            SpaceCraft tempSpaceCraft = spaceCraftList.get(index);
            if (isWithinScreen(tempSpaceCraft.getLocation())) {
                tempSpaceCraft.draw(batch);
            } else {
                spaceCraftList.remove(index).dispose();
                index--;
            }
        }
    }


    /**
     * MathUtils.random with two ints includes both ends, so the colour ranges from 1 to
     * numBalloonColours and x ranges from 0 to WIDTH - BALLOON_WIDTH; y starts at HEIGHT, the top
     * edge.
     */
    public void createBalloon() {
        balloon = new Balloon(MathUtils.random(1, Balloon.numBalloonColours));
        balloon.setLinearVelocity(150);
        balloon.setLocation(MathUtils.random(0, WIDTH - Balloon.BALLOON_WIDTH), HEIGHT);
        balloonList.add(balloon);
    }

    public void moveBalloons(float deltaTime) {
        for(int index = 0; index < balloonList.size(); index++) {
            balloonList.get(index).move(deltaTime);
        }
    }

    /**
     * A balloon that leaves the bounds costs one life instead of being drawn; with three lives,
     * the third such balloon ends the level.
     */
    public void drawBalloons(SpriteBatch batch) {
        for(int index = 0; index < balloonList.size(); index++) {
            Balloon tempBalloon = balloonList.get(index);
            if (isWithinScreen(tempBalloon.getLocation()) ) {
                tempBalloon.draw(batch);
            } else {
                balloonList.remove(index).dispose();
                index--;

                // sound when balloon passes the bounds
                if (game.getSoundState()) {
                    balloonPassSound.play(1.0f);
                }

                // decrement life value of user
                decLifeValue();
                if (getLifeValue() <= 0) {

                    // record score
                    if (game.currentScore >= game.topScore) {
                        game.topScore = game.currentScore;
                        game.saveTopScore(game.topScore);
                    }

                    // This screen is not disposed here; render does that once the batch has ended
                    // and it sees that the active screen has changed.
                    game.setScreen(new MainMenuScreen(game));
                    // dispose background music
                    backgroundMusic.dispose();
                    // Balloons after this one are not drawn in this final frame.
                    return;
                }
            }
        }
    }

    /**
     *
     * @param obj1 Vector3 (x0, x1, z1) where x0 and x1 are X and Y coordinates of center of circle
     *             and Z1 is radius of circle
     * @param obj2 Vector3 (x0, x1, z1) where x0 and x1 are X and Y coordinates of center of object
     *             and Z1 is radius of object
     * @return a boolean value which returns true if the distance between two objects' center
     *         points is less than the summation of their radius
     */
    public boolean isCirclesIntersect(Vector3 obj1, Vector3 obj2) {
        // The test is strict, so circles that only touch do not count: radii 20 and 30 with
        // centres 50 apart give false, and 49 apart give true.
        float radius1 = obj1.z;
        float radius2 = obj2.z;
        // planar distance between the centers, leaving the passed radii untouched
        if ( (radius1 + radius2) > new Vector3(obj1.x, obj1.y, 0).dst(obj2.x, obj2.y, 0) ) {
            return true;
        }
        return false;
    }

    /**
     * A 64-unit margin on the left and bottom keeps objects counted as on-screen while partly off
     * the edge; x = -60 is inside, x = -70 is outside, and anything past x = 480 or y = 800 is
     * outside.
     */
    public boolean isWithinScreen(Vector3 location) {
        return !(location.x + 64 < 0 || WIDTH < location.x ||
                         location.y + 64 < 0 || HEIGHT <location.y);
    }

    // manage Life value of current user
    public void setLifeValue(int lifeValue) {
        this.lifeValue = lifeValue;
    }
    public int getLifeValue() {
        return this.lifeValue;
    }
    /**
     * No lower bound is kept here; drawBalloons checks for zero or less right after each call.
     */
    public void decLifeValue() {
        this.lifeValue--;
    }
    public void incLifeValue() {
        this.lifeValue++;
    }

    // manage score value of current user
    public void setScoreValue(int scoreValue) {
        // Stored on the shared game object, so pause() and the top-score checks compare against
        // this value.
        game.currentScore = scoreValue;
    }
    public int getScoreValue() {
        return game.currentScore;
    }
    public void incScoreValue() {
        game.currentScore = game.currentScore + 1;
    }

    /**
     * Draws plain text through game.font into game.batch at x = 10, y = 130 and 100, so it needs
     * an open batch.
     */
    public void drawScoreBoard(SpriteBatch batch) {
        String score = "Score: " + getScoreValue();
        String life = "Life: " + getLifeValue();
        game.font.draw(game.batch, score, 10, 130);
        game.font.draw(game.batch, life, 10, 100);
    }

    /**
     * Digit labels start at 0; drawUiComponents refreshes them with score, target and lives every
     * frame.
     */
    public void createUiComponents() {
        // create label instances
        levelNumberLabel = new Label();
        levelNumberLabel.setLevel2Label();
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

        // create DigitLabel instances
        scoreDigitLabel = new DigitLabel();
        scoreDigitLabel.setNumber(0);
        scoreDigitLabel.setLocation(380, 677);

        finalDigitLabel = new DigitLabel();
        finalDigitLabel.setNumber(0);
        finalDigitLabel.setLocation(380, 627);

        lifeDigitLabel = new DigitLabel();
        lifeDigitLabel.setNumber(0);
        lifeDigitLabel.setLocation(380, 577);

        // create Button instances
        pauseResumeButton = new Button();
        pauseResumeButton.setPauseButton();
        pauseResumeButton.setLocation(390, 70);

    }

    /**
     * Draws between batch begin and end; the null checks skip any component not yet created.
     */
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

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    /**
     * libGDX calls this when the app is paused or sent to the background, so a new top score is
     * saved before the process may be stopped.
     */
    @Override
    public void pause() {
        if (game.currentScore >= game.topScore) {
            game.topScore = game.currentScore;
            game.saveTopScore(game.topScore);
        }
    }

    @Override
    public void resume() {
    }

    /**
     * Called by render right after the screen switches; it releases textures, labels, the button
     * and every craft and balloon still held, then clears the fields.
     */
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
