package app.text.compat;

/** Stand-in for kotlinx.coroutines.internal.Symbol: a named marker object compared by identity. */
public final class Pending {
    public final String symbol;

    public Pending(String symbol, int unused) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
