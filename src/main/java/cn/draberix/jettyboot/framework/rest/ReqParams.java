/*
 * Wraps a servlet request so that parameter values can be bound into a freshly created object,
 * matched by field name.
 */
package cn.draberix.jettyboot.framework.rest;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;

import javax.servlet.http.HttpServletRequest;

public class ReqParams {

    private final HttpServletRequest request;

    public ReqParams(HttpServletRequest request) {
        this.request = request;
    }

    /** A new clazz with its declared fields set from the same-named parameters. */
    public Object getRequestParamObject(Class<?> clazz) {
        try {
            Object obj = clazz.newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                String value = request.getParameter(field.getName());
                // Primitives are widened to their wrappers so that a static valueOf(String)
                // exists; for an int field, "3" goes through Integer.valueOf to 3 and is unboxed
                // into the field.
                Class<?> type = MethodType.methodType(field.getType()).wrap().returnType();
                // An absent parameter leaves the field at its default; a value that won't parse
                // ends in a RuntimeException.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(obj, type == String.class ? value : type.getMethod("valueOf", String.class).invoke(null, value));
                }
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
