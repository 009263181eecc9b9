/*
 * Same id and tipe fields as TipeListResponse, under another name.
 */
package cydevan.com.apbakus.MVP;

public class Tipe extends TipeListResponse {
}
