package cydevan.com.apbakus.MVP;

/**
 * The server's usual answer: success is the text "true" or "false", message a text to show.
 */
public class CommonResponse {
    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
