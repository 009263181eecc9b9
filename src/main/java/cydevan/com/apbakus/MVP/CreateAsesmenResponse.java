/*
 * A create answer that also carries the new id_asesmen as text.
 */
package cydevan.com.apbakus.MVP;

public class CreateAsesmenResponse extends CommonResponse {
    private String id_asesmen;

    public String getId_asesmen() {
        return id_asesmen;
    }
}
