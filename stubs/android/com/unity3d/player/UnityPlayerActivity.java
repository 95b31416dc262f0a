/*
 * No UnityPlayer is created or given lifecycle calls, as Unity's activity does.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for Unity's player activity: Unity is not rebuilt here, so it shows an empty black
 * screen where the game would draw. The game's scripts are played by the README's start example.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout gameView = new FrameLayout(this);
        gameView.setBackgroundColor(0xFF000000);
        setContentView(gameView);
    }
}
