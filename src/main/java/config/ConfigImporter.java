/*
 * There is one importer per scheme. of() reads the scheme from a sample line, importConfigs runs
 * every line through parse, and parse decodes that scheme's link format into a ServerConfig,
 * keeping the whole line as its url. Each accepted server is passed to
 * MmkvManager.INSTANCE.encodeServerConfig, whose returned guid identifies it. A line is dropped
 * when parsing throws a RuntimeException or the result lacks an address, a positive port or an id.
 */
package config;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.v2ray.ang.dto.ServerConfig;
import com.v2ray.ang.util.MmkvManager;

import java.nio.charset.StandardCharsets;

/**
 * Turns decrypted config lines, share links of one scheme (vmess://, vless://, ss://, trojan://),
 * into engine servers through MmkvManager. Lines of another scheme or that do not parse are
 * skipped.
 */
public class ConfigImporter {
    public String scheme;

    public ConfigImporter(String scheme) {
        this.scheme = scheme;
    }

    /**
     * The importer for the scheme of the given line.
     */
    public static ConfigImporter of(String config) {
        int end = config.indexOf("://");
        return new ConfigImporter(end > 0 ? config.substring(0, end).trim().toLowerCase() : "");
    }

    /**
     * Adds every line as a server; returns the guid of the first one added (the one to select),
     * or "" when none was.
     */
    public String importConfigs(String[] configs) {
        String selected = "";
        for (String line : configs) {
            ServerConfig server = parse(line.trim());
            if (server == null) continue;
            String guid = MmkvManager.INSTANCE.encodeServerConfig("", server);
            // Only the first stored guid is kept; later servers are still stored.
            if (selected.isEmpty()) selected = guid;
        }
        return selected;
    }

    public ServerConfig parse(String line) {
        // The prefix test ignores case, matching the lowercased scheme that of() produces.
        if (!line.toLowerCase().startsWith(scheme + "://")) return null;
        String body = line.substring(scheme.length() + 3);
        ServerConfig server = new ServerConfig();
        server.configType = scheme;
        server.url = line;
        try {
            switch (scheme) {
                case "vmess": {
                    // The vmess body is base64 of a JSON object. The ps field is optional, but a
                    // missing add, port or id throws and the line is dropped.
                    JsonObject json = new Gson().fromJson(decodeBase64(body), JsonObject.class);
                    server.remarks = json.has("ps") ? json.get("ps").getAsString() : "";
                    server.address = json.get("add").getAsString();
                    // The port is read as a string and then parsed, so it may be a JSON number or
                    // a quoted one.
                    server.port = Integer.parseInt(json.get("port").getAsString());
                    server.id = json.get("id").getAsString();
                    break;
                }
                case "ss": {
                    // ss://base64(method:password)@host:port#name, or ss://base64(method:password@host:port)#name
                    int hash = body.indexOf('#');
                    String main = hash < 0 ? body : body.substring(0, hash);
                    // Without an @, the whole part before # is base64 of
                    // method:password@host:port. The line is rebuilt in plain form, keeping the
                    // fragment, before URI parsing.
                    if (!main.contains("@")) {
                        line = "ss://" + decodeBase64(main) + (hash < 0 ? "" : body.substring(hash));
                    }
                    Uri uri = Uri.parse(line);
                    String userInfo = uri.getEncodedUserInfo();
                    // Without a colon, the user info is itself base64, possibly percent-encoded,
                    // of method:password.
                    if (!userInfo.contains(":")) userInfo = decodeBase64(Uri.decode(userInfo));
                    // Keeps the text after the first colon: "aes-256-gcm:pw" gives "pw".
                    server.id = Uri.decode(userInfo.substring(userInfo.indexOf(':') + 1));
                    fillAddress(server, uri);
                    break;
                }
                case "vless":
                case "trojan": {
                    Uri uri = Uri.parse(line);
                    server.id = Uri.decode(uri.getEncodedUserInfo());
                    fillAddress(server, uri);
                    break;
                }
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return TextUtils.isEmpty(server.address) || server.port <= 0 || TextUtils.isEmpty(server.id) ? null : server;
    }

    public void fillAddress(ServerConfig server, Uri uri) {
        server.address = uri.getHost();
        // getPort returns -1 when the URI has no port, and the final check in parse rejects that.
        server.port = uri.getPort();
        server.remarks = uri.getFragment() == null ? "" : uri.getFragment();
    }

    public String decodeBase64(String text) {
        // URL-safe characters are mapped to the standard alphabet first, so both base64 variants
        // decode. Malformed input throws IllegalArgumentException, which parse catches.
        byte[] bytes = Base64.decode(text.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
