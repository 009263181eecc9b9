/*
 * Adds no fields; a create answer carries only success and message.
 */
package cydevan.com.apbakus.MVP;

public class CreateAnakResponse extends CommonResponse {
}
