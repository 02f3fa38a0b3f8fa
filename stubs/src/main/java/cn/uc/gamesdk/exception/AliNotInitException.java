// Stand-in for the UC game SDK: thrown when a call comes before a successful init.
package cn.uc.gamesdk.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException() {
        super("sdk not initialised");
    }
}
