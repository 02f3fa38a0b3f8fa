/*
 * Plain mutable holder of two public integer coordinates, x and y.
 */
package cn.dallevan.channel.official.game.jigsaw;

public class JigsawCell {
    public int x;
    public int y;
}
