// Stand-in for the dallevan framework's start class: the channel reads its pullupInfo by reflection.
package cn.dallevan;

public class FTStart {
    /** The pull-up information the game was started with; null when it was started plainly. */
    public static String pullupInfo;
}
