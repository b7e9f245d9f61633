package cn.draberix.jettyboot.framework.rest.ifs;

import cn.draberix.jettyboot.framework.rest.ControllerRequest;

import java.lang.reflect.Method;

/**
 * Both hooks get the reflected Method and may throw any checked Exception.
 */
public interface ControllerInterceptor {

    void invokeBefore(Method method, final ControllerRequest request) throws Exception;

    void invokeAfter(Method method, final ControllerRequest request, final Object resp) throws Exception;

}
