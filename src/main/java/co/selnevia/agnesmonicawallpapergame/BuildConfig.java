package co.selnevia.agnesmonicawallpapergame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
