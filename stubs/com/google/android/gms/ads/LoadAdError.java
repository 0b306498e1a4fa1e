package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' load error (ad service, not served): the no-fill answer every load gets. */
public final class LoadAdError {
    private final int code;
    private final String message;

    private LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
