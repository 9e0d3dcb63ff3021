/*
 * Keeps the owner's lifecycle state and moves each observer toward it one event at a time. Unlike
 * androidx's LifecycleRegistry, this stub checks no thread and holds the owner by a strong
 * reference, not a weak one.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, not served): keeps the
 * owner's state and brings every observer to it one event at a time, upward in the order the
 * observers were added and downward in reverse order. Main thread only.
 */
public class LifecycleRegistry extends Lifecycle {

    private static final class Entry {
        State state;
        final LifecycleEventObserver observer;

        Entry(State state, LifecycleEventObserver observer) {
            this.state = state;
            this.observer = observer;
        }
    }

    private final LifecycleOwner owner;
    private final LinkedHashMap<LifecycleObserver, Entry> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        Entry entry = new Entry(state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED,
                Lifecycling.lifecycleEventObserver(observer));
        observers.put(observer, entry);
        sync(entry, observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public void setCurrentState(State next) {
        if (state == next) return;
        state = next;
        List<Map.Entry<LifecycleObserver, Entry>> list = new ArrayList<>(observers.entrySet());
        for (Map.Entry<LifecycleObserver, Entry> e : list) {
            if (e.getValue().state.compareTo(state) < 0) sync(e.getValue(), e.getKey());
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            Map.Entry<LifecycleObserver, Entry> e = list.get(i);
            if (e.getValue().state.compareTo(state) > 0) sync(e.getValue(), e.getKey());
        }
    }

    private void sync(Entry entry, LifecycleObserver key) {
        // An observer removed from inside a callback gets no further events.
        while (observers.get(key) == entry && entry.state != state) {
            Event event = entry.state.compareTo(state) < 0 ? Event.upFrom(entry.state) : Event.downFrom(entry.state);
            if (event == null) return;
            entry.state = event.getTargetState();
            entry.observer.onStateChanged(owner, event);
        }
    }
}
