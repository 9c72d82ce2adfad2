/*
 * Asks the server for the share page of one invite code, through the same signed POST that every
 * repository uses.
 */
package repository;

import result.ActionResult;

import http.HttpCallback;

public class RequestRepository extends ApiRepository {

    /**
     * The share page URL for an invite code, as the result's value.
     */
    public void request(String baseUrl, String inviteCode, HttpCallback<ActionResult> callback) {
        call(baseUrl, "/server/invite/url", callback, "inviteCode", inviteCode);
    }
}
