package cydevan.com.apbakus.MVP;

/**
 * Answer to login and registration; on a login that succeeds it carries the user's id and email.
 */
public class SignUpResponse extends CommonResponse {
    private String id;
    private String email;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
