package com.me.StellerRider.desktop;

import com.badlogic.gdx.Gdx;
import com.me.StellerRider.ActionResolver;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Stand-in for Google Play Games services, which can't be had on the desktop: no network, no
 * sign-in server. It remembers whether loginGPGS was called, the scores submitted and the
 * achievements unlocked, and logs each call.
 */
public class PlayGamesStandIn implements ActionResolver {
	private static final String TAG = "PlayGamesStandIn";
	private boolean signedIn;
	private final ArrayList<Integer> submittedScores = new ArrayList<Integer>();
	private final LinkedHashSet<String> unlockedAchievements = new LinkedHashSet<String>();

	public boolean getSignedInGPGS() {
		return signedIn;
	}

	/**
	 * Signs in at once, with no account and no sign-in flow, unlike Play Games services.
	 */
	public void loginGPGS() {
		signedIn = true;
		Gdx.app.log(TAG, "loginGPGS");
	}

	public void submitScoreGPGS(int score) {
		submittedScores.add(score);
		Gdx.app.log(TAG, "submitScoreGPGS " + score);
	}

	public void unlockAchievementGPGS(String achievementId) {
		unlockedAchievements.add(achievementId);
		Gdx.app.log(TAG, "unlockAchievementGPGS " + achievementId);
	}

	public void getLeaderboardGPGS() {
		Gdx.app.log(TAG, "getLeaderboardGPGS, scores so far " + submittedScores);
	}

	public void getAchievementsGPGS() {
		Gdx.app.log(TAG, "getAchievementsGPGS, unlocked " + unlockedAchievements);
	}

	public void showAchievementsScreenGPGS() {
		Gdx.app.log(TAG, "showAchievementsScreenGPGS, unlocked " + unlockedAchievements);
	}

	/**
	 * Only logs here, where Play Games services would show its leaderboard.
	 */
	public void showLeaderboardScreenGPGS() {
		Gdx.app.log(TAG, "showLeaderboardScreenGPGS, scores so far " + submittedScores);
	}
}
