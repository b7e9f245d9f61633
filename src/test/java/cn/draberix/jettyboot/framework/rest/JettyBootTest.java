/*
 * The test class doubles as the controller mapped under "/demo". Each call registers it on a
 * shared JettyBoot, starts a server on a free port, makes one HTTP request and stops the server.
 * The tests check routing by verb and path, argument binding, exception handling, and the ordering
 * of aspects.
 */
package cn.draberix.jettyboot.framework.rest;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

import cn.draberix.jettyboot.framework.rest.ifs.ControllerInterceptor;
import cn.draberix.jettyboot.framework.rest.impl.RequestParamParser;

/** The example controller. */
@RestMapping(path = "/demo")
public class JettyBootTest {

    /**
     * Shared across the calls of one test method, so handlers and aspects added earlier stay in
     * effect, and re-registering the controller overwrites the same route keys.
     */
    private final JettyBoot boot = new JettyBoot();

    public static class Query extends RequestParamParser {
        String name;
        int count;
    }

    @RestGetMapping(path = "/echo")
    public IRestRender echo(Query query) {
        // The test expects "ab3" for name=ab&count=3, so both fields arrive filled from the query
        // string.
        return (req, resp) -> resp.getWriter().print(query.name + query.count);
    }

    /**
     * Two paths under one prefix give two keys, both bound to this method.
     */
    @RestPostMapping(path = {"/add", "/create"})
    public IRestRender create() {
        return (req, resp) -> resp.getWriter().print("created");
    }

    @RestGetMapping(path = "/fail")
    public void fail() {
        throw new IllegalStateException("boom");
    }

    /** The body, or an error's status. */
    private String call(String verb, String path) throws Exception {
        // Port 0 lets the system choose a free port, and the real port is read back from the first
        // connector.
        Server server = boot.addController(this).start(0);
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        conn.setRequestMethod(verb);
        // A success reads only the first whitespace-separated token of the body, and an error
        // returns its status code as text.
        String answer = conn.getResponseCode() < 400 ? new Scanner(conn.getInputStream()).next() : "" + conn.getResponseCode();
        server.stop();
        return answer;
    }

    @Test
    public void routesBindsAndRenders() throws Exception {
        assertEquals("ab3", call("GET", "/demo/echo?name=ab&count=3"));
        assertEquals("created", call("POST", "/demo/create"));
        // Only "POST /demo/create" is registered, so the GET finds no route and Jetty's default
        // 404 comes back.
        assertEquals("404", call("GET", "/demo/create"));
    }

    @Test
    public void exceptionGoesToHandlersElse500() throws Exception {
        assertEquals("500", call("GET", "/demo/fail"));
        // Returning true claims the exception, so the 500 fallback is skipped and the message
        // "boom" becomes the body.
        boot.exceptionHandlers.add((e, req, resp) -> {
            resp.getWriter().print(e.getMessage());
            return true;
        });
        assertEquals("boom", call("GET", "/demo/fail"));
    }

    @Test
    public void interceptorSeesBeforeThenAfterWithResult() throws Exception {
        StringBuilder seen = new StringBuilder();
        boot.aspects.add(new ControllerInterceptor() {
            public void invokeBefore(Method method, ReqParams request) {
                seen.append(method.getName());
            }

            public void invokeAfter(Method method, ReqParams request, Object resp) {
                seen.append(resp instanceof IRestRender);
            }
        });
        call("POST", "/demo/add");
        // invokeBefore appends the method name "create", and invokeAfter appends "true" because
        // the result is a render lambda.
        assertEquals("createtrue", seen.toString());
    }
}
