/*
 * An OkHttp interceptor that sets a sensor-data header on every outgoing request to the value from
 * SensorDataProvider. It then passes the rebuilt request on down the chain.
 */
package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SensorDataInterceptor implements Interceptor {

    private static final Logger log = LoggerFactory.getLogger(SensorDataInterceptor.class);

    private static final String X_ACF_SENSOR_DATA = "X-acf-sensor-data";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String sensorData = SensorDataProvider.getSensorData();

        Request.Builder builder = request.newBuilder();

        // header() replaces any existing values under this name, so a request never carries two
        // sensor-data headers.
        request = builder.header(X_ACF_SENSOR_DATA, sensorData).build();

        return chain.proceed((request != null)? request : chain.request());
    }
}
