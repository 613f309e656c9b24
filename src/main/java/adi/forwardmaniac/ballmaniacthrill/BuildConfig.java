package adi.forwardmaniac.ballmaniacthrill;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
