/*
 * Contract for the platform layer to provide score submission, achievement unlocking, sign-in
 * status and the leaderboard and achievement screens.
 */
package com.me.StellerRider;

public interface ActionResolver {
  public boolean getSignedInGPGS();
  public void loginGPGS();
  public void submitScoreGPGS(int score);
  public void unlockAchievementGPGS(String achievementId);
  public void getLeaderboardGPGS();
  public void getAchievementsGPGS();
  public void showAchievementsScreenGPGS();
  public void showLeaderboardScreenGPGS();
}
