/*
 * Abstract base that declares MeasurementService and adds no members of its own.
 */
package measurement;

import analytics.MeasurementService;

public abstract class AbstractMeasurement implements MeasurementService {}
