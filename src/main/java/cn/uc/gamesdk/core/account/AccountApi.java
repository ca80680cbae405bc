/*
 * Every call goes through post(), which opens a blocking HttpURLConnection, so callers must run it
 * off the main thread, as BaseRegisterController.request does. A null return stands for every
 * failure: an unreachable server, a timeout, an error status or an answer that isn't JSON.
 */
package cn.uc.gamesdk.core.account;

import cn.uc.gamesdk.core.settings.UrlSettings;
import cn.uc.gamesdk.lib.log.SdkLog;
import cn.uc.gamesdk.lib.result.Response;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls to the account server over HTTP. Each posts a JSON body to the URL of its name in
 * UrlSettings and returns the answer, or null when the server can't be reached.
 */
public class AccountApi {

    private static final String TAG = "AccountApi";

    public static Response getRecommendedAccount() {
        return post("recommend", null, null);
    }

    public static Response register(String name, String password) {
        return post("register", name, password);
    }

    public static Response login(String name, String password) {
        return post("login", name, password);
    }

    /**
     * Sends the name and password as a UTF-8 JSON body and turns the whole answer into one
     * Response.
     */
    private static Response post(String urlName, String name, String password) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(UrlSettings.getUrl(urlName)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Output mode makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            // JSONObject.put with a null value drops the key, so recommend, which passes nulls,
            // sends {}.
            out.write(new JSONObject().put("name", name).put("password", password).toString().getBytes("UTF-8"));
            out.close();
            // The \A delimiter makes next() return the whole stream as one token.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            String text = scanner.next();
            scanner.close();
            return new Response(text);
        } catch (IOException | JSONException e) {
            // The failure is logged and null is returned instead of an exception; request() reads
            // null as a network failure.
            SdkLog.error(TAG, urlName, "请求账号服务器失败", e.getMessage(), e, 0, "core_4.1.3.1");
            return null;
        }
    }
}
