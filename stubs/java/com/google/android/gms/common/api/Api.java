// Stand-in for Play services' Api (com.google.android.gms.common.api.Api): the token of one Play services API (nothing reads its name).
package com.google.android.gms.common.api;

public final class Api {
    public Api(String name) {
    }
}
