/* Stand-in for the AppJoint module-service library: finds the app's implementation of a service type through java.util.ServiceLoader. */
package io.github.prototypez.appjoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class AppJoint {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T service(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            Iterator<T> found = ServiceLoader.load(type, type.getClassLoader()).iterator();
            if (!found.hasNext()) return null;
            service = found.next();
            services.put(type, service);
        }
        return type.cast(service);
    }
}
