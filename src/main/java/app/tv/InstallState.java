package app.tv;

/**
 * State of the update install: InstallIdle (handed to the system installer, waiting),
 * DownloadProgress, InstallFailed, InstallSuccess (back from the installer).
 */
public interface InstallState {
}
