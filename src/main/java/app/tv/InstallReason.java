package app.tv;

/**
 * Why an install failed. Carried by InstallFailed and compared by identity there.
 */
public enum InstallReason {
    /*public static final*/ Network,
    /*public static final*/ BadUrl,
    /*public static final*/ NoInstallPermission;
    
    InstallReason() {
    }
}
