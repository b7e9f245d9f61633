/*
 * Declares a before and after callback pair for a controller interface: both take the reflected
 * Method and request parameters, and the after callback also receives the result.
 */
package cn.draberix.jettyboot.framework.rest.ifs;

import cn.draberix.jettyboot.framework.rest.IRestMethodAspect;
import cn.draberix.jettyboot.framework.rest.ReqParams;

import java.lang.reflect.Method;

public interface ControllerInterceptor extends IRestMethodAspect {

    void invokeBefore(Method method, final ReqParams jettyBootReqParams) throws Exception;

    /**
     * Both callbacks may throw any checked Exception.
     */
    void invokeAfter(Method method, final ReqParams jettyBootReqParams, final Object result) throws Exception;

}
