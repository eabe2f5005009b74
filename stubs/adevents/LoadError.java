// Stand-in for the ad SDK's LoadError: a message.
package adevents;

public class LoadError {
    private final String message;

    public LoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
