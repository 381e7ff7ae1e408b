/*
 * Gives subclasses checked access to parts of the shared MeasurementApp. prepare passes the app's
 * ResultDispatcher to requireReady before calling its prepare, and each getter passes its
 * component to requireInitialized before returning it.
 */
package app.imaging;

public abstract class ServiceAccessor extends Constants.ComponentBase {
    public ServiceAccessor(MeasurementApp measurementApp) {
        super(measurementApp);
    }

    @Override
    public final void prepare() {
        ResultDispatcher dispatcher = ((MeasurementApp) this.app).resultDispatcher;
        MeasurementApp.requireReady(dispatcher);
        dispatcher.prepare();
    }

    public final AppEventHandler getMeasurementHelper() {
        AppEventHandler handler = ((MeasurementApp) this.app).eventHandler;
        MeasurementApp.requireInitialized(handler);
        return handler;
    }

    public final EventDispatcher getSessionHelper() {
        EventDispatcher dispatcher = ((MeasurementApp) this.app).eventDispatcher;
        MeasurementApp.requireInitialized(dispatcher);
        return dispatcher;
    }

    public final AlarmHelper getAlarmHelper() {
        AlarmHelper alarmHelper = ((MeasurementApp) this.app).alarmHelper;
        MeasurementApp.requireInitialized(alarmHelper);
        return alarmHelper;
    }
}
