/*
 * Immutable sign-in details for one provider: the server address, the credentials reused on every
 * API request, and the logo address from the sign-in answer.
 */
package com.drabedex.legacystb.models;

public class IptvClient {

    public final String server;
    public final String username;
    public final String password;
    private final String logo;

    public IptvClient(String server, String username, String password, String logo) {
        this.server = server;
        this.username = username;
        this.password = password;
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }
}
