/*
 * Acts as a second user of the same server over plain HttpURLConnection. signIn goes through the
 * browser sign-in and cuts the authorization code out of the redirect. It exchanges that code
 * through a token-less Office and keeps the returned token. planChecklist and any other request go
 * through call, which sends that token as x-auth-token. call posts JSON, reads the error stream
 * for statuses of 400 and up, and throws on any status of 300 or more.
 */
package ru.privitro.wrs.shell;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import ru.privitro.wrs.testing.Browser;
import ru.privitro.wrs.testing.StandInServer;

/**
 * Another person at the office, working on the same server from their own device: signs in on the
 * sign-in page and calls the server's API with their token (for instance to plan a checklist that
 * the app's user then gets by a sync).
 */
final class Office {
    private static final String SERVER = "https://app.example";
    /**
     * Null only in the instance used for the code exchange, which makes call send no auth header.
     */
    private final String token;

    private Office(String token) {
        this.token = token;
    }

    static Office signIn(String login, String password) throws IOException {
        // Called before the first request to SERVER is made.
        StandInServer.get();
        String page = SERVER + "/auth/realms/retail/protocol/openid-connect/auth?client_id=retail-mobile"
                + "&response_type=code&redirect_uri="
                + URLEncoder.encode("com.example.mobile://auth/oidc/callback", "UTF-8");
        String back = Browser.signIn(page, login, password);
        String code = back.substring(back.indexOf("code=") + 5).split("&")[0];
        JsonObject body = new JsonObject();
        body.addProperty("code", java.net.URLDecoder.decode(code, "UTF-8"));
        // The answer must have the shape {"token":{"token":"..."}}; any other shape fails with a
        // Gson exception.
        JsonElement answer = new Office(null).call("POST", "/api/xauth/sso/oidc/authenticate?isMobile=true", body);
        return new Office(answer.getAsJsonObject().getAsJsonObject("token").get("token").getAsString());
    }

    /** Plans a checklist of a template for a shop, resolved today by a person; gives its id. */
    long planChecklist(long shopId, long templateId, long resolverId) throws IOException {
        JsonObject plan = new JsonObject();
        plan.addProperty("shopId", shopId);
        plan.addProperty("templateId", templateId);
        // The date is the current epoch milliseconds, which puts the checklist on today.
        plan.addProperty("resolveDate", System.currentTimeMillis());
        plan.addProperty("resolverId", resolverId);
        JsonArray body = new JsonArray();
        body.add(plan);
        // The server answers with an array of created ids, one per plan sent; the first is the
        // only one sent here.
        return call("POST", "/api/mobile/v31/create", body).getAsJsonArray().get(0).getAsLong();
    }

    JsonElement call(String method, String path, JsonElement body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("x-auth-token", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
        }
        String text = bytes.toString(StandardCharsets.UTF_8);
        // Statuses from 300 to 399 that reach here fail too; the message carries method, path,
        // status and body text.
        if (status >= 300) {
            throw new IOException(method + " " + path + ": " + status + " " + text);
        }
        // An empty body yields null, so callers must not expect an element from such answers.
        return text.isEmpty() ? null : JsonParser.parseString(text);
    }
}
