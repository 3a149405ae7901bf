package app.billing;

import java.util.function.Consumer;

public final class LoggingResponseConsumer implements Consumer {

    public final logging.Logger logger;
    public final EmojiExclusionRule sink;

    public LoggingResponseConsumer(logging.Logger logger, EmojiExclusionRule sink) {
        this.logger = logger;
        this.sink = sink;
    }

    @Override
    public final void accept(Object x) {
        logging.Logger logger = this.logger;
        EmojiExclusionRule rule = this.sink;
        BillingResult response = (BillingResult) x;
        // The text and the response code are only read; nothing is done with them.
        String str = rule.text;
        int code = response.responseCode;
    }
}
