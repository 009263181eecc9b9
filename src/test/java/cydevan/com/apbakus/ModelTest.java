package cydevan.com.apbakus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cydevan.com.apbakus.MVP.Asesmen;
import cydevan.com.apbakus.MVP.AsesmenDetail;
import cydevan.com.apbakus.MVP.AsesmenDetailList;
import org.json.JSONObject;
import org.junit.Test;

public class ModelTest extends AppTest {
    @Test public void formattedDateTurnsIsoIntoDayMonthYearAndBadInputIntoEmpty() {
        assertEquals("07/03/2019", new Asesmen().formattedDate("2019-03-07"));
        assertEquals("", new Asesmen().formattedDate(null));
        assertEquals("", new Asesmen().formattedDate("kemarin"));
    }

    @Test public void jsonWithMissingKeyKeepsFieldsReadBeforeIt() throws Exception {
        Asesmen asesmen = new Asesmen(new JSONObject("{\"id\":\"7\",\"id_tipe\":\"1\",\"id_anak\":\"3\",\"nama\":\"Budi\"}"));
        assertEquals("7", asesmen.getId());
        assertEquals(3, asesmen.getAnak().getId());
        assertEquals("Budi", asesmen.getAnak().getNama());
        assertNull(asesmen.getAnak().getTanggal_lahir());
        assertNull(asesmen.getTipe());

        AsesmenDetail detail = new AsesmenDetail(new JSONObject("{\"id\":\"5\",\"id_asesmen\":\"2\",\"id_instrumen\":\"1\",\"hasil\":\"MAMPU\"}"));
        assertEquals("MAMPU", detail.getHasil());
        assertNull(detail.getButir());
    }

    @Test public void detailListJsonReadsEveryDetail() throws Exception {
        String detail = "{\"id\":\"%d\",\"id_asesmen\":\"2\",\"id_kategori_instrumen\":\"2\",\"id_instrumen\":\"%d\",\"kategori_instrumen\":\"Bahasa\",\"butir\":\"%s\",\"hasil\":\"TIDAK\"}";
        AsesmenDetailList list = new AsesmenDetailList(new JSONObject("{\"kategori_instrumen\":\"Bahasa\",\"deskripsi\":\"Kata\",\"id_tipe\":\"1\",\"details\":["
                + String.format(detail, 4, 4, "Menyebut nama sendiri") + "," + String.format(detail, 5, 5, "Menunjuk gambar") + "]}"));
        assertEquals(2, list.getDetails().size());
        assertEquals("Menyebut nama sendiri", list.getDetails().get(0).getButir());
        assertEquals("5", list.getDetails().get(1).getId());
    }
}
