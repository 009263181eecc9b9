package cydevan.com.apbakus.MVP;

import java.util.List;

/**
 * A list answer of the server: {"records":[...]}.
 */
public class SummaryResponse {
    private List<SummaryList> records;

    public List<SummaryList> getRecords() {
        return records;
    }
}
