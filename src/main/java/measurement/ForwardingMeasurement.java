/*
 * Implements every MeasurementService method by passing the arguments unchanged to the delegate
 * given at construction and returning its result as received.
 */
package measurement;

import analytics.MeasurementService;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class ForwardingMeasurement extends AbstractMeasurement {
    /**
     * Not checked for null, so a null delegate makes every call throw NullPointerException.
     */
    public final MeasurementService delegate;

    public ForwardingMeasurement(MeasurementService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getCount(String origin) {
        return delegate.getCount(origin);
    }
    @Override
    public final String getId() {
        return delegate.getId();
    }
    @Override
    public final long getTimestamp() {
        return delegate.getTimestamp();
    }
    @Override
    public final void logEvent(String type, String name, Bundle params) {
        delegate.logEvent(type, name, params);
    }
    @Override
    public final String getScreen() {
        return delegate.getScreen();
    }
    @Override
    public final void setUserId(String userId) {
        delegate.setUserId(userId);
    }
    @Override
    public final String getName() {
        return delegate.getName();
    }

    @Override
    public final void recordEvent(String origin, String name, Bundle params) {
        delegate.recordEvent(origin, name, params);
    }

    @Override
    public final Map getProperties(String origin,String name,boolean unscoped ) {
        return delegate.getProperties(origin, name, unscoped);
    }
    @Override
    public final String getToken() {
        return delegate.getToken();
    }
    @Override
    public final List getList(String origin, String name) {
        return delegate.getList(origin, name);
    }
    @Override
    public final void setDefaults(Bundle defaults) {
        delegate.setDefaults(defaults);
    }
    @Override
    public final void clearKey(String key) {
        delegate.clearKey(key);
    }
}
