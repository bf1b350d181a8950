package dorrenex.http.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * It's creates a proxy for a service(retrofit service). It's allows to have some method be processed by one
 * service(implement) and some methods by another. Methods having {@link Idempotent} annotation are redirected
 * to the first instance of passed services, methods having {@link NonIdempotent} annotation to the second.
 * Methods without either annotation go to the default service.
 *
 */
public class IdempotentAwareProxy {

    /**
     * Creates a proxy for a service(retrofit service). It's allows to have some method be processed by one
     * service(implement) and some methods by another. Default is idempotent (redirect to first instance of passed services).
     * 
     * @param service service interface class
     * @param idempotentService idempotent service which will also receive the non annotated methods
     * @param nonIdempotentService non idempotent service
     * @param <T> service type
     * @return {@code service} instance decorated in a proxy
     */
    public static <T> T create(Class<T> service, Object idempotentService, Object nonIdempotentService) {
        // Non-annotated methods go to idempotentService. The cast is unchecked, but the proxy
        // implements exactly service.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                new ServiceHandler(idempotentService, nonIdempotentService, Idempotent.class));
    }

    /**
     * Creates a proxy for a service(retrofit service). It's allows to have some method be processed by one
     * service(implement) and some methods by another.
     * 
     * @param service service interface class
     * @param idempotentService idempotent service
     * @param nonIdempotentService non idempotent service
     * @param defaultAnnotationType default annotation for not annotated methods in the interface. Either {@link Idempotent} or {@link NonIdempotent}
     * @param <T> service type
     * @return {@code service} instance decorated in a proxy
     */
    public static <T> T create(Class<T> service, Object idempotentService, Object nonIdempotentService,
                               Class<? extends Annotation> defaultAnnotationType) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                new ServiceHandler(idempotentService, nonIdempotentService, defaultAnnotationType));
    }

    private static class ServiceHandler implements InvocationHandler {

        private Object idempotentService;
        private Object nonIdempotentService;

        private Object defaultService;


        /**
         *
         * @param idempotentService receives idempotent requests (annotated with @Idempotent)
         * @param nonIdempotentService receives non idempotent requests (annotated with @NonIdempotent)
         * @param defaultAnnotationType default annotation for not annotated methods in the interface. Either {@link Idempotent} or {@link NonIdempotent}
         */
        public ServiceHandler(Object idempotentService, Object nonIdempotentService,
                              Class<? extends Annotation> defaultAnnotationType) {
            this.idempotentService = idempotentService;
            this.nonIdempotentService = nonIdempotentService;
            // Only Idempotent or NonIdempotent are accepted, so a bad default fails when the proxy
            // is created rather than on first call. A null type throws NullPointerException.
            if (defaultAnnotationType.equals(Idempotent.class) || defaultAnnotationType.equals(NonIdempotent.class)) {
                this.defaultService = defaultAnnotationType.equals(Idempotent.class) ? idempotentService : nonIdempotentService;
            }
            else {
                throw new IllegalArgumentException(defaultAnnotationType+"is not a valid argument here");
            }
        }

        @Override
        public Object invoke(Object o, Method method, Object[] args) throws Throwable {
            // Idempotent is checked first, so a method carrying both annotations goes to
            // idempotentService. Only annotations retained at runtime are seen here.
            if (method.isAnnotationPresent(Idempotent.class)) {
                // method belongs to the service interface, so each target must implement it or
                // invoke throws IllegalArgumentException. Target exceptions arrive wrapped in
                // InvocationTargetException. Callers see it as UndeclaredThrowableException unless
                // the interface method declares it.
                return method.invoke(idempotentService, args);
            }
            else if (method.isAnnotationPresent(NonIdempotent.class)) {
                return method.invoke(nonIdempotentService, args);
            }
            // equals, hashCode and toString on the proxy also arrive here without annotations, so
            // they go to defaultService.
            return method.invoke(defaultService, args);
        }
    }
}
