/*
 * The constructor throws on text that isn't a JSON object. Every getter uses opt, so a missing key
 * gives 0, an empty string or null instead of an exception, and a missing code counts as failure.
 */
package cn.uc.gamesdk.lib.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One answer of the account server: JSON with a code, a message and a result object. Code 1 is
 * success.
 */
public class Response {

    private final JSONObject json;

    public Response(String text) throws JSONException {
        json = new JSONObject(text);
    }

    public int getCode() {
        return json.optInt("code");
    }

    public String getMessage() {
        return json.optString("message");
    }

    public Object getResult() {
        return json.opt("result");
    }

    public JSONObject getJson() {
        // Null when result is absent or isn't an object, as in the register answer.
        return json.optJSONObject("result");
    }

    public boolean isSuccess() {
        return getCode() == 1;
    }
}
