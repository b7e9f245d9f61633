/*
 * A Jetty handler that routes each request to an annotated controller method by an exact "VERB
 * path" key. addController fills the route table from the mapping annotations on a controller's
 * class and methods, and start installs this handler on a new server. For each matched request,
 * handle builds every argument by instantiating its parameter type and letting it parse the
 * request. It then runs the aspects around the call and renders the result if it can render
 * itself. Any failure goes to the exception handlers in list order, and a 500 is sent if none of
 * them claims it.
 */
package cn.draberix.jettyboot.framework.rest;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;

public class JettyBoot extends AbstractHandler {

    /**
     * Read on every request, so aspects added after start still take effect; each one's
     * invokeBefore runs in list order before the controller call, and its invokeAfter runs after a
     * successful return.
     */
    public final List<IRestMethodAspect> aspects = new ArrayList<>();

    /**
     * Tried in list order, and the first handler that returns true ends the request.
     */
    public final List<IExceptionHandler> exceptionHandlers = new ArrayList<>();

    /** "VERB path" to {controller, method}. */
    private final Map<String, Object[]> routes = new HashMap<>();

    public JettyBoot addController(Object controller) throws Exception {
        // A class without a mapping annotation yields null, which is treated like an empty array
        // and becomes the single prefix "".
        String[] prefixes = (String[]) mapping(controller.getClass(), "path");
        for (Method method : controller.getClass().getMethods()) {
            String[] paths = (String[]) mapping(method, "path");
            for (String prefix : prefixes == null || prefixes.length == 0 ? new String[] {""} : prefixes) {
                // Methods without a mapping annotation give null and add no routes, while an
                // annotation with an empty path array maps the method to the bare prefix.
                for (String path : paths == null ? new String[0] : paths.length == 0 ? new String[] {""} : paths) {
                    // The verb comes from the annotation's "method" member and is uppercased, so
                    // an annotation whose member reads "get", under prefix "/demo" and path
                    // "/echo", gives the key "GET /demo/echo"; a later registration under the same
                    // key replaces the earlier one.
                    routes.put(mapping(method, "method").toString().toUpperCase() + " " + prefix + path, new Object[] {controller, method});
                }
            }
        }
        return this;
    }

    /** A member of element's mapping annotation, or null. */
    private static Object mapping(AnnotatedElement element, String name) throws Exception {
        for (Annotation a : element.getAnnotations()) {
            if (a instanceof RestMapping || a instanceof RestGetMapping || a instanceof RestPostMapping) {
                return a.annotationType().getMethod(name).invoke(a);
            }
        }
        return null;
    }

    public Server start(int port) throws Exception {
        Server server = new Server(port);
        server.setHandler(this);
        server.start();
        return server;
    }

    @Override
    public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The lookup is an exact string match with no patterns, and the query string is not part
        // of the key.
        Object[] route = routes.get(request.getMethod().toUpperCase() + " " + target);
        if (route == null) {
            // Leaving the request unhandled lets Jetty answer it, which produces a 404 as the test
            // checks for a GET on a POST-only path.
            return;
        }
        baseRequest.setHandled(true);
        Method method = (Method) route[1];
        ReqParams reqParams = new ReqParams(request);
        try {
            Object[] args = new Object[method.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                // Each parameter type needs a public no-arg constructor and must implement
                // IReqParser; otherwise the exception lands in the catch below.
                args[i] = method.getParameterTypes()[i].newInstance();
                ((IReqParser) args[i]).doParse(reqParams, request, target);
            }
            for (IRestMethodAspect aspect : aspects) {
                aspect.invokeBefore(method, reqParams);
            }
            // A void method returns null here, so nothing is rendered and the response stays
            // empty.
            Object result = method.invoke(route[0], args);
            for (IRestMethodAspect aspect : aspects) {
                aspect.invokeAfter(method, reqParams, result);
            }
            if (result instanceof IRestRender) {
                ((IRestRender) result).doRender(request, response);
            }
        } catch (Exception e) {
            // Reflective invocation wraps the controller's own exception, so it is unwrapped
            // before the handlers see it.
            Exception cause = e instanceof InvocationTargetException ? (Exception) e.getCause() : e;
            for (IExceptionHandler handler : exceptionHandlers) {
                if (handler.handle(cause, request, response)) {
                    return;
                }
            }
            response.sendError(500);
        }
    }
}
