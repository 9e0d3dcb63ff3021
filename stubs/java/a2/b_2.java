package a2;

import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

/** Stand-in for an obfuscated androidx helper: the text value of a view translation response. */
public final class b_2 {
    public static TranslationResponseValue f(ViewTranslationResponse response) {
        return response.getValue(ViewTranslationRequest.ID_TEXT);
    }
}
