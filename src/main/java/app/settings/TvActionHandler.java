/*
 * Click action that does one of four jobs, chosen by the kind that each constructor fixes. Kind 0
 * records a TV message as dismissed and picks a new active message. Kind 1 either sends Unit to a
 * channel or clears the stored tv_pp_ keys and bumps a counter. Kind 2 starts a PairingLoader
 * unless one is already loading, and kind 3 launches an InstallUpdateTask. The shared fields
 * primary, state and secondary hold different types per kind and invoke casts them back, so each
 * constructor's assignments must match its branch.
 */
package app.settings;

import app.compose.InstallUpdateTask;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import android.content.Context;
import android.content.SharedPreferences;

import app.tunnel.PrefsStore;
import app.tv.AppOffer;
import app.tv.MessageApi;
import app.tv.TvMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class TvActionHandler implements Function0 {
    /**
     * Only 0 to 3, set by the constructor used; kind 3 is handled by the default branch.
     */
    public final int kind;
    public final Context context;
    /**
     * Holds the message, the channel or the coroutine scope, depending on kind.
     */
    public final Object primary;
    public final MutableState state;
    /**
     * Holds the active-message holder, the counter, the error holder or the offer, depending on
     * kind.
     */
    public final Object secondary;

    public TvActionHandler(Context context, TvMessage message, MutableState messages, MutableState activeMessage) {
        kind = 0;
        this.context = context;
        this.primary = message;
        this.state = messages;
        this.secondary = activeMessage;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Context context = this.context;
                    TvMessage message = (TvMessage) this.primary;
                    State messages = this.state;
                    MutableState activeMessage = (MutableState) this.secondary;
                    String id = message.id;
                    // A null context or id fails here, before the preferences are read or written.
                    Intrinsics.checkNotNullParameter(context, "ctx");
                    Intrinsics.checkNotNullParameter(id, "id");
                    SharedPreferences preferences = PrefsStore.INSTANCE.getPrefs(context);
                    String stored = preferences.getString("tv_messages_dismissed", "");
                    // The dismissed ids are stored as one newline-separated string, and a missing
                    // value is treated as empty. Blank parts and the current id are dropped, so
                    // the id appears only once after it is appended below.
                    Iterable parts = StringsKt.split(stored != null ? stored : "", new char[]{'\n'}, false, 0);
                    ArrayList kept = new ArrayList<>();
                    for (Object part : parts) {
                        String entry = (String) part;
                        if (!StringsKt.isBlank(entry) && !entry.equals(id)) {
                            kept.add(part);
                        }
                    }
                    // The id goes at the end and only the last 50 entries are kept: with 50 stored
                    // ids plus the new one, takeLast drops the oldest. The limit of -1 passed to
                    // joinToString means no truncation. apply() updates the in-memory preferences
                    // at once, so loadDismissedIds below already sees the new id.
                    preferences.edit()
                            .putString("tv_messages_dismissed",
                            CollectionsKt.joinToString(CollectionsKt.takeLast(CollectionsKt.plus(kept, id), 50), "\n", "", "", -1, "...", null)).apply();
                    // The active message is chosen again from the full list, using the current
                    // time in milliseconds, as pickActiveMessage compares it with expiresAt.
                    activeMessage.setValue(MessageApi.pickActiveMessage((List) messages.getValue(),
                            MessageApi.loadDismissedIds(context), System.currentTimeMillis()));
                    break;
                }
            case 1:
                {
                    kotlinx.coroutines.channels.SendChannel channel = (kotlinx.coroutines.channels.Channel) this.primary;
                    Context context = this.context;
                    State flag = this.state;
                    MutableIntState counter = (MutableIntState) this.secondary;
                    Unit unit = Unit.INSTANCE;
                    // Unboxes the flag, so it must hold a non-null Boolean. channel.offer does not
                    // suspend, and its result is not used.
                    if ((Boolean) flag.getValue()) {
                        channel.offer(unit);
                    } else {
                        Intrinsics.checkNotNullParameter(context, "ctx");
                        // All seven tv_pp_ keys are removed in one edit. commit() writes
                        // synchronously, so they are gone before the counter changes.
                        PrefsStore.INSTANCE.getPrefs(context).edit().remove("tv_pp_pairing_id").remove("tv_pp_code")
                                .remove("tv_pp_verification_url").remove("tv_pp_interval").remove("tv_pp_expires_at_ms")
                                .remove("tv_pp_device_key").remove("tv_pp_stage").commit();
                        // Apart from the preferences, the counter is the only state this branch
                        // changes.
                        counter.setIntValue(counter.getIntValue() + 1);
                    }
                    return unit;
                }
            case 2:
                {
                    CoroutineScope coroutineScope = (CoroutineScope) this.primary;
                    MutableState loading = this.state;
                    MutableState error = (MutableState) this.secondary;
                    Context context = this.context;
                    // The loading flag stops a second PairingLoader from starting while one is
                    // pending. The flag is set and the error cleared before the launch, and the
                    // loader receives both holders.
                    if (!(Boolean) loading.getValue()) {
                        loading.setValue(Boolean.TRUE);
                        error.setValue(null);
                        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PairingLoader(context, error, loading, null));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineScope coroutineScope = (CoroutineScope) this.primary;
                    Context context = this.context;
                    AppOffer offer = (AppOffer) this.secondary;
                    MutableState offerState = this.state;
                    // Launched in the scope's own context with the default start; invoke does not
                    // wait for the task.
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallUpdateTask(context, offer, offerState, null, 1));
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 1: the channel, the flag checked first, and the counter bumped after clearing.
     */
    public TvActionHandler(kotlinx.coroutines.channels.Channel channel, Context context, MutableState flag, MutableIntState counter) {
        kind = 1;
        this.primary = channel;
        this.context = context;
        this.state = flag;
        this.secondary = counter;
    }

    /**
     * Kind 2: the scope to launch in, the loading guard and the error holder the loader receives.
     */
    public TvActionHandler(CoroutineScope coroutineScope, MutableState loading, MutableState error, Context context) {
        kind = 2;
        this.primary = coroutineScope;
        this.state = loading;
        this.secondary = error;
        this.context = context;
    }

    /**
     * Kind 3: the scope, the offer to install and the holder passed to InstallUpdateTask.
     */
    public TvActionHandler(CoroutineScope coroutineScope, Context context, AppOffer offer, MutableState offerState) {
        kind = 3;
        this.primary = coroutineScope;
        this.context = context;
        this.secondary = offer;
        this.state = offerState;
    }
}
