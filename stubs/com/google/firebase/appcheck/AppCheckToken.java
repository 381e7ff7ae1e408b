// Stand-in for Firebase App Check's token (not served).
package com.google.firebase.appcheck;

public class AppCheckToken {
    private final String token;

    public AppCheckToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
