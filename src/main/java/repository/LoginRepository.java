/*
 * Sends a scanned desktop login code to the server under the key "code", as a signed POST.
 */
package repository;

import http.HttpCallback;

public class LoginRepository extends ApiRepository {

    /**
     * Confirms a desktop's login QR code for the signed-in account.
     */
    public void submitScanCode(String baseUrl, String code, HttpCallback<String> callback) {
        call(baseUrl, "/server/scan/login", callback, "code", code);
    }
}
