// Stand-in for the UC game SDK: the screen orientation that the game runs in.
package cn.uc.gamesdk.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
