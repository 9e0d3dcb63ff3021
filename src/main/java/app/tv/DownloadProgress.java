/*
 * Install state that reports download progress as a single int percentage, with equality and
 * hashing on that int alone.
 */
package app.tv;

import helpers.DataClassHelpers;

public final class DownloadProgress implements app.tv.InstallState {
    /**
     * Stored exactly as given with no range check, so the type itself accepts values below 0 or
     * above 100.
     */
    public final int percent;
    
    public DownloadProgress(int percent) {
        super();
        this.percent = percent;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.tv.DownloadProgress)) {
            return false;
        }
        app.tv.DownloadProgress that = (app.tv.DownloadProgress) other;
        return percent == that.percent;
    }
    
    @java.lang.Override()
    public int hashCode() {
        return java.lang.Integer.hashCode(percent);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Renders as Downloading(percent=N) through the shared helper.
        return DataClassHelpers.surround("Downloading(percent=", ")", percent);
    }
}
