package cydevan.com.apbakus.MVP;

/**
 * One item (butir) of an instrument.
 */
public class Instrumen {
    private String butir;

    public String getButir() {
        return butir;
    }
}
