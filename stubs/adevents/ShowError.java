// Stand-in for the ad SDK's ShowError: a message.
package adevents;

public class ShowError {
    private final String message;

    public ShowError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
