// Stand-in for the UC game SDK: thrown when a call comes without an activity.
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super("no activity");
    }
}
