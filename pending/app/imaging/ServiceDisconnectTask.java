/*
 * Runs one of two disconnect handlers on the connection held by a ServiceBridge, picked by kind
 * when posted as a Runnable. Kind 0 always drops the bound service and resets. Any other kind
 * builds a component name for the log message and acts only if a service is still held.
 */
package app.imaging;

import android.content.ComponentName;

public final class ServiceDisconnectTask implements Runnable {
    public final int kind;
    public final ServiceBridge owner;

    public ServiceDisconnectTask(ServiceBridge measurementService, int kind) {
        this.kind = kind;
        this.owner = measurementService;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MeasurementConnection connection = this.owner.connection;
                connection.service = null;
                connection.onServiceReset();
                return;
            }
            default: {
                ServiceBridge serviceBridge = this.owner;
                MeasurementConnection connection = serviceBridge.connection;
                ComponentName fromPackage = new ComponentName(((MeasurementApp) serviceBridge.connection.app).context, "com.google.android.gms.measurement.AppMeasurementService");
                connection.checkOnThread();
                // The null check makes a repeated disconnect a no-op, so onDisconnected fires once
                // for each held service.
                if (connection.service != null) {
                    connection.service = null;
                    connection.logger().debug.log("Disconnected from device MeasurementService", fromPackage);
                    connection.checkOnThread();
                    connection.onDisconnected();
                }
                return;
            }
        }
    }
}
