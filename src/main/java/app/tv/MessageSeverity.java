package app.tv;

/**
 * Severity of a TvMessage. Declared from least to most severe, so a descending sort puts Critical
 * first; DialogHost colours the ordinals 0..2 as accent, amber and error.
 */
public enum MessageSeverity {
    /*public static final*/ Info,
    /*public static final*/ Warning,
    /*public static final*/ Critical;
    
    MessageSeverity() {
    }
}
